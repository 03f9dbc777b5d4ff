/*
 * Compares original and current field values and sums up the difference as a FormEvent.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

public interface ChangeStateCalculator<T> {
    FormEvent calculate(Map<T, ? extends FieldValue> originalData, Map<T, ? extends FieldValue> currentData);
}

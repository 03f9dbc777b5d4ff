/*
 * Supplies the current field values keyed by field identifier.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

public interface FieldDataSource<T> {

    Map<T, FieldValue> getData();
}

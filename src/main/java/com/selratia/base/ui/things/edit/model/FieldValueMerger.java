/*
 * Contract for producing a field-value map from one change pair plus the initial and updated value
 * maps, all keyed by the same field identifier type.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.Pair;
import java.util.Map;

public interface FieldValueMerger<FieldIdentifier> {

    Map<FieldIdentifier, FieldValue> applyChanges(Pair<? extends FieldIdentifier, ? extends FieldValue> changes,
                                                  Map<FieldIdentifier, ? extends FieldValue> initialValues,
                                                  Map<FieldIdentifier, ? extends FieldValue> updatedValues);
}

/*
 * Contract for applying one change, paired with the view identifier it came from, to the current
 * field data and returning the resulting map.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;
import kotlin.Pair;

public interface FieldMerger<FieldIdentifier> {
    Map<FieldIdentifier, FieldValue> merge(Map<FieldIdentifier, FieldValue> currentData, Pair<ViewIdentifier<FieldIdentifier>, FieldValue> change);
}

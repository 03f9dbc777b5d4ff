/*
 * Maps the upstream field-value map into an InitialChange that carries the upstream map, the
 * original data, and the current data merged with a fixed map of defaults. When there is no edit
 * state or one of its maps is null, the upstream map stands in for the missing one.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataSnapshotMapper extends Lambda implements Function1 {
    public final EditModelState<Object, ?> source;
    public final Map<Object, FieldValue> defaults;

    public DataSnapshotMapper(EditModelState<Object, ?> editModelState, Map<Object, ? extends FieldValue> map) {
        super(1);
        this.source = editModelState;
        this.defaults = (Map<Object, FieldValue>) map;
    }

    @Override
    public final Object invoke(Object o) {
        Map upstreamValues = (Map) o;
        Intrinsics.checkNotNull(upstreamValues);
        EditModelState<Object, ?> editModelState = this.source;
        Map originalValues;
        if (editModelState == null || (originalValues = editModelState.originalData) == null) {
            originalValues = upstreamValues;
        }
        Map currentValues;
        if (editModelState == null || (currentValues = editModelState.currentData) == null) {
            currentValues = upstreamValues;
        }
        // MapsKt.plus lets entries of defaults replace current entries with the same key, so a
        // default wins over an edited value.
        LinkedHashMap merged = (LinkedHashMap) MapsKt.plus(currentValues, this.defaults);
        return new FieldsModelInputs.FieldsChange.InitialChange<>(upstreamValues, originalValues, merged);
    }
}

/*
 * Reduces a FullDataState to a DataState holding its original data, current data and
 * conflicting-changes flag, and drops anything else the full state carries.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordMapper extends Lambda implements Function1 {
    public static final RecordMapper INSTANCE = new RecordMapper(1);

    public RecordMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        FieldsModelInputs.FullDataState fullDataState = (FieldsModelInputs.FullDataState) o;
        return new DataState<>(fullDataState.originalData, fullDataState.currentData, fullDataState.hasConflictingChanges);
    }
}

/*
 * A three-argument function that takes a save action, a data snapshot and required-field data, and
 * returns a pair of the snapshot and the required data.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class DataStateTupleCreator extends Lambda implements Function3 {

    public static final DataStateTupleCreator INSTANCE = new DataStateTupleCreator(3);

    @Override
    public final Object invoke(Object action, Object state, Object required) {
        // Each cast throws ClassCastException when its argument has another type, and this holds
        // for the action too, even though it is not placed in the result.
        EditAction.Save save = (EditAction.Save) action;
        DataState dataState = (DataState) state;
        RequiredFieldsData requiredFields = (RequiredFieldsData) required;
        return new Pair<>(dataState, requiredFields);
    }

    public DataStateTupleCreator(int arity) {
        super(arity);
    }
}

/*
 * Reduces the picker state with a view action into the next state, as a Kotlin two-argument
 * function. A filter change builds a new state that keeps the same sequence list and replaces the
 * filter text. A sequence click leaves the state unchanged.
 */
package com.selratia.base.engage.sequencepicker;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

import app.engage.sequencepicker.SequencePickerState;

public final class SequencePickerReducer extends Lambda implements Function2 {
    /**
     * The superclass takes the function's arity, so 2 matches the two invoke parameters.
     */
    public static final SequencePickerReducer instance = new SequencePickerReducer(2);

    public SequencePickerReducer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object sequencePickerState, Object sequencePickerViewAction) {
        SequencePickerState state = (SequencePickerState) sequencePickerState;
        SequencePickerViewAction viewAction = (SequencePickerViewAction) sequencePickerViewAction;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(viewAction, "viewAction");
        // Any action that is neither FilterChanged nor SequenceClicked reaches the throw, so a new
        // action subtype must get a branch here.
        if (!(viewAction instanceof SequencePickerViewAction.FilterChanged)) {
            if (viewAction instanceof SequencePickerViewAction.SequenceClicked) {
                return state;
            }
            throw new NoWhenBranchMatchedException();
        }
        String value = ((SequencePickerViewAction.FilterChanged) viewAction).value;
        List<SequenceItem> sequences = state.sequences;
        Intrinsics.checkNotNullParameter(sequences, "sequences");
        return new SequencePickerState(sequences, value);
    }
}

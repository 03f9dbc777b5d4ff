/*
 * Holds the extra edit state in a StateSubject. setState must run first: it wraps the given state,
 * or three empty sets when given null, in a new subject. Before that, getState and updateState
 * throw UninitializedPropertyAccessException. updateState reads the current value, applies a
 * function such as AddPersonCustomField, and writes the result back.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptySet;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import app.shared.StateSubject;

import java.util.Set;

public final class SeldeVanStateHolder implements ExtraStateHolder {
    public StateSubject<SeldeVanExtraState> stateSubject;

    @Override
    public final void setState(Object obj) {
        SeldeVanExtraState state = (SeldeVanExtraState) obj;
        if (state == null) {
            Set emptySet = EmptySet.INSTANCE;
            state = new SeldeVanExtraState(emptySet, emptySet, emptySet);
        }
        // Each call replaces the subject, so anything bound to the earlier subject does not see
        // later updates.
        this.stateSubject = new StateSubject<>(state);
    }

    public final void updateState(Function1<? super SeldeVanExtraState, SeldeVanExtraState> newState) {
        StateSubject<SeldeVanExtraState> subject = this.stateSubject;
        if (subject != null) {
            subject.setValue(newState.invoke(subject.getValue()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateSubject");
            throw null;
        }
    }

    @Override
    public final Object getState() {
        StateSubject<SeldeVanExtraState> subject = this.stateSubject;
        if (subject != null) {
            return subject.getValue();
        }
        Intrinsics.throwUninitializedPropertyAccessException("stateSubject");
        throw null;
    }
}

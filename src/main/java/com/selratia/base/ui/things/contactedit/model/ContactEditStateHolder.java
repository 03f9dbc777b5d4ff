/*
 * Keeps the contact edit extra state in a StateSubject. setState replaces the subject with a new
 * one seeded with the given state, or with DEFAULT_STATE when the state is null, and getState
 * reads the current value. getState throws NullPointerException until setState has run once, since
 * stateSubject starts null.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.EmptySet;
import com.selratia.base.ui.things.edit.model.ExtraStateHolder;
import app.shared.StateSubject;

public final class ContactEditStateHolder implements ExtraStateHolder<ContactEditExtraState> {

    public StateSubject<ContactEditExtraState> stateSubject;

    @Override
    public final void setState(ContactEditExtraState state) {
        ContactEditExtraState default_state;
        if (state == null) {
            default_state = ContactEditStateHolder.DEFAULT_STATE;
        } else {
            default_state = state;
        }

        // A fresh subject is created on each call, so anything holding the previous subject does
        // not see the new state.
        stateSubject = new StateSubject<>(default_state);
    }

    @Override
    public final ContactEditExtraState getState() {
        StateSubject<ContactEditExtraState> dataHolder = stateSubject;
        return dataHolder.getValue();
    }
    public static final ContactEditExtraState DEFAULT_STATE;

    static {
        EmptySet emptySetOfLong = EmptySet.INSTANCE;

        // The default has all three flags false and both sets empty.
        DEFAULT_STATE = new ContactEditExtraState(
                false,
                false,
                false,
                emptySetOfLong,
                emptySetOfLong
        );
    }


}

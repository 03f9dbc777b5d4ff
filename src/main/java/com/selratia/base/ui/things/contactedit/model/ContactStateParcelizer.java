/*
 * Converts the contact edit model state to a Parcelable by wrapping it in ParcelableContactState,
 * and back by reading the wrapped state out again.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.ui.things.edit.model.ParcelableStateMapper;

import app.contactedit.di.ContactEditEvent;

public final class ContactStateParcelizer implements ParcelableStateMapper<EditModelState<ContactEditEvent, ContactEditExtraState>> {
    @Override // com.selratia.base.ui.things.edit.model.ParcelableStateMapper
    public final Parcelable toParcelable(EditModelState<ContactEditEvent, ContactEditExtraState> editModelState) {
        return new ParcelableContactState(editModelState);
    }

    @Override // com.selratia.base.ui.things.edit.model.ParcelableStateMapper
    public final EditModelState<ContactEditEvent, ContactEditExtraState> fromParcelable(Parcelable parcelable) {
        // The cast expects a parcelable produced by toParcelable; any other type throws
        // ClassCastException.
        return ((ParcelableContactState) parcelable).getState();
    }
}

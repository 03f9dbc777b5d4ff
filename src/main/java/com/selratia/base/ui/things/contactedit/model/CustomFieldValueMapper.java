/*
 * Maps a looked-up user to its display name. When no user is found, it records the Owner field as
 * unavailable in the model's store and yields an empty string. The local id given to the
 * constructor is the value stored with that record.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.lead.conversion.UserDataSource;

import app.contactedit.di.ContactEditEvent;

public final class CustomFieldValueMapper extends Lambda implements Function1 {
    public final ContactFieldDataProvider model;
    public final long customFieldLocalId;

    public CustomFieldValueMapper(ContactFieldDataProvider contactEditModel, long localId) {
        super(1);
        this.model = contactEditModel;
        this.customFieldLocalId = localId;
    }

    @Override
    public final Object invoke(Object obj) {
        UserDataSource.UserData userData2 = (UserDataSource.UserData) obj;
        if (userData2 == null) {
            // The user could not be found, so the owner is reported as an unavailable related object.
            FieldValueStore fieldValueStore = this.model.unavailableRelatedObjects;
            ContactEditEvent.Owner owner = ContactEditEvent.Owner.INSTANCE;
            // The Owner key is paired with this mapper's constructor local id, not with any id
            // taken from a user.
            FieldValue.LongValue longValue = new FieldValue.LongValue(this.customFieldLocalId);
            fieldValueStore.updateFieldValue(new Pair<>(owner, longValue));
            return "";
        }
        return userData2.getName();
    }
}

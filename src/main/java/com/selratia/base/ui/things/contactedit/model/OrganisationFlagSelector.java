/*
 * Reads the IsOrganization entry from a DataState's current data and returns it as a Boolean
 * through asBoolean.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import app.contactedit.di.ContactEditEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrganisationFlagSelector extends Lambda<Boolean> implements Function1<DataState, Boolean> {
    /**
     * A shared instance with arity 1, matching the single DataState argument.
     */
    public static final OrganisationFlagSelector INSTANCE = new OrganisationFlagSelector(1);

    public OrganisationFlagSelector(int i4) {
        super(i4);
    }

    @Override
    public final Boolean invoke(DataState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ContactEditEvent.IsOrganization isOrganisationField = ContactEditEvent.IsOrganization.INSTANCE;
        // The entry is cast to FieldValue, so the map must hold a FieldValue or nothing under this
        // key.
        return Boolean.valueOf(ValueExtensionsKt.asBoolean((FieldValue) it.currentData.get(isOrganisationField)));
    }
}

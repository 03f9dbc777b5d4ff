/*
 * Kotlin one-argument function that turns a Boolean hierarchy flag into the company field set from
 * the static ContactFieldsProvider.fieldsFor. ContactFieldsProvider maps its accounts-hierarchy
 * feature stream through it when creating a company with parent defining enabled.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentInvitationsQuery extends Lambda<Object> implements Function1<Object, Object> {
    public final ContactFieldsProvider provider;

    public AppointmentInvitationsQuery(ContactFieldsProvider contactFieldsProvider) {
        super(1);
        this.provider = contactFieldsProvider;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Boolean input fails at this cast. A null input then fails checkNotNullParameter.
        Boolean bool = (Boolean) o;
        Intrinsics.checkNotNullParameter(bool, "it");
        return ContactFieldsProvider.fieldsFor(bool.booleanValue());
    }
}

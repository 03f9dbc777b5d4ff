/*
 * Maps a ContactData to its local id boxed as a Long, shared as the INSTANCE one-argument
 * function; a null contact fails the not-null parameter check before the id is read.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactIdSelector extends Lambda implements Function1 {
    public static final ContactIdSelector INSTANCE = new ContactIdSelector(1);

    public ContactIdSelector(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        Intrinsics.checkNotNullParameter(contactData2, "it");
        return Long.valueOf(contactData2.getLocalId());
    }
}

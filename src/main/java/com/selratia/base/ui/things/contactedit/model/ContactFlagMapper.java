/*
 * Maps a ContactData to a boxed Boolean that is true when the contact is an account, shared as the
 * INSTANCE one-argument function; a null argument fails the not-null parameter check.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactFlagMapper extends Lambda implements Function1 {
    public static final ContactFlagMapper INSTANCE = new ContactFlagMapper(1);

    public ContactFlagMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        Intrinsics.checkNotNullParameter(contactData2, "contact");
        return Boolean.valueOf(contactData2.isAccount());
    }
}

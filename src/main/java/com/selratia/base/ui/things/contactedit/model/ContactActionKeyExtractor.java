/*
 * Maps a ContactData to its id, through one stateless shared INSTANCE.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactActionKeyExtractor extends Lambda implements Function1 {
    public static final ContactActionKeyExtractor INSTANCE = new ContactActionKeyExtractor(1);

    /**
     * Arity 1 declares a one-argument function.
     */
    public ContactActionKeyExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-ContactData argument throws ClassCastException; null throws NullPointerException
        // at the check below.
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        Intrinsics.checkNotNullParameter(contactData2, "it");
        return contactData2.getId();
    }
}

/*
 * Returns whether a ContactData is an account, via isAccount, as a stateless one-argument function
 * shared through INSTANCE.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactActionNameExtractor extends Lambda implements Function1 {
    public static final ContactActionNameExtractor INSTANCE = new ContactActionNameExtractor(1);

    public ContactActionNameExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        // Null input throws NullPointerException naming the parameter "contact".
        Intrinsics.checkNotNullParameter(contactData2, "contact");
        return contactData2.isAccount();
    }
}

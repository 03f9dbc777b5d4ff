package com.selratia.base.ui.things.contactedit.model;

import ev.Function1;
import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

/**
 * Emits whether the contact is an account, as a boxed Boolean.
 */
public final class ContactFlagMapper extends Lambda implements Function1 {
    public static final ContactFlagMapper INSTANCE = new ContactFlagMapper(1);

    public ContactFlagMapper(int arity) {
        super(arity);
    }

    @Override // ev.Function1
    public final Object invoke(Object obj) {
        ContactEditRepository.ContactData2 contactData2 = (ContactEditRepository.ContactData2) obj;
        Intrinsics.checkNotNullParameter(contactData2, "contact");
        return Boolean.valueOf(contactData2.isAccount());
    }
}

/*
 * Maps a ContactData to a Kotlin Pair of its person company id and company name, in that order,
 * shared as INSTANCE; RelatedContactNameMatcher later reads the first element as an id and the
 * second as a name.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class ContactParentCompanyMapper extends Lambda implements Function1 {
    public static final ContactParentCompanyMapper INSTANCE = new ContactParentCompanyMapper(1);

    public ContactParentCompanyMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ContactEditRepository.ContactData contactData2 = (ContactEditRepository.ContactData) obj;
        Intrinsics.checkNotNullParameter(contactData2, "contact");
        return new Pair(contactData2.getPersonCompanyId(), contactData2.getCompanyName());
    }
}

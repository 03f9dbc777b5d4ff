/*
 * Reads isOrganization from the ContactData held in a present Optional, through one stateless
 * shared INSTANCE.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactActionFlagExtractor extends Lambda implements Function1 {
    public static final ContactActionFlagExtractor INSTANCE = new ContactActionFlagExtractor(1);

    public ContactActionFlagExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything other than Optional.Present fails this cast; null passes the cast and is
        // rejected by the check below.
        Optional.Present present = (Optional.Present) obj;
        Intrinsics.checkNotNullParameter(present, "it");
        return ((ContactEditRepository.ContactData) present.value).isOrganization();
    }
}

/*
 * A stateless one-argument function, shared through INSTANCE, that turns a contact model into its
 * contact content URI built from the model's local id.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.provider.ProviderContract;

public final class ContactUriMapper extends Lambda implements Function1 {
    public static final ContactUriMapper INSTANCE = new ContactUriMapper(1);

    public ContactUriMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be an Account2: any other type fails the cast, and null fails the
        // not-null check with an exception.
        BaseModel contact = (Account2) p1;
        Intrinsics.checkNotNull(contact);
        return ProviderContract.ContactUris.buildContactUri(contact.localId);
    }
}

package com.selratia.base.ui.appointments.loaders;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.provider.ProviderContract;

/**
 * Maps an Account2 to its contact URI, which is built from the local id.
 */
public final class ContactUriMapper extends fv.l_2 implements ev.l_2 {
    public static final ContactUriMapper INSTANCE = new ContactUriMapper(1);

    public ContactUriMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        BaseModel contact = (Account2) p1;
        // Fails fast when the input is null, before localId is read.
        fv.k_2.c(contact);
        return ProviderContract.ContactUris.buildContactUri(contact.localId);
    }
}

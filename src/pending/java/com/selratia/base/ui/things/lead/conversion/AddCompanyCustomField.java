package com.selratia.base.ui.things.lead.conversion;

import app.contactedit.di.ContactEditEvent;

/**
 * This is a state update that adds one company custom field to the expanded set.
 */
public final class AddCompanyCustomField extends fv.l_2 implements ev.l_2 {
    public final ContactEditEvent.CustomFieldEvent companyField;

    public AddCompanyCustomField(ContactEditEvent.CustomFieldEvent customFieldEvent) {
        super(1);
        this.companyField = customFieldEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        SeldeVanExtraState it = (SeldeVanExtraState) obj;
        fv.k_2.f(it, "$this$updateState");
        // Mask 3 keeps the deal and person sets and replaces only the company set.
        return SeldeVanExtraState.copy$default(it, null, null, su.b0_2.m(it.expandedAddressCompanyCustomFields, this.companyField), 3);
    }
}

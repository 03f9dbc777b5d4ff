package com.selratia.base.ui.things.lead.conversion;

import app.contactedit.di.ContactEditEvent;

/**
 * This is a state update that adds one person custom field to the expanded set.
 */
public final class AddPersonCustomField extends fv.l_2 implements ev.l_2 {
    public final ContactEditEvent.CustomFieldEvent personField;

    public AddPersonCustomField(ContactEditEvent.CustomFieldEvent customFieldEvent) {
        super(1);
        this.personField = customFieldEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        SeldeVanExtraState it = (SeldeVanExtraState) obj;
        fv.k_2.f(it, "$this$updateState");
        // Mask 5 keeps the deal and company sets and replaces only the person set.
        return SeldeVanExtraState.copy$default(it, null, su.b0_2.m(it.expandedAddressPersonCustomFields, this.personField), null, 5);
    }
}

package com.selratia.base.ui.things.lead.conversion;

import velrafen.VelraFenField;

/**
 * This is a state update that adds one deal custom field to the expanded set.
 */
public final class AddDealCustomField extends fv.l_2 implements ev.l_2 {
    public final VelraFenField.CustomField dealField;

    public AddDealCustomField(VelraFenField.CustomField customField) {
        super(1);
        this.dealField = customField;
    }

    @Override
    public final Object invoke(Object obj) {
        SeldeVanExtraState it = (SeldeVanExtraState) obj;
        fv.k_2.f(it, "$this$updateState");
        // Mask 6 keeps the person and company sets and replaces only the deal set.
        return SeldeVanExtraState.copy$default(it, su.b0_2.m(it.expandedAddressDealCustomFields, this.dealField), null, null, 6);
    }
}

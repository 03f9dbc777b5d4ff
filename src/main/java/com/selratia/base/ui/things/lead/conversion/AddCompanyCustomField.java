/*
 * Builds the update that marks one company custom field as expanded: invoke returns a copy of
 * SeldeVanExtraState whose company set also holds companyField, in the Function1 shape that
 * SeldeVanStateHolder.updateState takes.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.contactedit.di.ContactEditEvent;

public final class AddCompanyCustomField extends Lambda<SeldeVanExtraState> implements Function1<SeldeVanExtraState, SeldeVanExtraState> {
    public final ContactEditEvent.CustomFieldEvent companyField;

    public AddCompanyCustomField(ContactEditEvent.CustomFieldEvent customFieldEvent) {
        super(1);
        this.companyField = customFieldEvent;
    }

    @Override
    public final SeldeVanExtraState invoke(SeldeVanExtraState obj) {
        SeldeVanExtraState it = obj;
        Intrinsics.checkNotNullParameter(it, "$this$updateState");
        // Mask 3 sets bits 1 and 2, so the deal and person sets are kept and only the company set,
        // passed third, is replaced; adding a field already present leaves the set's contents as
        // they were.
        return SeldeVanExtraState.copy$default(it, null, null, SetsKt.plus(it.expandedAddressCompanyCustomFields, this.companyField), 3);
    }
}

/*
 * Builds the update that marks one person custom field as expanded: invoke returns a copy of
 * SeldeVanExtraState whose person set also holds personField.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.contactedit.di.ContactEditEvent;

public final class AddPersonCustomField extends Lambda<SeldeVanExtraState> implements Function1<SeldeVanExtraState, SeldeVanExtraState> {
    public final ContactEditEvent.CustomFieldEvent personField;

    public AddPersonCustomField(ContactEditEvent.CustomFieldEvent customFieldEvent) {
        super(1);
        this.personField = customFieldEvent;
    }

    @Override
    public final SeldeVanExtraState invoke(SeldeVanExtraState obj) {
        SeldeVanExtraState it = obj;
        Intrinsics.checkNotNullParameter(it, "$this$updateState");
        // Mask 5 sets bits 1 and 4, so the deal and company sets are kept and only the person set,
        // passed second, is replaced; a field already in the set adds nothing.
        return SeldeVanExtraState.copy$default(it, null, SetsKt.plus(it.expandedAddressPersonCustomFields, this.personField), null, 5);
    }
}

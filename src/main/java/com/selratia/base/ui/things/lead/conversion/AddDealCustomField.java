/*
 * Builds the update that marks one deal custom field as expanded: invoke returns a copy of
 * SeldeVanExtraState whose deal set also holds dealField.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import velrafen.VelraFenField;

public final class AddDealCustomField extends Lambda<SeldeVanExtraState> implements Function1<SeldeVanExtraState, SeldeVanExtraState> {
    public final VelraFenField.CustomField dealField;

    public AddDealCustomField(VelraFenField.CustomField customField) {
        super(1);
        this.dealField = customField;
    }

    @Override
    public final SeldeVanExtraState invoke(SeldeVanExtraState obj) {
        SeldeVanExtraState it = obj;
        Intrinsics.checkNotNullParameter(it, "$this$updateState");
        // Mask 6 sets bits 2 and 4, so the person and company sets are kept and only the deal set,
        // passed first, is replaced; a field already in the set adds nothing.
        return SeldeVanExtraState.copy$default(it, SetsKt.plus(it.expandedAddressDealCustomFields, this.dealField), null, null, 6);
    }
}

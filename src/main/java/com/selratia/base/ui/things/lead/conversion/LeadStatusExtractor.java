/*
 * Reads two values from a form's current data and returns them as a Pair: first the Boolean from
 * SeldeVanUtilsKt.isSpecialFieldSet, then the deal id stored under the DealField for Product2, or
 * null when that field is missing.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldValue;
import velrafen.VelraFenField;
import java.util.Map;

public final class LeadStatusExtractor extends Lambda implements Function1 {
    public static final LeadStatusExtractor instance = new LeadStatusExtractor(1);

    @Override
    public final Object invoke(Object p1) {
        DataState it = (DataState) p1;
        Map currentData = it.currentData;
        SeldeVanField dealField = new SeldeVanField.DealField(VelraFenField.Product2.INSTANCE);
        // The stored value must be a LongValue: a FieldValue of another type throws a
        // ClassCastException, while a missing key or a null value gives a null id.
        FieldValue.LongValue dealIdRaw = (FieldValue.LongValue) currentData.get(dealField);
        Long dealId;
        if (dealIdRaw != null) {
            dealId = Long.valueOf(dealIdRaw.value);
        } else {
            dealId = null;
        }
        Boolean isContactRequired = SeldeVanUtilsKt.isSpecialFieldSet(currentData);
        return new Pair<>(isContactRequired, dealId);
    }

    public LeadStatusExtractor(int i1) {
        super(i1);
    }
}

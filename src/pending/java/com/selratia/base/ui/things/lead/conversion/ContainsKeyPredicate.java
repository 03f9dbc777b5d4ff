package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.DataState;
import java.util.Map;

/**
 * True when the form data already contains the first special field, whatever its value.
 */
public final class ContainsKeyPredicate extends fv.l_2 implements ev.l_2 {
    public static final ContainsKeyPredicate instance = new ContainsKeyPredicate(1);

    @Override
    public final Object invoke(Object p1) {
        DataState it = (DataState) p1;
        Map currentData = it.currentData;

        return currentData.containsKey(SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE);
    }

    public ContainsKeyPredicate(int i) {
        super(i);
    }
}

/*
 * Tests a form DataState for the SpecialFieldOne key in its current data and returns a Boolean.
 * containsKey counts the key as present even when it maps to null, so this checks that the field
 * exists, not that it holds a value.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.things.edit.model.DataState;
import java.util.Map;

public final class ContainsKeyPredicate extends Lambda implements Function1 {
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

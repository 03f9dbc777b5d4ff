/*
 * Reduces a DataState to two flags: whether its current data has a SpecialFieldSix key and whether
 * it has a SpecialFieldOne key. In SeldeVanStateMapper.requiredFields the pair feeds
 * SeldeVanStateLoader, which reads the first flag as whether to load contact fields and the second
 * as the flag for ContactFieldSetMapper.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.things.edit.model.DataState;

import java.util.Map;

public final class ContainsFieldKeysMapper extends Lambda implements Function1 {
    public static final ContainsFieldKeysMapper INSTANCE = new ContainsFieldKeysMapper(1);

    public ContainsFieldKeysMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = ((DataState) obj).currentData;
        return new Pair<>(Boolean.valueOf(map.containsKey(SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE)), Boolean.valueOf(map.containsKey(SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE)));
    }
}

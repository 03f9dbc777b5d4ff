package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.DataState;

import java.util.Map;

/**
 * This emits a pair of flags: whether SpecialFieldSix is present in the current data (first), and
 * whether SpecialFieldOne is present (second).
 */
public final class ContainsFieldKeysMapper extends fv.l_2 implements ev.l_2 {
    public static final ContainsFieldKeysMapper INSTANCE = new ContainsFieldKeysMapper(1);

    public ContainsFieldKeysMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = ((DataState) obj).currentData;
        return new ru.g_2<>(Boolean.valueOf(map.containsKey(SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE)), Boolean.valueOf(map.containsKey(SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE)));
    }
}

package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps loss reasons to boolean items keyed by remote id and labelled with the reason name.
 */
public final class ItemToIdNamePairMapper extends fv.l_2 implements ev.l_2 {
    public static final ItemToIdNamePairMapper INSTANCE = new ItemToIdNamePairMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Iterable<LossReasonFilterUiPartsProvider.LossReason> iterable = list;
        ArrayList arrayList = new ArrayList<>(su.m_2.p(iterable, 10));
        for (LossReasonFilterUiPartsProvider.LossReason lossReason : iterable) {
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(lossReason.getRemoteId()), lossReason.getName()));
        }
        return arrayList;
    }

    public ItemToIdNamePairMapper(int i) {
        super(i);
    }
}

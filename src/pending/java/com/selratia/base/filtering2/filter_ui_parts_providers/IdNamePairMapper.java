package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns sequence data into boolean filter items keyed by remote id, with the sequence name as
 * label.
 */
public final class IdNamePairMapper extends fv.l_2 implements ev.l_2 {
    public static final IdNamePairMapper INSTANCE = new IdNamePairMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Iterable<SequenceFilterUiPartsProvider.SequenceData> iterable = list;
        ArrayList arrayList = new ArrayList<>(su.m_2.p(iterable, 10));
        for (SequenceFilterUiPartsProvider.SequenceData sequenceData : iterable) {
            arrayList.add(new FilterItem.BooleanItem(Long.valueOf(sequenceData.getRemoteId()), sequenceData.getName()));
        }
        return arrayList;
    }

    public IdNamePairMapper(int i) {
        super(i);
    }
}

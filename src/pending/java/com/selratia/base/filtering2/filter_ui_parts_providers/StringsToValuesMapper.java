package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps each string as an id item, keeping input order.
 */
public final class StringsToValuesMapper extends fv.l_2 implements ev.l_2 {
    public static final StringsToValuesMapper INSTANCE = new StringsToValuesMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        List list = (List) obj;
        fv.k_2.c(list);
        Iterable<String> iterable = list;
        ArrayList arrayList = new ArrayList<>(su.m_2.p(iterable, 10));
        for (String str : iterable) {
            arrayList.add(new FilterItem.IdItem(str));
        }
        return arrayList;
    }

    public StringsToValuesMapper(int i) {
        super(i);
    }
}

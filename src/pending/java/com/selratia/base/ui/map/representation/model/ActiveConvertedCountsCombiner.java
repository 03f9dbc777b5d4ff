package com.selratia.base.ui.map.representation.model;

import app.geo.map.PrimaryItem;
import app.geo.map.StatisticKind;
import app.geo.map.StatisticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds ACTIVE, CONVERTED and UNQUALIFIED counts. For example, leads [q, q, u] with 5 converted
 * give 2, 5 and 1.
 */
public final class ActiveConvertedCountsCombiner extends fv.l_2 implements ev.q_2 {
    public static final ActiveConvertedCountsCombiner INSTANCE = new ActiveConvertedCountsCombiner(3);

    public ActiveConvertedCountsCombiner(int i) {
        super(i);
    }

    @Override
    public final Object c(Object o, Object o1, Object o2) {
        List list3 = (List) o;
        Integer num2 = (Integer) o1;
        List list4 = (List) o2;
        fv.k_2.c(list3);
        Iterable iterable = (Iterable) list3;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (!((LeadInfoSource.LeadInfo) obj).unqualified) {
                arrayList.add(obj);
            }
        }
        PrimaryItem primaryItem = new PrimaryItem(arrayList.size(), StatisticKind.ACTIVE);
        fv.k_2.c(num2);
        PrimaryItem primaryItem2 = new PrimaryItem(num2.intValue(), StatisticKind.CONVERTED);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable) {
            if (((LeadInfoSource.LeadInfo) obj2).unqualified) {
                arrayList2.add(obj2);
            }
        }
        // The order of the primary items is ACTIVE, CONVERTED, UNQUALIFIED.
        List primaryItems = su.l_2.l(new PrimaryItem[]{primaryItem, primaryItem2, new PrimaryItem(arrayList2.size(), StatisticKind.UNQUALIFIED)});
        fv.k_2.c(list4);
        return new StatisticsData(primaryItems, list4);
    }
}

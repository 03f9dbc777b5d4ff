package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import app.geo.map.PrimaryItem;
import app.geo.map.StatisticKind;
import app.geo.map.StatisticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds ACTIVE, CONVERTED and UNQUALIFIED counts. For example, leads [q, q, u] with 5 converted
 * give 2, 5 and 1.
 */
public final class ActiveConvertedCountsCombiner extends Lambda implements Function3 {
    public static final ActiveConvertedCountsCombiner INSTANCE = new ActiveConvertedCountsCombiner(3);

    public ActiveConvertedCountsCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        List list3 = (List) o;
        Integer num2 = (Integer) o1;
        List list4 = (List) o2;
        Intrinsics.checkNotNull(list3);
        Iterable iterable = (Iterable) list3;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (!((LeadInfoSource.LeadInfo) obj).unqualified) {
                arrayList.add(obj);
            }
        }
        PrimaryItem primaryItem = new PrimaryItem(arrayList.size(), StatisticKind.ACTIVE);
        Intrinsics.checkNotNull(num2);
        PrimaryItem primaryItem2 = new PrimaryItem(num2.intValue(), StatisticKind.CONVERTED);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable) {
            if (((LeadInfoSource.LeadInfo) obj2).unqualified) {
                arrayList2.add(obj2);
            }
        }
        // The order of the primary items is ACTIVE, CONVERTED, UNQUALIFIED.
        List primaryItems = CollectionsKt.listOf(new PrimaryItem[]{primaryItem, primaryItem2, new PrimaryItem(arrayList2.size(), StatisticKind.UNQUALIFIED)});
        Intrinsics.checkNotNull(list4);
        return new StatisticsData(primaryItems, list4);
    }
}

/*
 * Combines a lead list, a converted count and a list of secondary items into statistics data with
 * three primary counts. The counts are active leads (not flagged unqualified), the converted count
 * as given, and unqualified leads. The lead list is walked twice, once per flag value, so each
 * lead lands in exactly one of the active or unqualified counts.
 */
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

public final class ActiveConvertedCountsCombiner extends Lambda implements Function3 {
    /**
     * Shared stateless instance; the arity 3 passed to the base class matches the three arguments
     * of invoke.
     */
    public static final ActiveConvertedCountsCombiner INSTANCE = new ActiveConvertedCountsCombiner(3);

    public ActiveConvertedCountsCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Arguments arrive untyped in the order leads, converted count, secondary items; a null
        // leads list, count or secondary list fails the not-null checks.
        List leadInfos = (List) o;
        Integer convertedCount = (Integer) o1;
        List secondaryItems = (List) o2;
        Intrinsics.checkNotNull(leadInfos);
        Iterable iterable = (Iterable) leadInfos;
        ArrayList activeLeads = new ArrayList();
        for (Object leadInfo : iterable) {
            if (!((LeadInfoSource.LeadInfo) leadInfo).unqualified) {
                activeLeads.add(leadInfo);
            }
        }
        PrimaryItem primaryItem = new PrimaryItem(activeLeads.size(), StatisticKind.ACTIVE);
        Intrinsics.checkNotNull(convertedCount);
        PrimaryItem primaryItem2 = new PrimaryItem(convertedCount.intValue(), StatisticKind.CONVERTED);
        ArrayList unqualifiedLeads = new ArrayList();
        for (Object leadInfo : iterable) {
            if (((LeadInfoSource.LeadInfo) leadInfo).unqualified) {
                unqualifiedLeads.add(leadInfo);
            }
        }
        // The primary items keep the fixed order ACTIVE, CONVERTED, UNQUALIFIED; for example,
        // leads flagged false, true, false with a converted count of 4 give 2, 4, 1.
        List primaryItems = CollectionsKt.listOf(new PrimaryItem[]{primaryItem, primaryItem2, new PrimaryItem(unqualifiedLeads.size(), StatisticKind.UNQUALIFIED)});
        Intrinsics.checkNotNull(secondaryItems);
        return new StatisticsData(primaryItems, secondaryItems);
    }
}

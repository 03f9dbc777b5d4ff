/*
 * Builds statistics data from three already computed counts and a secondary item list, with the
 * fixed primary order ACTIVE, CONVERTED, UNQUALIFIED. Unlike ActiveConvertedCountsCombiner, it
 * does not count leads itself. All four arguments must be non-null.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function4;
import kotlin.collections.CollectionsKt;
import app.geo.map.PrimaryItem;
import app.geo.map.SecondaryItem;
import app.geo.map.StatisticKind;
import app.geo.map.StatisticsData;

import java.util.List;

public final class ItemsCombinerFunction extends Lambda<StatisticsData>
        implements Function4<Integer, Integer, Integer, List<? extends SecondaryItem>, StatisticsData> {
    public static final ItemsCombinerFunction INSTANCE = new ItemsCombinerFunction(4);

    public ItemsCombinerFunction(int i) {
        super(i);
    }

    @Override
    public final StatisticsData invoke(Integer activeCount, Integer convertedCount, Integer unqualifiedCount, List<? extends SecondaryItem> secondary) {
        Intrinsics.checkNotNull(activeCount);
        Intrinsics.checkNotNull(convertedCount);
        Intrinsics.checkNotNull(unqualifiedCount);
        Intrinsics.checkNotNull(secondary);
        List primaryItems = CollectionsKt.listOf(new PrimaryItem[]{new PrimaryItem(activeCount.intValue(), StatisticKind.ACTIVE), new PrimaryItem(convertedCount.intValue(), StatisticKind.CONVERTED), new PrimaryItem(unqualifiedCount.intValue(), StatisticKind.UNQUALIFIED)});
        return new StatisticsData(primaryItems, (List) secondary);
    }
}

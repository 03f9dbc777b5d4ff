/*
 * Builds statistics data holding a single FILTERED primary item from a filtered count, passing the
 * secondary items through unchanged. The count must be non-null; the secondary list is not
 * checked.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import app.geo.map.PrimaryItem;
import app.geo.map.StatisticKind;
import app.geo.map.StatisticsData;

import java.util.List;

public final class FilteredCountsCombiner extends Lambda implements Function2 {
    /**
     * Shared stateless instance; arity 2 matches invoke's two arguments.
     */
    public static final FilteredCountsCombiner INSTANCE = new FilteredCountsCombiner(2);

    public FilteredCountsCombiner(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Integer filteredCount = (Integer) o;
        List secondaryItems = (List) o1;
        Intrinsics.checkNotNull(filteredCount);
        int intValue = filteredCount.intValue();
        return new StatisticsData(CollectionsKt.listOf(new PrimaryItem(intValue, StatisticKind.FILTERED)), secondaryItems);
    }
}

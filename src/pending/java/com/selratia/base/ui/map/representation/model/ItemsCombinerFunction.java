package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function4;
import app.geo.map.SecondaryItem;
import app.geo.map.StatisticsData;

import java.util.List;

/**
 * Combines three counts and the secondary items into StatisticsData; the arity is 4.
 */
public final class ItemsCombinerFunction extends Lambda<StatisticsData>
        implements Function4<Integer, Integer, Integer, List<? extends SecondaryItem>, StatisticsData> {
    public static final ItemsCombinerFunction INSTANCE = new ItemsCombinerFunction(4);

    public ItemsCombinerFunction(int i) {
        super(i);
    }
}

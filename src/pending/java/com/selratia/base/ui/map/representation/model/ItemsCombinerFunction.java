package com.selratia.base.ui.map.representation.model;

import app.geo.map.SecondaryItem;
import app.geo.map.StatisticsData;

import java.util.List;

/**
 * Combines three counts and the secondary items into StatisticsData; the arity is 4.
 */
public final class ItemsCombinerFunction extends fv.l_2<StatisticsData>
        implements ev.r_2<Integer, Integer, Integer, List<? extends SecondaryItem>, StatisticsData> {
    public static final ItemsCombinerFunction INSTANCE = new ItemsCombinerFunction(4);

    public ItemsCombinerFunction(int i) {
        super(i);
    }
}

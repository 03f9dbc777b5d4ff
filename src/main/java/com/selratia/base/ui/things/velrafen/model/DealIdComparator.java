package com.selratia.base.ui.things.velrafen.model;

import velrafen.VelraFenField;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders custom fields by local id in ascending order.
 */
public final class DealIdComparator implements Comparator<Long> {
    @Override
    public final int compare(Long first, Long second) {
        return ((Comparator) ComparisonsKt.naturalOrder()).compare(first, second);
    }
}

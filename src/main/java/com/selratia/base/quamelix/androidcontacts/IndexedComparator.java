/*
 * Compares objects by a rule picked from the index fixed at construction; index 2 is the only
 * rule, and any other index throws IllegalArgumentException on the first compare.
 */
package com.selratia.base.quamelix.androidcontacts;

import com.selratia.base.pipelines.PipelineStageInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparators chosen by index. Index 2 orders pipeline stages by position.
 */
public final class IndexedComparator implements Comparator {
    public final int index;

    public IndexedComparator(int index) {
        this.index = index;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.index) {
            case 2:
                // Both arguments must be PipelineStageInfo; stages at positions 1 and 3 give a
                // negative result, so position 1 sorts first.
                return ComparisonsKt.compareValues(Integer.valueOf(((PipelineStageInfo) first).position), Integer.valueOf(((PipelineStageInfo) second).position));
            default:
                throw new IllegalArgumentException("Unknown comparator index " + this.index);
        }
    }
}

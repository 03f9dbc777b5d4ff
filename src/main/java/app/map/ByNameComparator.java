/*
 * Comparator over StatisticsDetailItem values that VisitResultBuilder uses when it sorts the
 * statistics card entries.
 */
package app.map;

import app.geo.map.StatisticsDetailItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByNameComparator<T> implements Comparator {
    // Orders items by count, largest first.
    @Override
    public final int compare(Object obj, Object obj2) {
        // For counts 3 and 7, compareValues(7, 3) is positive, so the item with 7 sorts first.
        return ComparisonsKt.compareValues(((StatisticsDetailItem) obj2).count, ((StatisticsDetailItem) obj).count);
    }
}

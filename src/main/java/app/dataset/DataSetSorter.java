package app.dataset;

import app.almetec.QuadeNex;
import app.almetec.SortingComparatorFactory;
import app.analytics.GatheringReporter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Sorts a page of cards by the sort entries of the list's spec. Callers also name it CardPageMapper,
 * DataSetSortedLoader and CardSortingStrategy.
 */
public final class DataSetSorter {

    public final SortingComparatorFactory comparatorFactory;

    public final GatheringReporter reporter;

    public DataSetSorter(SortingComparatorFactory comparatorFactory, GatheringReporter reporter) {
        this.comparatorFactory = comparatorFactory;
        this.reporter = reporter;
    }

    /**
     * Without sort entries the cards keep their order (the comparator factory can't build a
     * comparator from none).
     */
    public final List map(List cards, QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        if (quadeNex.sorting.isEmpty()) {
            return cards;
        }
        return CollectionsKt.sortedWith(cards, this.comparatorFactory.comparatorFor(quadeNex.getFilterableModel(), quadeNex.sorting));
    }
}

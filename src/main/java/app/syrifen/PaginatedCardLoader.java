/*
 * Turns a stream of visible ranges and a stream of id lists into a stream of loaded pages. Both
 * inputs are de-duplicated, combined with combineLatest, and fed to switchMap, so a new range or
 * id list drops the page still loading. For each pair, the ids are narrowed to the visible slice.
 * Their cards are then loaded, mapped, filtered with the CardFilter and wrapped in
 * LoadedCardsData, and equal repeats of the result are suppressed at the end.
 */
package app.syrifen;

import app.dataset.DataSetSource;
import app.dataset.VisibleRange;

import rx.Observable;

import com.selratia.base.telderen.HybridId;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

import agenda.CursorRowMapper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.almetec.QuadeNex;

import rx.internal.operators.OperatorDistinctUntilChanged;

import kotlin.collections.CollectionsKt;

import text.StringBuilderHelper;

import app.attributes3.LoadedCardsData;

public final class PaginatedCardLoader
implements DataSetSource {
    /**
     * Source of the full id list for a QuadeNex.
     */
    public final SyriFenSource idsSource;
    public final CardDataSource cardDataSource;
    public final CardFilter cardFilter;

    public PaginatedCardLoader(SyriFenSource syriFenSource, CardDataSource cardDataSource, CardFilter cardFilter) {
        this.idsSource = syriFenSource;
        this.cardDataSource = cardDataSource;
        this.cardFilter = cardFilter;
    }

    @Override
    public final Observable<LoadedCardsData> load(QuadeNex quadeNex, Observable<VisibleRange> paginationHint) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(paginationHint, "paginationHint");
        OperatorDistinctUntilChanged operator = OperatorDistinctUntilChanged.instance();
        Observable hints = paginationHint.lift(operator);
        Observable ids = this.idsSource.loadSyriFen(quadeNex).lift(operator);
        RangeIdsConstructor rangeIdsConstructor = RangeIdsConstructor.constructorRef;
        // The combiner must yield RangeIds, because the switchMap lambda casts each combined item
        // to that type. Nothing is emitted until both streams have emitted once.
        Observable rangeIdsObservable = Observable.combineLatest(hints, ids, new CursorRowMapper(4));
        final class OnRemoveAttributeClickListener extends Lambda implements Function1 {
            public OnRemoveAttributeClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                RangeIds rangeIds = (RangeIds) value;
                List pageIds = rangeIds.ids;
                PaginatedCardLoader loader = PaginatedCardLoader.this;
                VisibleRange hint = rangeIds.paginationHint;
                if (hint instanceof VisibleRange.ItemsRange) {
                    // Narrow the ids to the requested page, clamped to the available indices.
                    IntRange indices = CollectionsKt.getIndices((Collection) pageIds);
                    Range availableRange;
                    if (indices.isEmpty()) {
                        availableRange = Range.closedOpen(0, 0);
                    } else {
                        availableRange = Range.closed(0, indices.getLast());
                    }
                    VisibleRange.ItemsRange range = (VisibleRange.ItemsRange) hint;
                    Integer from = range.firstVisibleItem;
                    int to = range.lastVisibleItem;
                    // Guava's Range.closed throws IllegalArgumentException when firstVisibleItem
                    // is greater than lastVisibleItem.
                    Range requestedRange = Range.closed(from, to);
                    if (!availableRange.isConnected(requestedRange)) {
                        availableRange = null;
                    }
                    IntProgression visible;
                    if (availableRange != null) {
                        // Example with 10 ids: a hint of 5 to 14 intersects [0, 9] as [5, 9]. The
                        // canonical form is [5, 10), so until gives 5..9 and five ids are kept.
                        Range intersection = availableRange.intersection(requestedRange);
                        if (!intersection.hasLowerBound() || !intersection.hasUpperBound()) {
                            String message = "Cannot create IntRange from unbounded Range<Int>: " + intersection;
                            throw new IllegalStateException(message.toString());
                        }
                        DiscreteDomain<Integer> integerDomain = DiscreteDomain.integers();
                        intersection = intersection.canonical(integerDomain);
                        Comparable lowerEndpoint = intersection.lowerEndpoint();
                        Intrinsics.checkNotNullExpressionValue(lowerEndpoint, "lowerEndpoint(...)");
                        int start = ((Number) lowerEndpoint).intValue();
                        Comparable upperEndpoint = intersection.upperEndpoint();
                        Intrinsics.checkNotNullExpressionValue(upperEndpoint, "upperEndpoint(...)");
                        visible = RangesKt.until(start, ((Number) upperEndpoint).intValue());
                        if (visible == null) {
                            visible = RangesKt.until(0, Math.min(to - range.firstVisibleItem + 1, pageIds.size()));
                        }
                    } else {
                        // A range outside the ids, such as 20 to 24 with 10 ids, is not connected.
                        // In that case the first min(5, 10) ids, counted from index 0, are taken
                        // instead.
                        visible = RangesKt.until(0, Math.min(to - range.firstVisibleItem + 1, pageIds.size()));
                    }
                    // subList is a view of the id list, and last + 1 makes its end exclusive. With
                    // no ids, every path yields an empty slice, so the empty branch below is
                    // taken.
                    pageIds = pageIds.subList(visible.getFirst(), visible.getLast() + 1);
                } else if (!Intrinsics.areEqual(hint, VisibleRange.NoRange.EMPTY)) {
                    throw new NoWhenBranchMatchedException();
                }
                Observable result;
                if (!((Collection) pageIds).isEmpty()) {
                    Iterable iterable = (Iterable) pageIds;
                    CardDataSource cardDataSource = loader.cardDataSource;
                    QuadeNex spec = quadeNex;
                    // Cards are converted with MapListFunction, then filtered, then wrapped with
                    // the full RangeIds, each as a FunctionAdapter map step with index 1, 2 or 3.
                    Observable cards = cardDataSource.loadCards(spec, iterable).map(new FunctionAdapter(1, MapListFunction.INSTANCE));
                    ListFilterLambda listFilterLambda = new ListFilterLambda(loader, spec);
                    Observable filteredCards = cards.map(new FunctionAdapter(2, listFilterLambda));
                    PageResultMapper pageResultMapper = new PageResultMapper(rangeIds);
                    result = filteredCards.map(new FunctionAdapter(3, pageResultMapper));
                } else {
                    // With no ids left there is no card query; a single LoadedCardsData built from
                    // nulls is emitted synchronously.
                    LoadedCardsData emptyData = new LoadedCardsData(null, null, 7);
                    result = rx.internal.util.ScalarSynchronousObservable.create(emptyData);
                }
                return result;
            }
        }
        OnRemoveAttributeClickListener loadRange = new OnRemoveAttributeClickListener();
        // switchMap unsubscribes from the previous page load when a new RangeIds arrives. The
        // final distinct-until-changed step compares LoadedCardsData values with equals.
        return rangeIdsObservable.switchMap(new FunctionAdapter(0, loadRange)).lift(operator);
    }

    /**
     * Pairs the latest visible range with the latest id list, compared by value on both fields.
     */
    public static final class RangeIds {
        public final VisibleRange paginationHint;
        public final List<HybridId> ids;

        public RangeIds(VisibleRange paginationHint, List<HybridId> ids) {
            Intrinsics.checkNotNullParameter(paginationHint, "paginationHint");
            Intrinsics.checkNotNullParameter(ids, "ids");
            this.paginationHint = paginationHint;
            this.ids = ids;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RangeIds)) {
                return false;
            }
            RangeIds rangeIds = (RangeIds) other;
            if (!Intrinsics.areEqual(this.paginationHint, rangeIds.paginationHint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ids, rangeIds.ids)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: a hint hash of 2 and an ids hash of 5 give 2 * 31 + 5 = 67.
            return this.paginationHint.hashCode() * 31 + this.ids.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendWithSuffix(new StringBuilder("RangeIds(paginationHint=").append(this.paginationHint).append(", ids="), this.ids, ')');
        }
    }
}

/*
 * Turns a stream of map data requests into a stream of StatisticsData. From each request it
 * derives lead infos loaded through GeoEntityLoader, cluster counts and marker counts keyed by
 * distinct viewport selections, and the filter state. These derived streams are wrapped in
 * shareLatest because several combinations below subscribe to them. Each distinct filter state
 * switches to a different combination of these streams, so changing the filter rebuilds the
 * pipeline.
 */
package com.selratia.base.ui.map.representation.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.geo.map.StatisticsData;
import rx.Observable;
import app.reactive.ObservableExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

public final class MarkerObservableFactory implements StatisticsFetcher {
    public final GeoEntityLoader source;
    public final MarkerCountProvider settings;

    public MarkerObservableFactory(GeoEntityLoader geoEntityLoader, MarkerCountProvider markerCountProvider) {
        this.source = geoEntityLoader;
        this.settings = markerCountProvider;
    }

    @Override
    public Observable<StatisticsData> fetch(Observable<HybridGeoDataSource.MapDataRequestSpec> observable) {
        Observable leadInfos = ObservableExtensionsKt.shareLatest(this.source.loadClusters(observable));
        Observable clusterRequests = observable.map(ViewPortInfoSelector.INSTANCE::invoke);
        // The operator keeps its last-seen value per subscriber, so the same instance can be
        // lifted onto several streams.
        rx.internal.operators.OperatorDistinctUntilChanged distinct = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Repeated identical viewport selections are dropped, so a request that changes only other
        // fields does not restart the count query.
        Observable distinctClusterRequests = clusterRequests.lift(distinct);
        MarkerCountFunction clusterCountLoader = new MarkerCountFunction(this, 0);
        // switchMap unsubscribes from the previous count load when a new viewport arrives, so only
        // the latest viewport's count is emitted. Mode 0 selects the cluster count.
        Observable clusterCounts = ObservableExtensionsKt.shareLatest(distinctClusterRequests.switchMap(clusterCountLoader::invoke));
        // Mode 1 selects the marker count, keyed by the request viewport rather than the cluster
        // viewport.
        Observable markerRequests = observable.map(RequestViewPortSelector.INSTANCE::invoke).lift(distinct);
        MarkerCountFunction markerCountLoader = new MarkerCountFunction(this, 1);
        Observable markerCounts = ObservableExtensionsKt.shareLatest(markerRequests.switchMap(markerCountLoader::invoke));
        // Only changes of filter state pass through, so the combination below is rebuilt only when
        // the state actually changes.
        Observable filterStates = observable.map(ResultDetailsExtractor.INSTANCE_EXTRACTOR::invoke).lift(distinct);
        FilterStateMarkerMapper mapper = new FilterStateMarkerMapper(leadInfos, clusterCounts, markerCounts);
        return filterStates.switchMap(mapper::invoke);
    }

    public static final class ResultDetailsExtractor extends Lambda implements Function1 {
        public static final ResultDetailsExtractor INSTANCE_EXTRACTOR = new ResultDetailsExtractor(1);

        @Override
        public final Object invoke(Object obj) {
            return ((HybridGeoDataSource.MapDataRequestSpec) obj).filtersState;
        }

        public ResultDetailsExtractor(int arity) {
            super(arity);
        }
    }

    /**
     * Maps a filter state to the observable of statistics for that state, built from the three
     * shared streams.
     */
    public static final class FilterStateMarkerMapper extends Lambda implements Function1 {
        public final Observable<List<LeadInfoSource.LeadInfo>> leadInfos;
        public final Observable<Integer> clusterCounts;
        public final Observable<Integer> markerCounts;

        public FilterStateMarkerMapper(Observable<List<LeadInfoSource.LeadInfo>> leadInfos, Observable<Integer> clusterCounts, Observable<Integer> markerCounts) {
            super(1);
            this.leadInfos = leadInfos;
            this.clusterCounts = clusterCounts;
            this.markerCounts = markerCounts;
        }

        @Override
        public final Object invoke(Object obj) {
            FilterState filterState = (FilterState) obj;
            Intrinsics.checkNotNull(filterState);
            // The branch is chosen by enum ordinal, so reordering the FilterState constants
            // changes which combination each state gets. Any ordinal above 2 throws.
            int ordinal = filterState.ordinal();
            Observable<List<LeadInfoSource.LeadInfo>> leadInfos = this.leadInfos;
            LeadListSizeMapper sizeMapper = LeadListSizeMapper.INSTANCE;
            LastVisitGrouper grouper = LastVisitGrouper.INSTANCE;
            if (ordinal == 0) {
                rx.internal.operators.OperatorDistinctUntilChanged distinct = rx.internal.operators.OperatorDistinctUntilChanged.instance();
                // Ordinal 0: combines the distinct lead lists, the cluster counts and the distinct
                // last-visit grouping. combineLatest emits nothing until all three have emitted at
                // least once.
                Observable combined = Observable.combineLatest(leadInfos.lift(distinct), this.clusterCounts, leadInfos.map(grouper::invoke).lift(distinct), ActiveConvertedCountsCombiner.INSTANCE::invoke);
                return combined;
            } else if (ordinal == 1) {
                rx.internal.operators.OperatorDistinctUntilChanged distinct = rx.internal.operators.OperatorDistinctUntilChanged.instance();
                // Ordinal 1 also uses the marker counts. The lead list is reduced to its size
                // before the distinct filter, so a new list of the same length does not emit.
                Observable combined = Observable.combineLatest(leadInfos.map(new MapFunctionAdapter(sizeMapper, 1)).lift(distinct), this.clusterCounts, this.markerCounts, leadInfos.map(grouper::invoke).lift(distinct), ItemsCombinerFunction.INSTANCE::invoke);
                return combined;
            } else if (ordinal == 2) {
                // Ordinal 2: zip pairs the n-th lead-list size with the n-th grouping, both taken
                // from the same lead stream. Unlike the other branches, no distinct filter is
                // applied.
                Observable combined = Observable.zip(leadInfos.map(new MapFunctionAdapter(sizeMapper, 0)), leadInfos.map(grouper::invoke), FilteredCountsCombiner.INSTANCE::invoke);
                return combined;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}

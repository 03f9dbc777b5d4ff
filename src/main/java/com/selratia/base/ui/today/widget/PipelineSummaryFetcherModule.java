/*
 * Wires the data sources behind the pipeline summary on the today widget. provideHybridDataFetcher
 * builds a HybridDashboardRepository from a feature check, connectivity, refresh triggers,
 * schedulers, a cache source and an API source. provideCombinedDataFetcher joins that repository
 * with a local fetcher into a HybridGroupFetcher. provideDashboardPipelineGroupSummaryFetcher then
 * exposes that combined fetcher as the GroupStatsSource, so obtaining one needs the repository and
 * the local fetcher first. The remaining methods return their argument typed as the interface
 * callers ask for.
 */
package com.selratia.base.ui.today.widget;

import com.selratia.base.util.ConnectivityMonitor;

import kotlin.jvm.internal.Intrinsics;

import app.engage.SyncCheck;

import app.reactive.RxSchedulers;

import app.today.widget.CachedResponseStore;
import app.today.widget.CachedStatsFetcher;
import app.today.widget.DashboardStateSource;
import app.today.widget.HybridDashboardRepository;
import app.today.widget.HybridGroupFetcher;
import app.today.widget.HybridTodayWidgetStore;
import app.today.widget.ItemsLoader;
import app.today.widget.LocalGroupFetcher;
import app.today.widget.GroupStatsSource;
import app.today.widget.PipelineLoader;
import app.today.widget.PipelineStageStatsStore;
import app.today.widget.StageStatsLoader;
import app.today.widget.TodayWidgetRepository;

public final class PipelineSummaryFetcherModule {

    /**
     * Each call creates a new HybridGroupFetcher, with the hybrid repository and the local fetcher
     * passed in that order along with the schedulers.
     */
    public final HybridGroupFetcher provideCombinedDataFetcher(HybridDashboardRepository hybridFetcher, LocalGroupFetcher localFetcher, RxSchedulers rxSchedulersFactory) {
        Intrinsics.checkNotNullParameter(hybridFetcher, "hybridFetcher");
        Intrinsics.checkNotNullParameter(localFetcher, "localFetcher");
        Intrinsics.checkNotNullParameter(rxSchedulersFactory, "rxSchedulersFactory");
        return new HybridGroupFetcher(hybridFetcher, localFetcher, rxSchedulersFactory);
    }

    /**
     * No new object is made: the combined fetcher itself is returned, so both types name the same
     * instance.
     */
    public final GroupStatsSource provideDashboardPipelineGroupSummaryFetcher(HybridGroupFetcher combinedDataFetcher) {
        Intrinsics.checkNotNullParameter(combinedDataFetcher, "combinedDataFetcher");
        return combinedDataFetcher;
    }

    /**
     * Each of the six dependencies is null-checked before construction, so a missing one fails
     * here rather than inside the repository. They reach the constructor in declared order, with
     * cacheFetcher as the DashboardStateSource and apiFetcher as the CachedStatsFetcher.
     */
    public final HybridDashboardRepository provideHybridDataFetcher(SyncCheck betaFeatures, ConnectivityMonitor networkInfoProvider, TodayWidgetRepository hybridRefreshTriggers, RxSchedulers rxSchedulersFactory, DashboardStateSource cacheFetcher, CachedStatsFetcher apiFetcher) {
        Intrinsics.checkNotNullParameter(betaFeatures, "betaFeatures");
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");
        Intrinsics.checkNotNullParameter(hybridRefreshTriggers, "hybridRefreshTriggers");
        Intrinsics.checkNotNullParameter(rxSchedulersFactory, "rxSchedulersFactory");
        Intrinsics.checkNotNullParameter(cacheFetcher, "cacheFetcher");
        Intrinsics.checkNotNullParameter(apiFetcher, "apiFetcher");
        return new HybridDashboardRepository(betaFeatures, networkInfoProvider, hybridRefreshTriggers, rxSchedulersFactory, cacheFetcher, apiFetcher);
    }

    /**
     * Returns the widget store itself as the response cache, so readers and writers of either type
     * share one object.
     */
    public final CachedResponseStore provideHybridResponseCache(HybridTodayWidgetStore cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        return cache;
    }

    /**
     * Returns the stage stats store itself wherever an ItemsLoader is requested.
     */
    public final ItemsLoader providePipelineLoadersFactory(PipelineStageStatsStore cursorLoaderPipelinesData) {
        Intrinsics.checkNotNullParameter(cursorLoaderPipelinesData, "cursorLoaderPipelinesData");
        return cursorLoaderPipelinesData;
    }

    /**
     * Returns the given loader unchanged, typed as PipelineLoader.
     */
    public final PipelineLoader providePipelinesSummaryLoader(StageStatsLoader loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        return loader;
    }
}

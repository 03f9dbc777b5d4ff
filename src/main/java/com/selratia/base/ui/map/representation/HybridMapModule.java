/*
 * Supplies the objects behind the hybrid map screen. Most methods take a concrete implementation
 * and hand it back typed as the interface their callers depend on, so swapping an implementation
 * means changing only a parameter type here. A few return other values instead: a new
 * MapViewTypeProvider around the constructor's MapViewType, a fixed query type, the shared
 * AttributeRegistry instance, and a HybridSmartListDefinition built from an EntityFilterConfig.
 * Each argument is checked for null first, so a missing dependency fails when the method is called
 * rather than at first use. No method depends on another being called first.
 */
package com.selratia.base.ui.map.representation;

import app.background.HybridQueryType;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListDefinition;

import app.dataset.QuadeNexStateFetcher;
import app.dataset.WorkingListViewDataLoader;

import kotlin.jvm.internal.Intrinsics;

import app.deals.stages.WorkingListSource;

import app.filtering3.FragmentWorkingListProvider;

import app.lambdas.DraftAwareWorkingListSource;

import app.map.markers.AttributeRegistry;
import app.map.markers.AttributeSource;
import app.map.markers.GeoEntityRepository;
import app.map.markers.HybridMapCache;
import app.map.markers.RemoteLeadsInfoRequest;
import app.map.markers.ResponseStore;
import app.map.markers.FileResponseStore;
import app.map.markers.LastVisitsRepository;
import app.map.markers.EntityFilterConfig;

import app.almetec.ModelMapper;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;

import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;

import app.working.representation.EntityTypeProvider;

import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.NoOpCleanUp;

import com.selratia.base.files.FileDirectory;
import com.selratia.base.ui.map.representation.model.MapDataRepository;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.CacheUsageSource;
import com.selratia.base.ui.map.representation.model.CacheUsageSourceImpl;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecsSource;
import com.selratia.base.ui.map.representation.model.MapOperationsPresenterModel;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecDataSource;
import com.selratia.base.ui.map.representation.model.StatisticsFetcher;
import com.selratia.base.ui.map.representation.model.MarkerObservableFactory;
import com.selratia.base.ui.map.representation.model.MapEntityListSource;
import com.selratia.base.ui.map.representation.model.WorkingListSourceAdapter;
import com.selratia.base.ui.map.representation.model.EntityTypeSetRepository;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.map.representation.model.LeadLocationRepository;
import com.selratia.base.ui.map.representation.model.MapDataProvider;
import com.selratia.base.ui.map.representation.model.LeadInfoSource;
import com.selratia.base.ui.map.representation.model.GeoEntityLoader;
import com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider;
import com.selratia.base.ui.map.representation.model.MarkerCountProvider;
import com.selratia.base.ui.map.representation.model.LeadEntitySource;

import dorsarel.MapViewType;
import dorsarel.MapViewTypeProvider;

public final class HybridMapModule {
    /**
     * Set once at construction and never changed; only provideMapViewTypeProvider reads it.
     */
    private final MapViewType mapViewType;

    public HybridMapModule(MapViewType mapViewType) {
        // Checked eagerly so a null view type fails when the module is created rather than when
        // the provider is first requested.
        Intrinsics.checkNotNullParameter(mapViewType, "mapViewType");
        this.mapViewType = mapViewType;
    }

    /**
     * Returns the resolver unchanged, so callers asking for a ModelMapper receive that same
     * NearbyFilterResolver object.
     */
    public final ModelMapper provideAsyncQuadeNexTweaker(NearbyFilterResolver locationQuadeNexTweaker) {
        Intrinsics.checkNotNullParameter(locationQuadeNexTweaker, "locationQuadeNexTweaker");
        return locationQuadeNexTweaker;
    }

    public final QuadeNexStateFetcher provideQuadeNexStateFetcher(WorkingListViewDataLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Cache reads resolved through this module use the age-based policy; changing the parameter
     * type here changes the policy for every caller of CachePolicy.
     */
    public final CachePolicy provideFileGetPolicy(AgeBasedPolicy fileAgeGetPolicy) {
        Intrinsics.checkNotNullParameter(fileAgeGetPolicy, "fileAgeGetPolicy");
        return fileAgeGetPolicy;
    }

    public final MapViewTypeProvider provideMapViewTypeProvider() {
        // Builds a new provider on each call, but every one wraps the same MapViewType chosen at
        // construction.
        return new MapViewTypeProvider(this.mapViewType);
    }

    public final HybridQueryType provideRequestType() {
        // Always the hybrid list query; no argument or field affects it.
        return HybridQueryType.HYBRID_LIST_QUERY;
    }

    /**
     * Returns the app.deals.stages WorkingListSource. providesCurrentQuadeNexProvider returns a
     * different app.lambdas type that has the same simple name.
     */
    public final WorkingListSource provideWorkingListIdentifierProvider(FragmentWorkingListProvider baseWorkingListIdentifierProvider) {
        Intrinsics.checkNotNullParameter(baseWorkingListIdentifierProvider, "baseWorkingListIdentifierProvider");
        return baseWorkingListIdentifierProvider;
    }

    public final ParserFactory providesAttributeDataParsersFactory(SmartFilterFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    public final CleanUpStrategy providesCleanUpPolicy(NoOpCleanUp cleanUpStrategy) {
        Intrinsics.checkNotNullParameter(cleanUpStrategy, "cleanUpStrategy");
        return cleanUpStrategy;
    }

    /**
     * LeadLocationRepository also backs LeadInfoSource in providesLocalLeadsInfoFetcher, so one
     * repository type fills both roles.
     */
    public final MarkerCountProvider providesContextInfoFetcher(LeadLocationRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final app.lambdas.WorkingListSource providesCurrentQuadeNexProvider(DraftAwareWorkingListSource provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * HybridMapCache serves as the directory for any caller that needs a FileDirectory.
     */
    public final FileDirectory providesDirProvider(HybridMapCache dirProvider) {
        Intrinsics.checkNotNullParameter(dirProvider, "dirProvider");
        return dirProvider;
    }

    public final EntityTypeProvider providesEntityTypeProvider(LazyEntityTypeProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final EntityTypeSpecsSource providesEntityTypeSpecsProvider(MapDataProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final AttributeSource providesGeoDataAttributesProvider() {
        // Takes no argument and returns the shared registry singleton, so every caller sees the
        // same attribute set.
        return AttributeRegistry.INSTANCE;
    }

    public final EntityTypeSpecDataSource providesGeoDataSortProvider(MapEntityListSource sortProvider) {
        Intrinsics.checkNotNullParameter(sortProvider, "sortProvider");
        return sortProvider;
    }

    public final LeadEntitySource providesHybridContextProvider(WorkingListSourceAdapter hybridContextProvider) {
        Intrinsics.checkNotNullParameter(hybridContextProvider, "hybridContextProvider");
        return hybridContextProvider;
    }

    public final HybridSmartListApi providesHybridSmartListApiClient(HybridSmartListApiClient apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        return apiClient;
    }

    public final HybridSmartListDefinition providesHybridSmartListRequestFactory(EntityFilterConfig provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Copies four fields of the config into a new definition on each call. The values are
        // taken at that moment, so reassigning a config field afterwards does not alter a
        // definition that has already been built.
        return new HybridSmartListDefinition(provider.mainFilters, provider.entityFilterType, provider.filterSource, provider.settings);
    }

    public final WorkingListRepository providesIsInDraftRestoreMode(DraftRestoreModeFactory isInDraftRestoreMode) {
        Intrinsics.checkNotNullParameter(isInDraftRestoreMode, "isInDraftRestoreMode");
        return isInDraftRestoreMode;
    }

    public final GeoEntityLoader providesLeadsInfoProvider(MapDataRepository provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * Shares its return type with providesRemoteLeadsInfoFetcher, which hands out a remote request
     * instead of this local repository. Callers must tell the two apart by something other than
     * the type.
     */
    public final LeadInfoSource providesLocalLeadsInfoFetcher(LeadLocationRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final LocalObjectsInfoSource providesLocalObjectsInfoProvider(EntityTypeSetRepository provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final MapFiltersProvider providesMapFiltersProvider(MapOperationsPresenterModel mapFiltersProvider) {
        Intrinsics.checkNotNullParameter(mapFiltersProvider, "mapFiltersProvider");
        return mapFiltersProvider;
    }

    public final ResponseStore providesMapItemsCache(FileResponseStore cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        return cache;
    }

    /**
     * The remote counterpart to providesLocalLeadsInfoFetcher; both methods produce a
     * LeadInfoSource.
     */
    public final LeadInfoSource providesRemoteLeadsInfoFetcher(RemoteLeadsInfoRequest fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final CacheUsageSource providesServerIdsForLocalDataFactory(CacheUsageSourceImpl factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory;
    }

    /**
     * Hands MarkerObservableFactory to callers as their StatisticsFetcher.
     */
    public final StatisticsFetcher providesStatisticsFetcher(MarkerObservableFactory fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final GeoEntityRepository providesVisitAssociationsFetcher(LastVisitsRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }
}

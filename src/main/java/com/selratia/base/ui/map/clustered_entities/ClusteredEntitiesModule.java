/*
 * Dependency-injection module for the cluster detail dialog on the map. It is built with the
 * dialog fragment, the tapped cluster, the entity type specs and the map's entity type, and hands
 * these back to consumers. Most provider methods bind a concrete implementation to the interface
 * consumers ask for by returning their argument unchanged. Others supply shared singletons or
 * fixed values. Only the loader observable, the preferences, the smart-list definition and the
 * entity-type provider are built here.
 */
package com.selratia.base.ui.map.clustered_entities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import app.session.PreferenceFile;

import app.dataset.QuadeNexStateFetcher;
import app.dataset.WorkingListViewDataLoader;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.ui.map.clustered_entities.view.ClusteredEntitiesView;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.CacheUsageSource;
import com.selratia.base.ui.map.representation.model.CacheUsageSourceImpl;
import com.selratia.base.ui.map.representation.model.DataSetStateFunction;
import com.selratia.base.ui.map.representation.model.EmptyEntityTypeSpecSource;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecDataSource;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.model.LeadEntitySource;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.MapOperationsPresenterModel;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.ui.map.representation.model.EntityTypeSetRepository;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.List;

import app.map.markers.AttributeRegistry;
import app.map.markers.AttributeSource;
import app.map.markers.HybridMapCache;
import app.map.markers.ResponseStore;
import app.map.markers.FileResponseStore;
import app.map.markers.GeoEntityRepository;
import app.map.markers.LastVisitsRepository;
import app.map.markers.EntityFilterConfig;

import app.lambdas.DraftAwareWorkingListSource;
import app.lambdas.WorkingListSource;

import app.map.DetailCardFactory;
import app.map.DetailCardRowsFactory;
import app.map.LocationCallbacks;
import app.map.MapNavigator;

import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.NoOpCleanUp;

import app.almetec.ModelMapper;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;

import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;
import app.working.representation.EntityTypeProvider;

import app.geo.map.GeoDetail;
import app.geo.entities.GeoMapItemSource;

import app.background.HybridQueryType;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListDefinition;

import app.filtering3.FragmentWorkingListProvider;

import map.clusterdetails.ClusterDetailFragment;
import map.clusterdetails.ClusterDetailsDataSource;
import map.clusterdetails.ClusterDetailsView;

import app.mapcluster.ClusterTitleProvider;
import app.mapcluster.EntityComparator;
import app.mapcluster.HeaderInserter;
import app.mapcluster.TypeTitleProvider;
import app.mapcluster.VisitHeaderInserter;

public final class ClusteredEntitiesModule {
    private final ClusterDetailFragment dialog;
    private final MapItem.ClusterItem clusterItem;
    private final List<HybridGeoDataSource.EntityTypeSpec> entitySpecs;
    private final EntityType mapEntityType;

    /**
     * All four arguments are required. The list and cluster are kept by reference and returned by
     * their providers as given.
     */
    public ClusteredEntitiesModule(ClusterDetailFragment clusterDetailFragment, MapItem.ClusterItem clusterItem, List<HybridGeoDataSource.EntityTypeSpec> list, EntityType entityType) {
        Intrinsics.checkNotNullParameter(clusterDetailFragment, "dialog");
        Intrinsics.checkNotNullParameter(clusterItem, "clusterItem");
        Intrinsics.checkNotNullParameter(list, "entitySpecs");
        Intrinsics.checkNotNullParameter(entityType, "mapEntityType");
        this.dialog = clusterDetailFragment;
        this.clusterItem = clusterItem;
        this.entitySpecs = list;
        this.mapEntityType = entityType;
    }

    /**
     * Binding methods like this one only narrow the type; the instance itself comes from the
     * injector.
     */
    public final ClusterDetailsView providesView(ClusteredEntitiesView clusteredEntitiesView) {
        Intrinsics.checkNotNullParameter(clusteredEntitiesView, "clusteredEntitiesView");
        return clusteredEntitiesView;
    }

    public final CacheUsageSource providesServerIdsForLocalDataFactory(CacheUsageSourceImpl cacheUsageSourceImpl) {
        Intrinsics.checkNotNullParameter(cacheUsageSourceImpl, "factory");
        return cacheUsageSourceImpl;
    }

    public final ClusterDetailsDataSource providesModel(GeoMapItemSource geoMapItemSource) {
        Intrinsics.checkNotNullParameter(geoMapItemSource, "clusteredEntitiesModel");
        return geoMapItemSource;
    }

    public final CachePolicy provideFileGetPolicy(AgeBasedPolicy ageBasedPolicy) {
        Intrinsics.checkNotNullParameter(ageBasedPolicy, "fileAgeGetPolicy");
        return ageBasedPolicy;
    }

    /**
     * Uses the dialog fragment's own LoaderManager, so loaders are tied to the dialog rather than
     * to the hosting activity.
     */
    public final LoaderObservable providesLoaderObservables(Context context, FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        LoaderManager loaderManager = this.dialog.getLoaderManager();
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        return new LoaderObservable(context, loaderManager);
    }

    public final GeoEntityRepository providesVisitAssociationsFetcher(LastVisitsRepository lastVisitsRepository) {
        Intrinsics.checkNotNullParameter(lastVisitsRepository, "fetcher");
        return lastVisitsRepository;
    }

    public final MarkerRepository providesVisitOutcomesFetcher(LazyGeoEntityRepository lazyGeoEntityRepository) {
        Intrinsics.checkNotNullParameter(lazyGeoEntityRepository, "fetcher");
        return lazyGeoEntityRepository;
    }

    public final SharedPreferences providesSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences come from the MAPS preference file, not the app's default preferences.
        return PreferenceFile.MAPS.getPreferences(context);
    }

    public final LocalObjectsInfoSource providesLocalObjectsInfoProvider(EntityTypeSetRepository entityTypeSetRepository) {
        Intrinsics.checkNotNullParameter(entityTypeSetRepository, "provider");
        return entityTypeSetRepository;
    }

    /**
     * These three providers return shared singleton instances, so every consumer sees the same
     * object.
     */
    public final AttributeSource providesGeoDataAttributesProvider() {
        return AttributeRegistry.INSTANCE;
    }

    public final EntityTypeSpecDataSource providesGeoDataSortProvider() {
        return EmptyEntityTypeSpecSource.INSTANCE;
    }

    public final LeadEntitySource providesHybridContextProvider() {
        return DataSetStateFunction.ZERO;
    }

    public final ResponseStore providesMapItemsCache(FileResponseStore fileResponseStore) {
        Intrinsics.checkNotNullParameter(fileResponseStore, "cache");
        return fileResponseStore;
    }

    /**
     * Cache clean-up is bound to the NoOpCleanUp implementation.
     */
    public final CleanUpStrategy providesCleanUpPolicy(NoOpCleanUp noOpCleanUp) {
        Intrinsics.checkNotNullParameter(noOpCleanUp, "cleanUpStrategy");
        return noOpCleanUp;
    }

    public final FileDirectory providesDirProvider(HybridMapCache hybridMapCache) {
        Intrinsics.checkNotNullParameter(hybridMapCache, "dirProvider");
        return hybridMapCache;
    }

    public final QuadeNexStateFetcher provideQuadeNexStateFetcher(WorkingListViewDataLoader workingListViewDataLoader) {
        Intrinsics.checkNotNullParameter(workingListViewDataLoader, "fetcher");
        return workingListViewDataLoader;
    }

    public final ModelMapper provideAsyncQuadeNexTweaker(NearbyFilterResolver nearbyFilterResolver) {
        Intrinsics.checkNotNullParameter(nearbyFilterResolver, "locationQuadeNexTweaker");
        return nearbyFilterResolver;
    }

    /**
     * This binds the WorkingListSource imported from app.lambdas.
     */
    public final WorkingListSource provideCurrentQuadeNexProvider(DraftAwareWorkingListSource draftAwareWorkingListSource) {
        Intrinsics.checkNotNullParameter(draftAwareWorkingListSource, "quadeNexProvider");
        return draftAwareWorkingListSource;
    }

    /**
     * The fully qualified return type is a different WorkingListSource from the one provided
     * above. Both bindings can coexist because their types differ.
     */
    public final app.deals.stages.WorkingListSource provideWorkingListIdentifierProvider(FragmentWorkingListProvider fragmentWorkingListProvider) {
        Intrinsics.checkNotNullParameter(fragmentWorkingListProvider, "baseWorkingListIdentifierProvider");
        return fragmentWorkingListProvider;
    }

    public final LocationCallbacks providesDirectionsProvider(MapNavigator mapNavigator) {
        Intrinsics.checkNotNullParameter(mapNavigator, "googleDirectionsProvider");
        return mapNavigator;
    }

    public final DetailCardFactory providesDetailCardRowsAdapter(DetailCardRowsFactory detailCardRowsFactory) {
        Intrinsics.checkNotNullParameter(detailCardRowsFactory, "cardRowsAdapter");
        return detailCardRowsFactory;
    }

    /**
     * The dialog is exposed as a plain Fragment for consumers that need fragment context.
     */
    public final Fragment provideFragment() {
        return this.dialog;
    }

    public final MapItem.ClusterItem providesClusterItem() {
        return this.clusterItem;
    }

    public final MapFiltersProvider providesMapFiltersProvider(MapOperationsPresenterModel mapOperationsPresenterModel) {
        Intrinsics.checkNotNullParameter(mapOperationsPresenterModel, "mapFiltersProvider");
        return mapOperationsPresenterModel;
    }

    public final HybridSmartListDefinition providesHybridSmartListRequestFactory(EntityFilterConfig entityFilterConfig) {
        Intrinsics.checkNotNullParameter(entityFilterConfig, "provider");
        // A new definition is built on each call by copying four fields from the config: main
        // filters, entity filter type, filter source and settings.
        return new HybridSmartListDefinition(entityFilterConfig.mainFilters, entityFilterConfig.entityFilterType, entityFilterConfig.filterSource, entityFilterConfig.settings);
    }

    public final ParserFactory providesAttributeDataParsersFactory(SmartFilterFactory smartFilterFactory) {
        Intrinsics.checkNotNullParameter(smartFilterFactory, "factory");
        return smartFilterFactory;
    }

    public final Comparator<GeoDetail> providesDetailDataComparator(EntityComparator entityComparator) {
        Intrinsics.checkNotNullParameter(entityComparator, "comparator");
        return entityComparator;
    }

    public final HeaderInserter providesClusteredEntitiesSectionBuilder(VisitHeaderInserter visitHeaderInserter) {
        Intrinsics.checkNotNullParameter(visitHeaderInserter, "sectionBuilder");
        return visitHeaderInserter;
    }

    public final ClusterTitleProvider providesDialogTitleProvider(TypeTitleProvider typeTitleProvider) {
        Intrinsics.checkNotNullParameter(typeTitleProvider, "translatedDialogTitleProvider");
        return typeTitleProvider;
    }

    public final EntityTypeProvider providesEntityTypeProvider() {
        // The anonymous provider reads mapEntityType from the module on each call.
        return new EntityTypeProvider() {
            @Override
            public final EntityType getEntityType() {
                return ClusteredEntitiesModule.this.mapEntityType;
            }
        };
    }

    public final HybridQueryType provideRequestType() {
        // The request type is fixed to HYBRID_LIST_QUERY for this dialog.
        return HybridQueryType.HYBRID_LIST_QUERY;
    }

    /**
     * The same list instance given to the constructor is returned, so consumers share it.
     */
    public final List<HybridGeoDataSource.EntityTypeSpec> providesEntityTypeSpecs() {
        return this.entitySpecs;
    }

    public final WorkingListRepository providesIsInDraftRestoreMode(DraftRestoreModeFactory draftRestoreModeFactory) {
        Intrinsics.checkNotNullParameter(draftRestoreModeFactory, "isInDraftRestoreMode");
        return draftRestoreModeFactory;
    }

    public final HybridSmartListApi providesHybridSmartListApiClient(HybridSmartListApiClient hybridSmartListApiClient) {
        Intrinsics.checkNotNullParameter(hybridSmartListApiClient, "apiClient");
        return hybridSmartListApiClient;
    }
}

/*
 * Wires the map screen's object graph on top of a parent application component and a parent
 * activity component, using Dagger's Provider and DoubleCheck types. The constructor makes one
 * SwitchingProvider for each id from 0 to 9 and wraps all but id 8 in DoubleCheck. Those ids build
 * their object once per component, while id 8 builds a new one on each get(). The outer create and
 * get methods are unscoped: each call builds a fresh argument graph and passes it through a module
 * provides method. SwitchingProvider.get() dispatches on its id and reaches back through the
 * owning component, and id 2, the MapViewModel, draws in most of the rest.
 */
package com.selratia.base;

import android.content.SharedPreferences;

import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.map.representation.HybridMapModule;
import com.selratia.base.ui.map.representation.MapRepresentationModule;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.representation.view.MapRepresentationView;
import com.selratia.base.ui.map.representation.view.statistics.StatisticsView;
import com.selratia.base.util.ItemTypeFilters;

/**
 * One instance serves one map screen. Its memoized providers hold their objects for as long as the
 * instance is reachable, and nothing in this class clears them.
 */
public final class MapRepresentationComponent {

    /**
     * Supplies the fragment, fragment manager, shared preferences, view, model and loader
     * observables. provideFragment() is called again at every place that needs the fragment; it is
     * not cached here.
     */
    public final MapRepresentationModule mapRepresentationModule;

    /**
     * Parent application component. It is the source of the context, content resolver and
     * preferences, the singletonModule used for Gson, MicroOrm, schedulers and the current user
     * id, and its own providers such as interactionsProvider and solleVioProvider.
     */
    public final ApplicationComponentImpl appComponent;

    /**
     * Most provides calls in this class go through this module. Each result passes through
     * checkNotNullFromProvides, which throws NullPointerException when the module returns null, so
     * a null is caught while the graph is being built and not when the object is later used.
     */
    public final HybridMapModule hybridMapModule;

    /**
     * Supplies the loader observables factory and its context host, the key provider used by map
     * settings and camera persistence, and the leads statuses fetcher.
     */
    public final FilteringManagerModule filteringManagerModule;

    /**
     * Parent activity component. It is the source of the activity, fragment activity, layout
     * inflater, activity helpers and the locationProvider read by ids 2 and 8.
     */
    public final ActivityComponentImpl activityComponent;

    /**
     * Built by dagger.internal.DoubleCheck.b around switch id 2. The wrapper keeps the first instance, so every get()
     * on this component returns the same view model.
     */
    public final dagger.internal.Provider<com.selratia.base.ui.map.representation.MapViewModel> mapModelProvider;

    /**
     * Memoized id 0 provider. The first get() builds the MapRepresentationView graph, and later
     * calls return that same MapView2.
     */
    public final dagger.internal.Provider<com.selratia.base.ui.map.representation.MapView2> mapViewProvider;

    /**
     * Memoized id 1 provider. Case 0 reads it, so the view receives the single SnackbarHost this
     * component holds.
     */
    public final dagger.internal.Provider<app.ui.menu.SnackbarHost> activityUiControllerProvider;

    /**
     * Memoized id 4 provider. Case 2 reads it three times, for GeoDataCache, GeoMarkerLoader and
     * RemoteLeadsInfoRequest. Because of DoubleCheck, all three ParsersFactoryHolder wrappers
     * share one ParserFactory.
     */
    public final dagger.internal.Provider<app.almetec.ParserFactory> attributeDataParsersProvider;

    /**
     * Memoized id 5 provider. Case 2 hands its GeoEntityRepository to GeoMarkerRepository.
     */
    public final dagger.internal.Provider<app.map.markers.GeoEntityRepository> visitAssociationsProvider;

    /**
     * Memoized id 6 provider. Case 2 passes it to providesLocalObjectsInfoProvider twice, and both
     * calls receive the same EntityTypeSetRepository.
     */
    public final dagger.internal.Provider<com.selratia.base.ui.map.representation.model.EntityTypeSetRepository> localEntitiesProvider;

    /**
     * Memoized id 7 provider. In case 2, providesLocalLeadsInfoFetcher and
     * providesContextInfoFetcher both receive the same LeadLocationRepository from it.
     */
    public final dagger.internal.Provider<com.selratia.base.ui.map.representation.model.LeadLocationRepository> leadsInfoProvider;

    /**
     * Memoized id 9 provider. Its MarkerRepository goes directly into the MapRepresentationModel
     * that case 2 builds.
     */
    public final dagger.internal.Provider<com.selratia.base.ui.map.representation.model.MarkerRepository> visitOutcomesProvider;

    /**
     * Memoized id 3 provider. createHybridSmartListRepository reads it for the leads statuses
     * fetcher, so every loader built there shares one CursorLeadsSource.
     */
    public final dagger.internal.Provider<app.leads.CursorLeadsSource> smartListApiProvider;

    /**
     * Id 8 provider, not wrapped in DoubleCheck, so each get() builds a new NearbyFilterResolver.
     * It is declared with the raw type, so get() yields Object and createMapFiltersProvider has to
     * cast the result.
     */
    public final SwitchingProvider singletonSwitchingProvider;

    /**
     * Only stores references and creates providers. No get() is called here, so nothing is built
     * yet, and a failing module method shows up later, at the first get() of the affected id.
     * Every final field is set before the constructor returns. The order of the provider
     * assignments therefore does not change what a case sees when it reads another provider.
     */
    public MapRepresentationComponent(
            ApplicationComponentImpl appComponentImpl,
            ActivityComponentImpl activityComponentImpl,
            MapRepresentationModule mapRepresentationModule,
            FilteringManagerModule filteringManagerModule,
            HybridMapModule hybridMapModule) {
        // Each SwitchingProvider is given these same two parent references. Cases that read
        // this.appComponent or this.activityComponent therefore get the same objects that
        // mapComponent holds.
        this.appComponent = appComponentImpl;
        this.activityComponent = activityComponentImpl;
        this.mapRepresentationModule = mapRepresentationModule;
        this.hybridMapModule = hybridMapModule;
        this.filteringManagerModule = filteringManagerModule;
        // DoubleCheck.provider wraps the delegate so that its first get() result is cached under
        // double-checked locking and returned on every later call.
        this.activityUiControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.ui.menu.SnackbarHost>(
                this.appComponent, this.activityComponent, this, 1));
        this.mapViewProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.selratia.base.ui.map.representation.MapView2>(
                this.appComponent, this.activityComponent, this, 0));
        this.smartListApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.leads.CursorLeadsSource>(
                this.appComponent, this.activityComponent, this, 3));
        this.attributeDataParsersProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.almetec.ParserFactory>(
                this.appComponent, this.activityComponent, this, 4));
        this.visitAssociationsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.map.markers.GeoEntityRepository>(
                this.appComponent, this.activityComponent, this, 5));
        this.localEntitiesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.selratia.base.ui.map.representation.model.EntityTypeSetRepository>(
                this.appComponent, this.activityComponent, this, 6));
        this.leadsInfoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.selratia.base.ui.map.representation.model.LeadLocationRepository>(
                this.appComponent, this.activityComponent, this, 7));
        // Not wrapped: unlike the other ids, every get() on this provider reaches case 8 and
        // returns a new object.
        this.singletonSwitchingProvider = new SwitchingProvider<>(
                this.appComponent, this.activityComponent, this, 8);
        this.visitOutcomesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.selratia.base.ui.map.representation.model.MarkerRepository>(
                this.appComponent, this.activityComponent, this, 9));
        this.mapModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.selratia.base.ui.map.representation.MapViewModel>(
                this.appComponent, this.activityComponent, this, 2));
    }

    /**
     * Unscoped: every call builds a new GeoDataSourceLoader with its own dependencies,
     * ResponseStore and HybridSmartListApiClient. Case 2 calls it twice, once for GeoDataCache and
     * once for RemoteLeadsInfoRequest, so those two hold separate loaders. Each call also runs
     * createQuadeNexStateFetcher twice and createWorkingListIdentifierProvider twice directly.
     * Since the fetcher builds another working list source each time, one call builds four
     * FragmentWorkingListProvider arguments in all.
     */
    public final app.map.markers.GeoDataSourceLoader createHybridSmartListRepository() {
        // GeoDataDependencies combines four parts: the module's attribute provider, a sort
        // provider over MapEntityListSource, a context provider over WorkingListSourceAdapter, and
        // a MultiCallback around the leads statuses fetcher. The request factory receives the
        // current user id, the request type and an entity type provider that reads the content
        // resolver for the module's fragment. Every module result goes through
        // checkNotNullFromProvides, so any null aborts the whole build with NullPointerException.
        return new app.map.markers.GeoDataSourceLoader(
                new app.map.markers.GeoDataDependencies(
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesGeoDataAttributesProvider()),
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesGeoDataSortProvider(
                                new com.selratia.base.ui.map.representation.model.MapEntityListSource(
                                        createQuadeNexStateFetcher(),
                                        createWorkingListIdentifierProvider()))),
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesHybridContextProvider(
                                new com.selratia.base.ui.map.representation.model.WorkingListSourceAdapter(
                                        createQuadeNexStateFetcher(),
                                        createWorkingListIdentifierProvider()))),
                        new app.onboarding.MultiCallback(
                                new app.garsaria.ActiveLeadsOperationRewriter(
                                        dagger.internal.Preconditions.checkNotNullFromProvides(this.filteringManagerModule.provideLeadsStatusesFetcher(
                                                this.smartListApiProvider.get()))))),
                createMapItemsCache(),
                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesHybridSmartListApiClient(
                        new app.background.HybridSmartListApiClient(
                                this.appComponent.createSessionTracker(),
                                app.injection.SingletonProviders.provideGson(appComponent.singletonModule),
                                this.appComponent.createRequestInterceptor(),
                                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesHybridSmartListRequestFactory(
                                        new app.map.markers.EntityFilterConfig(
                                                new app.background.HybridListConfig(
                                                        new filters2.SmartFilterCodec(),
                                                        new app.hybrid.HybridAttributeMapper(),
                                                        new app.hybrid.HybridFilterConverter(
                                                                new app.hybrid.HybridSetup(
                                                                        new app.hybrid.RequestHeadersFactory()),
                                                                new app.hybrid.HybridContext(
                                                                        dagger.internal.Preconditions.checkNotNullFromProvides(this.appComponent.singletonModule.providerCurrentUserIdProvider())))),
                                                new app.clock.DefaultClock(),
                                                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.provideRequestType()),
                                                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesEntityTypeProvider(
                                                        new com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider(
                                                                this.appComponent.getContentResolver(),
                                                                dagger.internal.Preconditions.checkNotNullFromProvides(this.mapRepresentationModule.provideFragment()))))))),
                                dagger.internal.Preconditions.checkNotNullFromProvides(this.appComponent.singletonModule.provideRxSchedulers())))));
    }

    /**
     * Unscoped: each call builds a new WorkingListViewDataLoader and passes it to
     * provideQuadeNexStateFetcher. The loader combines a fresh working list source, the
     * application's solleVioProvider value, and a current-state provider that checks draft restore
     * mode through the app context and decodes with a SmartFilterCodec.
     */
    public final app.dataset.QuadeNexStateFetcher createQuadeNexStateFetcher() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.provideQuadeNexStateFetcher(
                new app.dataset.WorkingListViewDataLoader(
                        this.createWorkingListIdentifierProvider(),
                        this.appComponent.solleVioProvider.get(),
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesCurrentQuadeNexProvider(
                                new app.lambdas.DraftAwareWorkingListSource(
                                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesIsInDraftRestoreMode(
                                                new app.working.DraftRestoreModeFactory(
                                                        this.appComponent.getContext()))),
                                        new filters2.SmartFilterCodec()))))));
    }

    /**
     * Unscoped: each call builds a new FileResponseStore and passes it to providesMapItemsCache.
     * The store pairs Gson and a SmartFilterCodec with a FileCache and a HybridCacheJsonParser
     * that uses the interactions provider. The FileCache takes its directory from HybridMapCache
     * over the app context, uses an age-based read policy and uses NoOpCleanUp for cleanup.
     */
    public final app.map.markers.ResponseStore createMapItemsCache() {
        // Two DefaultClock instances are built, one for the FileCache and one for its
        // AgeBasedPolicy. Case 2 reaches this method three times: once for GeoMarkerLoader and
        // once inside each of its two createHybridSmartListRepository calls.
        return dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesMapItemsCache(
                new app.map.markers.FileResponseStore(
                        app.injection.SingletonProviders.provideGson(appComponent.singletonModule),
                        new cache.FileCache(
                                new app.clock.DefaultClock(),
                                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesDirProvider(
                                        new app.map.markers.HybridMapCache(
                                                this.appComponent.getContext()))),
                                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.provideFileGetPolicy(
                                        new cache.AgeBasedPolicy(
                                                new app.clock.DefaultClock()))),
                                dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesCleanUpPolicy(
                                        new cache.NoOpCleanUp()))),
                        new filters2.SmartFilterCodec(),
                        new app.hybrid.smartlists.HybridCacheJsonParser(
                                app.injection.SingletonProviders.provideGson(appComponent.singletonModule),
                                this.appComponent.interactionsProvider.get()))));
    }

    /**
     * Unscoped: each call wraps a new FragmentLoaderObservableFactory over the module's context
     * host and hands it to the module. Cases 4, 5, 6, 7 and 9 call it once each, and case 2 calls
     * it twice, for LocalObjectsSource and MarkerLoaders. Whether those callers end up sharing one
     * factory is decided by provideLoaderObservablesFactory.
     */
    public final com.selratia.base.util.LoaderObservableFactory createLoaderObservablesFactory() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(this.filteringManagerModule.provideLoaderObservablesFactory(
                new com.selratia.base.util.FragmentLoaderObservableFactory(
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.filteringManagerModule.provideContextHost()))));

    }

    /**
     * Unscoped: each call builds a MapOperationsPresenterModel from four parts: a new state
     * fetcher, a FilterOperationsKt, a NearbyFilterResolver passed through
     * provideAsyncQuadeNexTweaker, and an entity type provider for the module's fragment. Case 2
     * calls it twice, once inside MapDataProvider and once directly for the model.
     */
    public final com.selratia.base.ui.map.representation.model.MapFiltersProvider createMapFiltersProvider() {
        // The cast matches case 8, the id singletonSwitchingProvider was created with. Any other
        // id there would make this line throw ClassCastException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesMapFiltersProvider(
                new com.selratia.base.ui.map.representation.model.MapOperationsPresenterModel(
                        createQuadeNexStateFetcher(),
                        new telderen.worklist.FilterOperationsKt(),
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.provideAsyncQuadeNexTweaker(
                                (app.almetec.NearbyFilterResolver) this.singletonSwitchingProvider.get())),
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.providesEntityTypeProvider(
                                new com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider(
                                        this.appComponent.getContentResolver(),
                                        dagger.internal.Preconditions.checkNotNullFromProvides(this.mapRepresentationModule.provideFragment())))))));
    }

    /**
     * Not cached: each call asks mapRepresentationModule again, passing the application context.
     * Case 2 calls it five times: for the two MapVisitModePreferences, MapLayerSetting,
     * MapCameraPersister and LocationResultStore.
     */
    public final SharedPreferences getSharedPreferences() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(this.mapRepresentationModule.providesSharedPreferences(this.appComponent.getContext()));
    }

    /**
     * Unscoped: each call wraps the module's fragment in a new FragmentWorkingListProvider and
     * passes it to provideWorkingListIdentifierProvider.
     */
    public final app.deals.stages.WorkingListSource createWorkingListIdentifierProvider() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(this.hybridMapModule.provideWorkingListIdentifierProvider(
                new app.filtering3.FragmentWorkingListProvider(dagger.internal.Preconditions.checkNotNullFromProvides(this.mapRepresentationModule.provideFragment()))));
    }

    /**
     * One Provider type serves every id. The id fixed at construction chooses which object get()
     * builds, so one class covers all ten bindings of the component.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        /**
         * Same reference as the owning component's appComponent. Cases 3 and 7 read it directly.
         */
        public final ApplicationComponentImpl appComponent;

        /**
         * Same reference as mapComponent.activityComponent. Cases 1 and 8 read it directly.
         */
        public final ActivityComponentImpl activityComponent;

        /**
         * Owning component, through which the cases reach the modules, the other memoized
         * providers and the create helpers.
         */
        public final MapRepresentationComponent mapComponent;

        /**
         * Selects the case in get(). The owning component's constructor uses 0 through 9, and any
         * other value reaches the default branch.
         */
        public final int id;

        /**
         * Only records its arguments; nothing is built until get() is called.
         */
        public SwitchingProvider(
                ApplicationComponentImpl appComponent,
                ActivityComponentImpl activityComponent,
                MapRepresentationComponent mapComponent,
                int id) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.mapComponent = mapComponent;
            this.id = id;
        }

        /**
         * The (T) casts are unchecked, so correctness depends on each id being paired with its
         * matching type argument, as the owning constructor does. Because of erasure, a mismatch
         * is not caught inside get() and shows up as ClassCastException where the caller uses the
         * result.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Scoping is not decided here. A case is memoized only when its provider is wrapped by
            // dagger.internal.DoubleCheck.b. Otherwise each call builds a new instance, as id 8 does.
            switch (id) {
                // Builds a MapRepresentationView and passes it to provideView. The view receives
                // the activity, the fragment manager, a StatisticsView and a card presenter. It
                // also receives normal and selected marker adapters, screen and activity helpers,
                // the shared SnackbarHost, location permissions and a CrossProcessSyncStorage.
                case 0: // com.selratia.base.ui.map.representation.MapView2
                {
                    // Static read kept for its class-initialization side effect.
                    Object statisticsCompanion = app.statisticsui.StatisticsPagerAdapter.Companion;
                    // provideActivity() is called twice in this graph, once for the view and once
                    // for CrossProcessSyncStorage, and each result is null-checked separately.
                    // Because this case reads activityUiControllerProvider, the first build of id
                    // 0 also triggers the first build of id 1 if that has not happened yet.
                    return (T) dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideView(new MapRepresentationView(
                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.activityComponent.activityModule.provideActivity()),
                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesFragmentManager()),
                            new StatisticsView(
                                    this.mapComponent.appComponent.getContext(),
                                    new app.statisticsui.VisitStatisticsViews(
                                            new app.statisticsui.StatisticsPagerAdapter(
                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.activityComponent.activityModule.providesLayoutInflater()))),
                                    new app.statisticsui.MapCardAnimator()),
                            new map.card.MapCardPresenter(
                                    new map.card.MapCardAnimator(),
                                    new map.card.MapDetailCardHolders()),
                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesMapDataAdapter(
                                    new app.map2.MarkerIconProvider(
                                            new app.map2.IconCache(),
                                            new app.map2.MarkerIconCache(
                                                    this.mapComponent.appComponent.getContext()),
                                            new app.map2.ClusterRenderer(
                                                    this.mapComponent.appComponent.getContext())))),
                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesSelectedMapDataAdapter(
                                    new app.map2.SelectedMarkerIconProvider(
                                            new app.map2.SelectedIconCache(),
                                            new app.map2.LeadPinCache(
                                                    this.mapComponent.appComponent.getContext())))),
                            this.mapComponent.appComponent.screenSizeHelper(),
                            this.mapComponent.activityComponent.activityHelper(),
                            this.mapComponent.activityUiControllerProvider.get(),
                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideLocationPermissions(
                                    this.mapComponent.activityComponent.fragmentActivityHelper())),
                            new app.sync4.CrossProcessSyncStorage(
                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.activityComponent.activityModule.provideActivity()),
                                    ApplicationComponentImpl.createNetworkStats(this.mapComponent.appComponent)))));
                }
                case 1: // app.ui.menu.SnackbarHost
                // Built directly, with no module provides method around it, so only the activity
                // passes through a null check.
                return (T) new app.ui.menu.SnackbarHost(dagger.internal.Preconditions.checkNotNullFromProvides(this.activityComponent.activityModule.provideActivity()));
                // Builds the view model: a MapRepresentationModel passed through providesModel.
                // Its HybridGeoDataSource combines local map data loaders, a GeoMarkerRepository
                // and a statistics fetcher. It also adds local object info, entity type specs, a
                // MapDataHolder and a smart list filter.
                case 2: // com.selratia.base.ui.map.representation.MapViewModel
                {
                    // One build makes these calls: createHybridSmartListRepository and
                    // createMapFiltersProvider twice each, and getSharedPreferences five times. It
                    // also constructs MapSettingsDataSource three times and MapSmartListsFilter
                    // three times, each filter with its own createSmartListsRepository result.
                    // Memoized providers are shared instead: the three ParserFactory reads, two
                    // localEntitiesProvider reads and two leadsInfoProvider reads each return one
                    // object. Because id 2 is memoized, this whole graph is built once per
                    // component.
                    return (T) dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesModel(
                            new com.selratia.base.ui.map.representation.model.MapRepresentationModel(
                                    this.mapComponent.activityComponent.locationProvider.get(),
                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesEntityTypeProvider(
                                            new com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider(
                                                    this.mapComponent.appComponent.getContentResolver(),
                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideFragment())))),
                                    new HybridGeoDataSource(
                                            new com.selratia.base.ui.map.representation.model.LocalMapDataRequest(
                                                    new com.selratia.base.ui.map.representation.model.LocalObjectsSource(
                                                            this.mapComponent.createLoaderObservablesFactory(),
                                                            app.injection.SingletonProviders.provideMicroOrm(this.mapComponent.appComponent.singletonModule),
                                                            new filters2.SmartFilterCodec()),
                                                    new com.selratia.base.ui.map.representation.model.MarkerLoaders(
                                                            this.mapComponent.createLoaderObservablesFactory(),
                                                            app.injection.SingletonProviders.provideMicroOrm(this.mapComponent.appComponent.singletonModule))),
                                            new app.map.markers.GeoMarkerRepository(
                                                    new app.geo.entities.GeoDataCache(
                                                            new app.hybrid.smartlists.HybridErrorBatchReporter(
                                                                    new app.hybrid.smartlists.HybridErrorReporter(
                                                                            this.mapComponent.appComponent.interactionsProvider.get(),
                                                                            new filters2.SmartFilterCodec())),
                                                            this.mapComponent.createHybridSmartListRepository(),
                                                            new app.map.markers.ParsersFactoryHolder(
                                                                    this.mapComponent.attributeDataParsersProvider.get())),
                                                    new app.map.markers.GeoMarkerLoader(
                                                            this.mapComponent.createMapItemsCache(),
                                                            new app.map.markers.ParsersFactoryHolder(
                                                                    this.mapComponent.attributeDataParsersProvider.get()),
                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesGeoDataAttributesProvider())),
                                                    this.mapComponent.visitAssociationsProvider.get()),
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesStatisticsFetcher(
                                                    new com.selratia.base.ui.map.representation.model.MarkerObservableFactory(
                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesLeadsInfoProvider(
                                                                    new com.selratia.base.ui.map.representation.model.MapDataRepository(
                                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesLocalObjectsInfoProvider(
                                                                                    this.mapComponent.localEntitiesProvider.get())),
                                                                            new com.selratia.base.ui.map.representation.model.MapSmartListsFilter(
                                                                                    this.mapComponent.appComponent.createSmartListsRepository()),
                                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesRemoteLeadsInfoFetcher(
                                                                                    new app.map.markers.RemoteLeadsInfoRequest(
                                                                                            new app.hybrid.smartlists.HybridErrorBatchReporter(
                                                                                                    new app.hybrid.smartlists.HybridErrorReporter(
                                                                                                            this.mapComponent.appComponent.interactionsProvider.get(),
                                                                                                            new filters2.SmartFilterCodec())),
                                                                                            this.mapComponent.createHybridSmartListRepository(),
                                                                                            new app.map.markers.ParsersFactoryHolder(
                                                                                                    this.mapComponent.attributeDataParsersProvider.get())))),
                                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesLocalLeadsInfoFetcher(
                                                                                    this.mapComponent.leadsInfoProvider.get()))))),
                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesContextInfoFetcher(
                                                                    this.mapComponent.leadsInfoProvider.get()))))),
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesLocalObjectsInfoProvider(
                                                    this.mapComponent.localEntitiesProvider.get())),
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesEntityTypeSpecsProvider(
                                                    new com.selratia.base.ui.map.representation.model.MapDataProvider(
                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesEntityTypeProvider(
                                                                    new com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider(
                                                                            this.mapComponent.appComponent.getContentResolver(),
                                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideFragment())))),
                                                            new com.selratia.base.ui.map.settings.model.MapVisitModePreferences(
                                                                    this.mapComponent.getSharedPreferences(),
                                                                    new com.selratia.base.ui.map.settings.model.MapSettingsDataSource(
                                                                            new app.locationpicker2.MapSettingsReader(
                                                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideFragment())),
                                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.filteringManagerModule.provideKeyProvider(
                                                                                    new app.workinglist.DefaultWorkingListKeyMapper())))),
                                                            this.mapComponent.createMapFiltersProvider()))),
                                            new com.selratia.base.ui.map.representation.model.MapDataHolder(
                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.provideMapViewTypeProvider())),
                                            new com.selratia.base.ui.map.representation.model.MapSmartListsFilter(
                                                    this.mapComponent.appComponent.createSmartListsRepository())),
                                    this.mapComponent.visitOutcomesProvider.get(),
                                    new com.selratia.base.ui.map.settings.model.MapVisitModePreferences(
                                            this.mapComponent.getSharedPreferences(),
                                            new com.selratia.base.ui.map.settings.model.MapSettingsDataSource(
                                                    new app.locationpicker2.MapSettingsReader(
                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideFragment())),
                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.filteringManagerModule.provideKeyProvider(
                                                            new app.workinglist.DefaultWorkingListKeyMapper())))),
                                    new MapLayerSetting(
                                            this.mapComponent.getSharedPreferences(),
                                            new com.selratia.base.ui.map.settings.model.MapSettingsDataSource(
                                                    new app.locationpicker2.MapSettingsReader(
                                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.provideFragment())),
                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.filteringManagerModule.provideKeyProvider(
                                                            new app.workinglist.DefaultWorkingListKeyMapper())))),
                                    new maps.settings.MapsPreferenceStore(
                                            this.mapComponent.appComponent.getPreferences()),
                                    this.mapComponent.createMapFiltersProvider(),
                                    new com.selratia.base.ui.map.representation.model.MapCameraPersister(
                                            this.mapComponent.getSharedPreferences(),
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.appComponent.singletonModule.provideGson()),
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.filteringManagerModule.provideKeyProvider(
                                                    new app.workinglist.DefaultWorkingListKeyMapper())),
                                            this.mapComponent.activityComponent.locationProvider.get()),
                                    new ItemTypeFilters(),
                                    new app.reactive.FeatureObserver(),
                                    new app.locationpicker2.LocationResultStore(
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.appComponent.singletonModule.provideGson()),
                                            this.mapComponent.getSharedPreferences()),
                                    new com.selratia.base.ui.map.representation.model.MapSmartListsFilter(
                                            this.mapComponent.appComponent.createSmartListsRepository()))));
                }
                case 3: // app.leads.CursorLeadsSource
                // Builds a CursorLeadsSource from loader observables made with the app context and
                // the fragment activity, MicroOrm and the content resolver. Because id 3 is
                // memoized, createHybridSmartListRepository gets the same instance on every call.
                return (T) new app.leads.CursorLeadsSource(dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesLoaderObservables(
                        this.mapComponent.appComponent.getContext(),
                        dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.activityComponent.activityModule.provideFragmentActivity()))),
                        app.injection.SingletonProviders.provideMicroOrm(this.appComponent.singletonModule),
                        this.appComponent.getContentResolver());
                case 4: // app.almetec.ParserFactory
                // Builds the parser factory from a SmartFilterFactory and passes it through
                // providesAttributeDataParsersFactory. The SmartFilterFactory combines a
                // MultiCallback over a fresh loader observables factory with a
                // CustomFieldInfoFetcher that reads through loader observables and MicroOrm.
                return (T) dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesAttributeDataParsersFactory(
                            new app.almetec.SmartFilterFactory(
                                    new app.onboarding.MultiCallback(
                                            8,
                                            this.mapComponent.createLoaderObservablesFactory()),
                                    new app.almetec.CustomFieldInfoFetcher(
                                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesLoaderObservables(
                                                    this.mapComponent.appComponent.getContext(),
                                                    dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.activityComponent.activityModule.provideFragmentActivity()))),
                                            app.injection.SingletonProviders.provideMicroOrm(this.mapComponent.appComponent.singletonModule)))));
                case 5: // app.map.markers.GeoEntityRepository
                    // Builds a LastVisitsRepository from a loader observables factory and MicroOrm
                    // and exposes it through providesVisitAssociationsFetcher.
                    return (T) dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesVisitAssociationsFetcher(
                            new app.map.markers.LastVisitsRepository(
                                    this.mapComponent.createLoaderObservablesFactory(),
                                    app.injection.SingletonProviders.provideMicroOrm(this.mapComponent.appComponent.singletonModule))));
                case 6: // com.selratia.base.ui.map.representation.model.EntityTypeSetRepository
                    // Built directly around the module's server-ids factory, which wraps a
                    // CacheUsageSourceImpl. Case 2 passes the memoized result to
                    // providesLocalObjectsInfoProvider.
                    return (T) new com.selratia.base.ui.map.representation.model.EntityTypeSetRepository(
                            dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.hybridMapModule.providesServerIdsForLocalDataFactory(
                                    new com.selratia.base.ui.map.representation.model.CacheUsageSourceImpl(
                                            this.mapComponent.createLoaderObservablesFactory()))));
                case 7: // com.selratia.base.ui.map.representation.model.LeadLocationRepository
                    // Built directly from a loader observables factory, MicroOrm and a
                    // SmartFilterCodec, with no module provides method wrapping the result.
                    return (T) new com.selratia.base.ui.map.representation.model.LeadLocationRepository(
                            this.mapComponent.createLoaderObservablesFactory(),
                            app.injection.SingletonProviders.provideMicroOrm(this.appComponent.singletonModule),
                            new filters2.SmartFilterCodec());
                case 8: // app.almetec.NearbyFilterResolver
                    // Reached through singletonSwitchingProvider, which is not memoized. Each call
                    // therefore builds a new resolver and calls locationProvider.get() again.
                    return (T) new app.almetec.NearbyFilterResolver(
                            this.activityComponent.locationProvider.get());
                case 9: // com.selratia.base.ui.map.representation.model.MarkerRepository
                    // Builds a LazyGeoEntityRepository from a loader observables factory and
                    // MicroOrm and passes it through providesVisitOutcomesFetcher.
                    return (T) dagger.internal.Preconditions.checkNotNullFromProvides(this.mapComponent.mapRepresentationModule.providesVisitOutcomesFetcher(
                            new com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository(
                                    this.mapComponent.createLoaderObservablesFactory(),
                                    app.injection.SingletonProviders.provideMicroOrm(this.mapComponent.appComponent.singletonModule))));
                default:
                    // Any id outside 0 to 9 fails immediately with the id as the error detail, so
                    // get() never returns null to a caller that expects an object.
                    throw new AssertionError(id);
            }
        }
    }
}

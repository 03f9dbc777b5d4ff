/*
 * Wires the location picker screen: it builds the view, the presenter, the model, and the map data
 * sources those three need, from five modules and two parent components. Each public Provider
 * field is backed by a SwitchingProvider, whose get() builds one binding chosen by an integer id.
 * All but the nearby filter resolver are wrapped in DoubleCheck, so each is built once on first
 * get() and then reused. The create methods build fresh object graphs on every call, and the
 * switch cases call them, so several parts of the model get their own caches, loaders and state
 * fetchers. Every module result passes through Preconditions.checkNotNull, so a module that
 * returns null fails with a NullPointerException while the graph is being built.
 */
package com.selratia.base;

import com.selratia.base.ui.map.representation.model.LeadEntitySource;
import androidx.loader.app.LoaderManager;
import app.almetec.ModelMapper;
import app.background.HybridSmartListDefinition;
import app.deals.stages.WorkingListSource;
import app.leads.LeadsSource;
import app.locationpicker2.LocationPickerPresenter;
import app.locationpicker2.ReverseGeocoderContract;
import app.map.MarkerFlowFactory;
import com.selratia.base.ui.map.representation.model.MapDataProvider;
import app.locationpicker.LocationPickerModel;
import app.locationpicker.LocationPickerView;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fab.ActionsPresenter;
import app.engage.SyncCheck;
import api.ApiClient;
import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.FileCache;
import cache.NoOpCleanUp;
import dagger.internal.Preconditions;
import app.clock.DefaultClock;
import app.dataset.QuadeNexStateFetcher;
import app.dataset.WorkingListViewDataLoader;
import app.lambdas.DraftAwareWorkingListSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.working.DraftRestoreModeFactory;
import app.working.representation.EntityTypeProvider;
import filters2.SmartFilterCodec;
import app.filtering3.FragmentWorkingListProvider;
import app.map.markers.AttributeSource;
import app.map.markers.EntityFilterConfig;
import app.map.markers.FileResponseStore;
import app.map.markers.GeoDataDependencies;
import app.map.markers.GeoDataSourceLoader;
import app.map.markers.GeoEntityRepository;
import app.map.markers.GeoMarkerLoader;
import app.map.markers.GeoMarkerRepository;
import app.geo.entities.GeoDataCache;
import app.map.markers.HybridMapCache;
import app.map.markers.LastVisitsRepository;
import app.map.markers.ParsersFactoryHolder;
import app.map.markers.RemoteLeadsInfoRequest;
import app.map.markers.ResponseStore;
import app.api.ApiEndpoints;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.hybrid.smartlists.HybridErrorBatchReporter;
import app.hybrid.smartlists.HybridErrorReporter;
import app.hybrid.HybridAttributeMapper;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.hybrid.HybridSetup;
import app.hybrid.RequestHeadersFactory;
import app.analytics.GatheringReporter;
import app.leads.CursorLeadsSource;
import app.location.LocationProvider;
import app.map.Identifiable;
import app.map.MapViewportLogger;
import dorsarel.MapViewTypeProvider;
import app.map2.ClusterRenderer;
import app.map2.IconCache;
import app.map2.MarkerIconCache;
import app.map2.MarkerIconProvider;
import app.map2.MarkerOptionsFactory;
import app.onboarding.MultiCallback;
import app.permissions2.InteractionsHolder;
import telderen.worklist.FilterOperationsKt;
import org.chalup.microorm.MicroOrm;
import agenda.map.RuntimePermissions;
import app.locationpicker2.DistanceMeasurer;
import app.locationpicker2.GeocodingComponents;
import app.locationpicker2.LocationResultStore;
import app.locationpicker2.MapSettingsReader;
import app.locationpicker2.ReverseGeocoder;
import app.locationpicker3.MapItemsToMarkers;
import app.injection.SingletonProviders;
import app.reactive.RxSchedulers;
import app.garsaria.ActiveLeadsOperationRewriter;
import app.almetec.CustomFieldInfoFetcher;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;
import app.background.HybridListConfig;
import app.background.HybridQueryType;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.sync4.CrossProcessSyncStorage;
import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.WorkingListKeyMapper;
import app.working.WorkingListRepository;
import app.list.filters.WorkingListIdentifierProvider;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.location_picker.LocationPickerModule;
import com.selratia.base.ui.map.location_picker.presenter.PresenterState;
import com.selratia.base.ui.map.location_picker.view.AndroidLocationPickerView;
import com.selratia.base.ui.map.representation.HybridMapModule;
import com.selratia.base.ui.map.representation.model.CacheUsageSource;
import com.selratia.base.ui.map.representation.model.CacheUsageSourceImpl;
import com.selratia.base.ui.map.representation.model.MarkerCountProvider;
import com.selratia.base.ui.map.representation.model.EntityTypeSetRepository;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecDataSource;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecsSource;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider;
import com.selratia.base.ui.map.representation.model.LeadInfoSource;
import com.selratia.base.ui.map.representation.model.LeadLocationRepository;
import com.selratia.base.ui.map.representation.model.GeoEntityLoader;
import com.selratia.base.ui.map.representation.model.LocalMapDataRequest;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.map.representation.model.LocalObjectsSource;
import com.selratia.base.ui.map.representation.model.MapDataHolder;
import com.selratia.base.ui.map.representation.model.MapDataRepository;
import com.selratia.base.ui.map.representation.model.MapEntityListSource;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.representation.model.MapOperationsPresenterModel;
import com.selratia.base.ui.map.representation.model.MapSmartListsFilter;
import com.selratia.base.ui.map.representation.model.MarkerObservableFactory;
import com.selratia.base.ui.map.representation.model.MarkerLoaders;
import com.selratia.base.ui.map.representation.model.StatisticsFetcher;
import com.selratia.base.ui.map.representation.model.WorkingListSourceAdapter;
import com.selratia.base.ui.map.settings.model.MapSettingsDataSource;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.google.gson.Gson;

/**
 * Dependency wiring for the location picker screen.
 */
public final class LocationPickerComponent {
    /**
     * Supplies the picker fragment, the fragment manager, shared preferences, location permissions
     * and the view and model wrappers. Most builders call providesFragment again each time they
     * need the fragment rather than holding one reference.
     */
    public final LocationPickerModule locationPickerModule;

    /**
     * Supplies the loader manager, the context host for loader observables, the working list key
     * provider and the lead statuses fetcher.
     */
    public final FilteringManagerModule filteringManagerModule;

    /**
     * Application-wide source of the context, content resolver, Gson, MicroOrm, analytics, the
     * interactions reporter and the network helpers used for remote requests.
     */
    public final ApplicationComponentImpl appComponent;

    /**
     * Every map data object passes through a provide method of this module, which returns what is
     * actually used and may wrap or replace the object it is given.
     */
    public final HybridMapModule hybridMapModule;

    /**
     * Supplies the activity, activity helpers and the location provider. The same instance is also
     * handed to every SwitchingProvider.
     */
    public final ActivityComponentImpl activityComponent;

    /**
     * Switch id 0. It is cached, so the presenter and any other caller share one view.
     */
    public final Provider<LocationPickerView> providesLocationPickerViewProvider;

    /**
     * Switch id 1. Its get() reads the view and model providers, so the first presenter request
     * also builds both of them.
     */
    public final Provider<app.locationpicker3.LocationPickerPresenter> providesLocationPickerPresenterProvider;

    /**
     * Switch id 3. It is cached, so every smart list data source built by
     * createSmartListDataSource reads lead statuses through one CursorLeadsSource.
     */
    public final Provider<CursorLeadsSource> providesLeadsSourceProvider;

    /**
     * Switch id 4. It is cached, so the three parser holders built in case 2 all wrap the same
     * ParserFactory.
     */
    public final Provider<ParserFactory> providesAttributeDataParsersFactoryProvider;

    /**
     * Switch id 2, the picker model that is built from the largest part of the graph.
     */
    public final Provider<LocationPickerModel> providesLocationPickerPresenter2Provider;

    /**
     * Switch id 5. It is cached, and the marker repository in case 2 reads it.
     */
    public final Provider<GeoEntityRepository> providesVisitAssociationsFetcherProvider;

    /**
     * Switch id 6. It is cached, so both LocalObjectsInfoSource wrappers in case 2 sit over one
     * EntityTypeSetRepository.
     */
    public final Provider<EntityTypeSetRepository> providesLocalObjectsRepositoryProvider;

    /**
     * Switch id 7. It is cached, so the local leads info fetcher and the context info fetcher in
     * case 2 share one LeadLocationRepository.
     */
    public final Provider<LeadLocationRepository> providesLocalLeadsInfoFetcherProvider;

    /**
     * Switch id 8, with no DoubleCheck and a raw type. Each get() returns a new
     * NearbyFilterResolver as Object, which case 2 casts.
     */
    public final SwitchingProvider providesNearbyFilterResolverProvider;

    /**
     * Stores the modules and parent components first, because every SwitchingProvider reads them
     * back through this component when get() runs. No binding is built here.
     */
    public LocationPickerComponent(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, LocationPickerModule locationPickerModule, FilteringManagerModule filteringManagerModule, HybridMapModule hybridMapModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.locationPickerModule = locationPickerModule;
        this.filteringManagerModule = filteringManagerModule;
        this.hybridMapModule = hybridMapModule;
        // DoubleCheck.provider delays the build until the first get() and then returns that same
        // instance on later calls.
        this.providesLocationPickerViewProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 0));
        this.providesLeadsSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 3));
        this.providesAttributeDataParsersFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 4));
        this.providesVisitAssociationsFetcherProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 5));
        this.providesLocalObjectsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 6));
        this.providesLocalLeadsInfoFetcherProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 7));
        // This provider stays unwrapped, so nothing is cached for it. Each request runs case 8
        // again and reads the activity's location provider again.
        this.providesNearbyFilterResolverProvider = new SwitchingProvider<>(appComponent, activityComponent, this, 8);
        // Providers are only read inside get(), so the order of assignment matters only if
        // something calls get() before the constructor finishes. Here the presenter and model come
        // last, after everything they read.
        this.providesLocationPickerPresenter2Provider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 2));
        this.providesLocationPickerPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityComponent, this, 1));
    }

    /**
     * Builds a new remote smart list loader on each call. It joins the map's attribute, sort and
     * context sources and a lead status rewriter into GeoDataDependencies, then adds a new
     * file-backed response cache and a new API client. Callers that need separate loaders, such as
     * case 2 with its marker and remote leads paths, call it more than once.
     */
    public final GeoDataSourceLoader createSmartListDataSource() {
        HybridMapModule hybridMapModule = this.hybridMapModule;
        // checkNotNull passes the value through unchanged when it is non-null. A null from the
        // module throws NullPointerException before anything else is built.
        AttributeSource attributeSource = hybridMapModule.providesGeoDataAttributesProvider();
        Preconditions.checkNotNull(attributeSource);
        // The sort provider and the context provider each get their own QuadeNexStateFetcher
        // and their own WorkingListIdentifierProvider. Each call to createQuadeNexStateFetcher
        // builds a new one, so the two never share an instance.
        QuadeNexStateFetcher sortSpecStateFetcher = createQuadeNexStateFetcher();
        LocationPickerModule locationPickerModule = this.locationPickerModule;
        Fragment fragment = locationPickerModule.providesFragment();
        Preconditions.checkNotNull(fragment);
        // This identifier provider comes from a second FragmentWorkingListProvider over the same
        // fragment. It is separate from the one built inside createQuadeNexStateFetcher.
        WorkingListSource sortIdentifierProvider = hybridMapModule.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(fragment));
        Preconditions.checkNotNull(sortIdentifierProvider);
        // The module may wrap the MapEntityListSource. The wrapped result is what goes into
        // GeoDataDependencies as the sort provider.
        EntityTypeSpecDataSource sortProvider = hybridMapModule.providesGeoDataSortProvider(new MapEntityListSource(sortSpecStateFetcher,
                sortIdentifierProvider));
        Preconditions.checkNotNull(sortProvider);
        // Second, independent state fetcher, used for the context provider.
        QuadeNexStateFetcher contextSpecStateFetcher = createQuadeNexStateFetcher();
        Fragment contextFragment = locationPickerModule.providesFragment();
        Preconditions.checkNotNull(contextFragment);
        WorkingListSource contextIdentifierProvider = hybridMapModule.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(contextFragment));
        Preconditions.checkNotNull(contextIdentifierProvider);
        LeadEntitySource contextProvider = hybridMapModule.providesHybridContextProvider(new WorkingListSourceAdapter(contextSpecStateFetcher,
                contextIdentifierProvider));
        Preconditions.checkNotNull(contextProvider);
        // The cached CursorLeadsSource feeds lead statuses into the rewriter, so repeated calls to
        // this method don't open new lead cursors for status lookup.
        CursorLeadsSource leadsSource = providesLeadsSourceProvider.get();
        LeadsSource statusesFetcher = filteringManagerModule.provideLeadsStatusesFetcher(leadsSource);
        Preconditions.checkNotNull(statusesFetcher);
        ActiveLeadsOperationRewriter operationRewriter = new ActiveLeadsOperationRewriter(statusesFetcher);
        // The rewriter reaches GeoDataDependencies only through this MultiCallback.
        MultiCallback callback = new MultiCallback(operationRewriter);
        GeoDataDependencies dependencies = new GeoDataDependencies(attributeSource, sortProvider, contextProvider, callback);
        // A fresh ResponseStore with its own FileCache object, over the directory the module
        // provides.
        ResponseStore mapItemsCache = createMapItemsCache();
        ApplicationComponentImpl appComponent = this.appComponent;
        // Session tracker, Gson and request interceptor are the same three network inputs that
        // case 2 passes to ReverseGeocoder, here used for the smart list client.
        ApiClient sessionTracker = appComponent.createSessionTracker();
        SingletonModule singletonModule = appComponent.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        ApiEndpoints requestInterceptor = appComponent.createRequestInterceptor();
        // The request filter pipeline: the codec and attribute mapper feed HybridListConfig. The
        // converter combines HybridSetup, with its header factory, and HybridContext, which is
        // keyed by the current user id.
        SmartFilterCodec filterCodec = new SmartFilterCodec();
        HybridAttributeMapper attributeMapper = new HybridAttributeMapper();
        RequestHeadersFactory headersFactory = new RequestHeadersFactory();
        HybridSetup hybridSetup = new HybridSetup(headersFactory);
        // A null user id provider fails here, before the converter and request factory are built.
        HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        Preconditions.checkNotNull(currentUserIdProvider);
        HybridContext hybridContext = new HybridContext(currentUserIdProvider);
        HybridFilterConverter filterConverter = new HybridFilterConverter(hybridSetup, hybridContext);
        HybridListConfig listConfig = new HybridListConfig(filterCodec, attributeMapper, filterConverter);
        // The EntityFilterConfig gets its own clock, separate from the clocks in the response
        // cache.
        DefaultClock clock = new DefaultClock();
        HybridQueryType requestType = hybridMapModule.provideRequestType();
        Preconditions.checkNotNull(requestType);
        Fragment entityFragment = locationPickerModule.providesFragment();
        Preconditions.checkNotNull(entityFragment);
        ContentResolver resolver = appComponent.getContentResolver();
        // LazyEntityTypeProvider is given the resolver and the fragment, and the module may wrap
        // it. Fetching the fragment again keeps this independent of the sort and context fragments
        // fetched above.
        EntityTypeProvider entityTypeProvider = hybridMapModule.providesEntityTypeProvider(new LazyEntityTypeProvider(resolver,
                entityFragment));
        Preconditions.checkNotNull(entityTypeProvider);
        // EntityFilterConfig bundles the list config, clock, request type and entity types. The
        // module turns it into the request definition the API client uses.
        HybridSmartListDefinition requestFactory = hybridMapModule.providesHybridSmartListRequestFactory(new EntityFilterConfig(listConfig, clock, requestType, entityTypeProvider));
        Preconditions.checkNotNull(requestFactory);
        RxSchedulers schedulers = singletonModule.provideRxSchedulers();
        Preconditions.checkNotNull(schedulers);
        // The client takes the session tracker, Gson, interceptor, request definition and Rx
        // schedulers. The module may wrap it before it reaches the loader.
        HybridSmartListApi smartListApi = hybridMapModule.providesHybridSmartListApiClient(new HybridSmartListApiClient(sessionTracker, gson, requestInterceptor, requestFactory, schedulers));
        Preconditions.checkNotNull(smartListApi);
        // The loader combines the dependencies, the new response cache and the API client.
        return new GeoDataSourceLoader(dependencies, mapItemsCache, smartListApi);
    }

    /**
     * Builds a new QuadeNexStateFetcher on every call. It reads the working list selected for
     * the picker fragment, together with the current spec provider, which is aware of draft
     * restore mode.
     */
    public final QuadeNexStateFetcher createQuadeNexStateFetcher() {
        // The fragment is fetched again on every call, so each fetcher reads the working list
        // selection of whichever fragment the module returns now.
        Fragment fragment = locationPickerModule.providesFragment();
        Preconditions.checkNotNull(fragment);
        FragmentWorkingListProvider workingListProvider = new FragmentWorkingListProvider(fragment);
        HybridMapModule hybridMapModule = this.hybridMapModule;
        // Identifier provider that reads the working list id chosen for the fragment, passed
        // through the module.
        WorkingListSource identifierProvider = hybridMapModule.provideWorkingListIdentifierProvider(workingListProvider);
        Preconditions.checkNotNull(identifierProvider);
        ApplicationComponentImpl appComponent = this.appComponent;
        // Taken from the application component's provider and passed straight into
        // WorkingListViewDataLoader.
        app.attributes3.CardsSource solleVio = appComponent.solleVioProvider.get();
        Context context = appComponent.getContext();
        // Draft restore mode is read from the application context through DraftRestoreModeFactory,
        // and the module may wrap the result.
        WorkingListRepository draftRestoreMode = hybridMapModule.providesIsInDraftRestoreMode(new DraftRestoreModeFactory(context));
        Preconditions.checkNotNull(draftRestoreMode);
        SmartFilterCodec filterCodec = new SmartFilterCodec();
        // The spec provider combines the draft restore mode with a fresh SmartFilterCodec, so the
        // current spec depends on whether a draft is being restored.
        app.lambdas.WorkingListSource specProvider = hybridMapModule.providesCurrentQuadeNexProvider(new DraftAwareWorkingListSource(draftRestoreMode, filterCodec));
        Preconditions.checkNotNull(specProvider);
        // WorkingListViewDataLoader combines the identifier provider, the CardsSource and the spec
        // provider. The module's returned fetcher is what callers get.
        QuadeNexStateFetcher specStateFetcher = hybridMapModule.provideQuadeNexStateFetcher(new WorkingListViewDataLoader(identifierProvider, solleVio, specProvider));
        Preconditions.checkNotNull(specStateFetcher);
        return specStateFetcher;
    }

    /**
     * Builds a new file-backed cache of smart list responses on each call. Case 2 and
     * createSmartListDataSource each get their own instance, while the module decides the
     * directory, read policy and clean-up.
     */
    public final ResponseStore createMapItemsCache() {
        ApplicationComponentImpl appComponent = this.appComponent;
        Gson gson = SingletonProviders.provideGson(appComponent.singletonModule);
        DefaultClock clock = new DefaultClock();
        Context context = appComponent.getContext();
        // HybridMapCache over the application context is what the module turns into the cache
        // directory.
        HybridMapCache mapCache = new HybridMapCache(context);
        HybridMapModule hybridMapModule = this.hybridMapModule;
        FileDirectory directory = hybridMapModule.providesDirProvider(mapCache);
        Preconditions.checkNotNull(directory);
        // AgeBasedPolicy gets a clock of its own, separate from the clock FileCache uses, so both
        // compare ages through DefaultClock instances.
        DefaultClock policyClock = new DefaultClock();
        CachePolicy getPolicy = hybridMapModule.provideFileGetPolicy(new AgeBasedPolicy(policyClock));
        Preconditions.checkNotNull(getPolicy);
        // NoOpCleanUp is the default given to the module, which may substitute another strategy.
        CleanUpStrategy cleanUpPolicy = hybridMapModule.providesCleanUpPolicy(new NoOpCleanUp());
        Preconditions.checkNotNull(cleanUpPolicy);
        // FileCache takes its clock, directory, read policy and clean-up strategy.
        // FileResponseStore then stores responses in it.
        FileCache fileCache = new FileCache(clock, directory, getPolicy, cleanUpPolicy);
        SmartFilterCodec filterCodec = new SmartFilterCodec();
        Gson parserGson = SingletonProviders.provideGson(appComponent.singletonModule);
        GatheringReporter interactions = appComponent.interactionsProvider.get();
        // Parsing uses a second Gson lookup from the same singleton module and reports through the
        // interactions reporter.
        HybridCacheJsonParser jsonParser = new HybridCacheJsonParser(parserGson, interactions);
        // FileResponseStore combines Gson, the file cache, a filter codec and the parser. The
        // module may wrap it.
        ResponseStore mapItemsCache = hybridMapModule.providesMapItemsCache(new FileResponseStore(gson, fileCache, filterCodec, jsonParser));
        Preconditions.checkNotNull(mapItemsCache);
        return mapItemsCache;
    }

    /**
     * Builds a new LoaderObservableFactory over the module's context host on each call. Cases 4 to
     * 7 and the local and server object sources in case 2 each get their own factory.
     */
    public final LoaderObservableFactory createLoaderObservablesFactory() {
        FilteringManagerModule filteringManagerModule = this.filteringManagerModule;
        ScreenHost contextHost = filteringManagerModule.provideContextHost();
        Preconditions.checkNotNull(contextHost);
        LoaderObservableFactory observablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
        Preconditions.checkNotNull(observablesFactory);
        return observablesFactory;
    }

    /**
     * Builds the binding selected by {@code id} each time it is asked for.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Shared with the component. Cases 3 and 7 read it directly, the other cases go through
         * component.appComponent, and both point to the same object.
         */
        public final ApplicationComponentImpl appComponent;

        /**
         * The same activity component the owning LocationPickerComponent holds. Case 8 reads it
         * directly.
         */
        public final ActivityComponentImpl activityComponent;

        /**
         * Owning component, whose modules, providers and create methods the switch cases use.
         */
        public final LocationPickerComponent component;

        /**
         * Selects which binding get() builds. Only 0 through 8 are handled; any other value throws
         * AssertionError.
         */
        public final int id;

        /**
         * Only stores the references, so nothing is built until get() is called.
         */
        public SwitchingProvider(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, LocationPickerComponent component, int id) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.component = component;
            this.id = id;
        }

        /**
         * Builds the binding for id, with no caching of its own; caching comes from DoubleCheck
         * where the component applies it. Each return is an unchecked cast to T, so an id paired
         * with a field of the wrong type only fails with ClassCastException where the value is
         * used.
         */
        @Override
        public final T get() {
            ApplicationComponentImpl appComponent = this.appComponent;
            LocationPickerComponent component = this.component;
            int id = this.id;
            switch (id) {
                // View binding: collects the activity, fragment manager, actions presenter, marker
                // options adapter, location permissions and sync storage, then lets the module
                // wrap the Android view.
                case 0:
                    {
                        LocationPickerModule pickerModule = component.locationPickerModule;
                        ActivityComponentImpl parentActivityComponent = component.activityComponent;
                        Activity activity = parentActivityComponent.activityModule.provideActivity();
                        Preconditions.checkNotNull(activity);
                        LocationPickerModule module = component.locationPickerModule;
                        FragmentManager manager = module.providesFragmentManager();
                        Preconditions.checkNotNull(manager);
                        ActionsPresenter actionsPresenter = parentActivityComponent.activityHelper();
                        // Marker icons combine an IconCache, a context-backed MarkerIconCache and
                        // a ClusterRenderer into one MarkerIconProvider. The module turns that
                        // into the map data adapter.
                        IconCache iconCache = new IconCache();
                        ApplicationComponentImpl parentAppComponent = component.appComponent;
                        Context context = parentAppComponent.getContext();
                        MarkerIconCache markerIconCache = new MarkerIconCache(context);
                        Context rendererContext = parentAppComponent.getContext();
                        ClusterRenderer clusterRenderer = new ClusterRenderer(rendererContext);
                        MarkerOptionsFactory mapDataAdapter = module.providesMapDataAdapter(new MarkerIconProvider(iconCache, markerIconCache, clusterRenderer));
                        Preconditions.checkNotNull(mapDataAdapter);
                        // Permissions are built from the activity component's fragment activity
                        // helper. Case 1 builds its own set the same way.
                        RuntimePermissions permissions = module.provideLocationPermissions(parentActivityComponent.fragmentActivityHelper());
                        Preconditions.checkNotNull(permissions);
                        // The sync storage takes a fresh activity lookup and network stats from
                        // the static factory on the application component.
                        Activity syncActivity = parentActivityComponent.activityModule.provideActivity();
                        Preconditions.checkNotNull(syncActivity);
                        InteractionsHolder networkStats = ApplicationComponentImpl.createNetworkStats(parentAppComponent);
                        CrossProcessSyncStorage syncStorage = new CrossProcessSyncStorage(syncActivity, networkStats);
                        // The module's returned view, not the AndroidLocationPickerView itself, is
                        // what all cached users receive.
                        LocationPickerView view = pickerModule.provideView(new AndroidLocationPickerView(activity, manager, actionsPresenter, mapDataAdapter, permissions, syncStorage));
                        Preconditions.checkNotNull(view);
                        return (T) view;
                    }
                // Presenter binding: presenter state and target come from the picker module, while
                // view and model come from the cached providers, so the presenter works on the
                // same instances as anyone else holding them.
                case 1:
                    {
                        PresenterState state = component.locationPickerModule.providesPresenterState();
                        Preconditions.checkNotNull(state);
                        LocationPickerModule pickerModule = component.locationPickerModule;
                        LocationPickerTarget target = pickerModule.provideLocationPickerTarget();
                        Preconditions.checkNotNull(target);
                        LocationPickerView view = component.providesLocationPickerViewProvider.get();
                        LocationPickerModel model = component.providesLocationPickerPresenter2Provider.get();
                        // MapItemsToMarkers, passed through the module, is the adapter the
                        // presenter uses to turn map items into markers.
                        MarkerFlowFactory itemAdapter = pickerModule.providesMapItemAdapter(new MapItemsToMarkers());
                        Preconditions.checkNotNull(itemAdapter);
                        GatheringReporter interactions = component.appComponent.interactionsProvider.get();
                        Identifiable identifierProvider = pickerModule.providesStringIdentifierProvider();
                        Preconditions.checkNotNull(identifierProvider);
                        // The viewport logger reports through the interactions reporter, tagged by
                        // the module's string identifier provider.
                        MapViewportLogger viewportLogger = new MapViewportLogger(interactions, identifierProvider);
                        RuntimePermissions permissions = pickerModule.provideLocationPermissions(component.activityComponent.fragmentActivityHelper());
                        Preconditions.checkNotNull(permissions);
                        // The presenter takes seven arguments in this order: state, target, view,
                        // model, marker adapter, viewport logger and permissions.
                        return (T) new app.locationpicker3.LocationPickerPresenter(state, target, view, model, itemAdapter, viewportLogger, permissions);
                    }
                // Model binding: builds location, geocoding, result storage, visit mode settings,
                // entity types, the hybrid map data source and the layer setting, then lets the
                // module wrap the model.
                case 2:
                    {
                        LocationPickerModule pickerModule = component.locationPickerModule;
                        // The location provider is read from the activity component's own
                        // provider.
                        LocationProvider locationProvider = component.activityComponent.locationProvider.get();
                        LocationPickerModule module = component.locationPickerModule;
                        Fragment fragment = module.providesFragment();
                        Preconditions.checkNotNull(fragment);
                        MapSettingsReader settingsReader = new MapSettingsReader(fragment);
                        ApplicationComponentImpl parentAppComponent = component.appComponent;
                        ApiClient sessionTracker = parentAppComponent.createSessionTracker();
                        ApiEndpoints requestInterceptor = parentAppComponent.createRequestInterceptor();
                        SingletonModule singletonModule = parentAppComponent.singletonModule;
                        Gson gson = SingletonProviders.provideGson(singletonModule);
                        // ReverseGeocoder uses Gson, the request interceptor and the session
                        // tracker. The module may wrap it, and it is paired with the distance
                        // calculator below.
                        ReverseGeocoderContract geocoding = module.providesReversedGeocoder(new ReverseGeocoder(gson, requestInterceptor, sessionTracker));
                        Preconditions.checkNotNull(geocoding);
                        DistanceMeasurer distanceCalculator = singletonModule.providesDistanceCalculator();
                        Preconditions.checkNotNull(distanceCalculator);
                        GeocodingComponents geocodingComponents = new GeocodingComponents(geocoding, distanceCalculator);
                        Gson storeGson = singletonModule.provideGson();
                        Preconditions.checkNotNull(storeGson);
                        SharedPreferences preferences = module.providesSharedPreferences(parentAppComponent.getContext());
                        Preconditions.checkNotNull(preferences);
                        // The result store serializes through the singleton module's Gson into the
                        // module's shared preferences.
                        LocationResultStore resultStore = new LocationResultStore(storeGson, preferences);
                        // Visit mode preferences get their own preferences lookup and their own
                        // settings reader over a fresh fragment lookup.
                        SharedPreferences visitModeSharedPreferences = module.providesSharedPreferences(parentAppComponent.getContext());
                        Preconditions.checkNotNull(visitModeSharedPreferences);
                        Fragment settingsFragment = module.providesFragment();
                        Preconditions.checkNotNull(settingsFragment);
                        MapSettingsReader visitModeSettingsReader = new MapSettingsReader(settingsFragment);
                        // The key mapper, passed through the filtering module, lets
                        // MapSettingsDataSource derive preference keys from the working list
                        // settings.
                        DefaultWorkingListKeyMapper keyMapper = new DefaultWorkingListKeyMapper();
                        FilteringManagerModule filteringModule = component.filteringManagerModule;
                        WorkingListKeyMapper keyProvider = filteringModule.provideKeyProvider(keyMapper);
                        Preconditions.checkNotNull(keyProvider);
                        MapSettingsDataSource settingsDataSource = new MapSettingsDataSource(visitModeSettingsReader,
                                keyProvider);
                        MapVisitModePreferences visitModePreferences = new MapVisitModePreferences(visitModeSharedPreferences,
                                settingsDataSource);
                        Fragment entityFragment = module.providesFragment();
                        Preconditions.checkNotNull(entityFragment);
                        ContentResolver resolver = parentAppComponent.getContentResolver();
                        // This entity type provider goes straight into the model without the
                        // hybrid module's providesEntityTypeProvider, while the spec and filter
                        // paths below pass theirs through it.
                        LazyEntityTypeProvider entityTypeProvider = new LazyEntityTypeProvider(resolver,
                                entityFragment);
                        // Local objects and server objects each get their own loader observable
                        // factory and MicroOrm lookup. LocalMapDataRequest then combines the two.
                        LoaderObservableFactory localObservables = component.createLoaderObservablesFactory();
                        MicroOrm localOrm = singletonModule.provideMicroOrm();
                        Preconditions.checkNotNull(localOrm);
                        SmartFilterCodec localCodec = new SmartFilterCodec();
                        LocalObjectsSource localObjects = new LocalObjectsSource(localObservables,
                                localOrm, localCodec);
                        LoaderObservableFactory serverObservables = component.createLoaderObservablesFactory();
                        MicroOrm serverOrm = singletonModule.provideMicroOrm();
                        Preconditions.checkNotNull(serverOrm);
                        MarkerLoaders serverObjects = new MarkerLoaders(serverObservables,
                                serverOrm);
                        LocalMapDataRequest localMapData = new LocalMapDataRequest(localObjects,
                                serverObjects);
                        // The first remote loader feeds the marker repository through
                        // GeoDataCache. A second remote loader, built below, feeds the
                        // remote leads info fetcher.
                        GeoDataSourceLoader smartListDataSource = component.createSmartListDataSource();
                        // The same cached ParserFactory feeds this holder and the two holders
                        // built below.
                        ParserFactory parserFactory = component.providesAttributeDataParsersFactoryProvider.get();
                        ParsersFactoryHolder parsersHolder = new ParsersFactoryHolder(parserFactory);
                        GatheringReporter interactions = parentAppComponent.interactionsProvider.get();
                        SmartFilterCodec reporterCodec = new SmartFilterCodec();
                        HybridErrorReporter errorReporter = new HybridErrorReporter(interactions, reporterCodec);
                        HybridErrorBatchReporter batchReporter = new HybridErrorBatchReporter(errorReporter);
                        // GeoDataCache combines the batch error reporter, the first remote loader
                        // and the parser holder. The marker repository reads it as its leads data
                        // source.
                        GeoDataCache leadsDataSource = new GeoDataCache(batchReporter, smartListDataSource, parsersHolder);
                        // The marker loader gets its own response cache instance, separate from
                        // the one inside the remote loader above.
                        ResponseStore mapItemsCache = component.createMapItemsCache();
                        ParserFactory loaderParserFactory = component.providesAttributeDataParsersFactoryProvider.get();
                        ParsersFactoryHolder loaderParsersHolder = new ParsersFactoryHolder(loaderParserFactory);
                        HybridMapModule hybridModule = component.hybridMapModule;
                        AttributeSource attributeSource = hybridModule.providesGeoDataAttributesProvider();
                        Preconditions.checkNotNull(attributeSource);
                        GeoMarkerLoader markerLoader = new GeoMarkerLoader(mapItemsCache, loaderParsersHolder, attributeSource);
                        GeoEntityRepository visitAssociations = component.providesVisitAssociationsFetcherProvider.get();
                        // The marker repository combines the remote lead data, cached markers and
                        // the cached visit associations.
                        GeoMarkerRepository markerRepository = new GeoMarkerRepository(leadsDataSource, markerLoader, visitAssociations);
                        // Local objects info from the cached repository, passed through the
                        // module. A second wrapper over the same repository is made below for the
                        // map data source.
                        LocalObjectsInfoSource localObjectsInfo = hybridModule.providesLocalObjectsInfoProvider(component.providesLocalObjectsRepositoryProvider.get());
                        Preconditions.checkNotNull(localObjectsInfo);
                        SyncCheck analytics = parentAppComponent.getAnalytics();
                        MapSmartListsFilter smartListsFilter = new MapSmartListsFilter(analytics);
                        ParserFactory remoteParserFactory = component.providesAttributeDataParsersFactoryProvider.get();
                        ParsersFactoryHolder remoteParsersHolder = new ParsersFactoryHolder(remoteParserFactory);
                        GeoDataSourceLoader remoteDataSource = component.createSmartListDataSource();
                        GatheringReporter remoteInteractions = parentAppComponent.interactionsProvider.get();
                        SmartFilterCodec remoteCodec = new SmartFilterCodec();
                        HybridErrorReporter remoteErrorReporter = new HybridErrorReporter(remoteInteractions, remoteCodec);
                        HybridErrorBatchReporter remoteBatchReporter = new HybridErrorBatchReporter(remoteErrorReporter);
                        // The remote leads info fetcher has its own loader, error reporter and
                        // parser holder. Only the ParserFactory and the interactions reporter it
                        // reads are shared with the marker path.
                        LeadInfoSource remoteLeadsInfo = hybridModule.providesRemoteLeadsInfoFetcher(new RemoteLeadsInfoRequest(remoteBatchReporter,
                                remoteDataSource, remoteParsersHolder));
                        Preconditions.checkNotNull(remoteLeadsInfo);
                        LeadInfoSource localLeadsInfo = hybridModule.providesLocalLeadsInfoFetcher(component.providesLocalLeadsInfoFetcherProvider.get());
                        Preconditions.checkNotNull(localLeadsInfo);
                        // MapDataRepository merges local object info, the smart list filter and
                        // both remote and local lead info into the leads info provider.
                        GeoEntityLoader leadsInfo = hybridModule.providesLeadsInfoProvider(new MapDataRepository(localObjectsInfo,
                                smartListsFilter, remoteLeadsInfo, localLeadsInfo));
                        Preconditions.checkNotNull(leadsInfo);
                        // Context info reads the same cached LeadLocationRepository as the local
                        // leads info fetcher above.
                        MarkerCountProvider contextInfo = hybridModule.providesContextInfoFetcher(component.providesLocalLeadsInfoFetcherProvider.get());
                        Preconditions.checkNotNull(contextInfo);
                        // The statistics fetcher is built from leads info and context info through
                        // MarkerObservableFactory.
                        StatisticsFetcher statisticsFetcher = hybridModule.providesStatisticsFetcher(new MarkerObservableFactory(leadsInfo,
                                contextInfo));
                        Preconditions.checkNotNull(statisticsFetcher);
                        LocalObjectsInfoSource sourceLocalObjectsInfo = hybridModule.providesLocalObjectsInfoProvider(component.providesLocalObjectsRepositoryProvider.get());
                        Preconditions.checkNotNull(sourceLocalObjectsInfo);
                        // The entity type spec path rebuilds entity types and visit mode
                        // preferences from fresh fragment, resolver and preference lookups,
                        // independent of those made for the model.
                        Fragment specFragment = module.providesFragment();
                        Preconditions.checkNotNull(specFragment);
                        ContentResolver specResolver = parentAppComponent.getContentResolver();
                        EntityTypeProvider specEntityTypes = hybridModule.providesEntityTypeProvider(new LazyEntityTypeProvider(specResolver,
                                specFragment));
                        Preconditions.checkNotNull(specEntityTypes);
                        SharedPreferences specSharedPreferences = module.providesSharedPreferences(parentAppComponent.getContext());
                        Preconditions.checkNotNull(specSharedPreferences);
                        Fragment specSettingsFragment = module.providesFragment();
                        Preconditions.checkNotNull(specSettingsFragment);
                        MapSettingsReader specSettingsReader = new MapSettingsReader(specSettingsFragment);
                        WorkingListKeyMapper specKeyProvider = filteringModule.provideKeyProvider(new DefaultWorkingListKeyMapper());
                        Preconditions.checkNotNull(specKeyProvider);
                        MapSettingsDataSource specSettingsDataSource = new MapSettingsDataSource(specSettingsReader,
                                specKeyProvider);
                        MapVisitModePreferences specVisitModePreferences = new MapVisitModePreferences(specSharedPreferences,
                                specSettingsDataSource);
                        // A fresh state fetcher, so the filters provider does not share fetcher
                        // state with the smart list loaders.
                        QuadeNexStateFetcher specStateFetcher = component.createQuadeNexStateFetcher();
                        FilterOperationsKt filterOperations = new FilterOperationsKt();
                        // Each call here yields a new NearbyFilterResolver over the activity's
                        // location provider, because that provider is uncached. The cast is needed
                        // because the field has a raw type.
                        ModelMapper specTweaker = hybridModule.provideAsyncQuadeNexTweaker((NearbyFilterResolver) component.providesNearbyFilterResolverProvider.get());
                        Preconditions.checkNotNull(specTweaker);
                        Fragment filtersFragment = module.providesFragment();
                        Preconditions.checkNotNull(filtersFragment);
                        ContentResolver filtersResolver = parentAppComponent.getContentResolver();
                        EntityTypeProvider filtersEntityTypes = hybridModule.providesEntityTypeProvider(new LazyEntityTypeProvider(filtersResolver,
                                filtersFragment));
                        Preconditions.checkNotNull(filtersEntityTypes);
                        // MapOperationsPresenterModel combines the state fetcher, filter
                        // operations, the nearby tweaker and entity types into the map filters
                        // provider.
                        MapFiltersProvider filtersProvider = hybridModule.providesMapFiltersProvider(new MapOperationsPresenterModel(specStateFetcher,
                                filterOperations, specTweaker, filtersEntityTypes));
                        Preconditions.checkNotNull(filtersProvider);
                        // Entity type specs combine entity types, visit mode preferences and the
                        // filters provider.
                        EntityTypeSpecsSource entityTypeSpecs = hybridModule.providesEntityTypeSpecsProvider(new MapDataProvider(specEntityTypes,
                                specVisitModePreferences, filtersProvider));
                        Preconditions.checkNotNull(entityTypeSpecs);
                        MapViewTypeProvider viewTypeProvider = hybridModule.provideMapViewTypeProvider();
                        Preconditions.checkNotNull(viewTypeProvider);
                        MapDataHolder mapDataHolder = new MapDataHolder(viewTypeProvider);
                        SyncCheck sourceAnalytics = parentAppComponent.getAnalytics();
                        MapSmartListsFilter sourceSmartListsFilter = new MapSmartListsFilter(sourceAnalytics);
                        // The data source takes local map data, markers, statistics, local object
                        // info, entity type specs, the map data holder and a second smart list
                        // filter with its own analytics lookup.
                        HybridGeoDataSource source = new HybridGeoDataSource(localMapData, markerRepository, statisticsFetcher, sourceLocalObjectsInfo, entityTypeSpecs, mapDataHolder, sourceSmartListsFilter);
                        SharedPreferences layerPreferences = module.providesSharedPreferences(parentAppComponent.getContext());
                        Preconditions.checkNotNull(layerPreferences);
                        Fragment layerFragment = module.providesFragment();
                        Preconditions.checkNotNull(layerFragment);
                        MapSettingsReader layerSettingsReader = new MapSettingsReader(layerFragment);
                        WorkingListKeyMapper layerKeyProvider = filteringModule.provideKeyProvider(new DefaultWorkingListKeyMapper());
                        Preconditions.checkNotNull(layerKeyProvider);
                        MapSettingsDataSource layerSettingsDataSource = new MapSettingsDataSource(layerSettingsReader,
                                layerKeyProvider);
                        // The layer setting reads the module's shared preferences, with keys from
                        // its own settings reader and key provider.
                        MapLayerSetting setting = new MapLayerSetting(layerPreferences, layerSettingsDataSource);
                        // The model is built from LocationPickerPresenter with eight inputs, and
                        // the module's returned LocationPickerModel is what gets cached.
                        LocationPickerModel model = pickerModule.providesModel(new LocationPickerPresenter(locationProvider, settingsReader, geocodingComponents, resultStore, visitModePreferences, entityTypeProvider, source, setting));
                        Preconditions.checkNotNull(model);
                        return (T) model;
                    }
                // Leads source binding: a LoaderObservable over the application context and the
                // filtering module's loader manager, with MicroOrm mapping rows and the content
                // resolver.
                case 3:
                    {
                        Context context = component.appComponent.getContext();
                        LoaderManager loaderManager = component.filteringManagerModule.provideLoaderManager();
                        Preconditions.checkNotNull(loaderManager);
                        LoaderObservable loaderObservable = new LoaderObservable(context, loaderManager);
                        MicroOrm microOrm = SingletonProviders.provideMicroOrm(appComponent.singletonModule);
                        ContentResolver resolver = appComponent.getContentResolver();
                        return (T) new CursorLeadsSource(loaderObservable, microOrm, resolver);
                    }
                case 4:
                    {
                        // Parser factory binding: SmartFilterFactory combines a MultiCallback over
                        // a new observables factory with custom field info read through a loader
                        // observable and MicroOrm.
                        HybridMapModule hybridModule = component.hybridMapModule;
                        LoaderObservableFactory observablesFactory = component.createLoaderObservablesFactory();
                        MultiCallback callback = new MultiCallback(8, observablesFactory);
                        ApplicationComponentImpl parentAppComponent = component.appComponent;
                        Context context = parentAppComponent.getContext();
                        LoaderManager loaderManager = component.filteringManagerModule.provideLoaderManager();
                        Preconditions.checkNotNull(loaderManager);
                        LoaderObservable loaderObservable = new LoaderObservable(context, loaderManager);
                        MicroOrm microOrm = SingletonProviders.provideMicroOrm(parentAppComponent.singletonModule);
                        CustomFieldInfoFetcher customFieldInfo = new CustomFieldInfoFetcher(loaderObservable, microOrm);
                        ParserFactory parserFactory = hybridModule.providesAttributeDataParsersFactory(new SmartFilterFactory(callback, customFieldInfo));
                        Preconditions.checkNotNull(parserFactory);
                        return (T) parserFactory;
                    }
                // Visit associations binding: a LastVisitsRepository on a new observables factory
                // and MicroOrm, passed through the hybrid module.
                case 5:
                    {
                        HybridMapModule hybridModule = component.hybridMapModule;
                        LoaderObservableFactory observablesFactory = component.createLoaderObservablesFactory();
                        MicroOrm microOrm = SingletonProviders.provideMicroOrm(component.appComponent.singletonModule);
                        GeoEntityRepository visitAssociations = hybridModule.providesVisitAssociationsFetcher(new LastVisitsRepository(observablesFactory, microOrm));
                        Preconditions.checkNotNull(visitAssociations);
                        return (T) visitAssociations;
                    }
                // Local objects repository binding: the module turns the cache usage source into
                // the server ids factory, and EntityTypeSetRepository wraps it.
                case 6:
                    {
                        LoaderObservableFactory observablesFactory = component.createLoaderObservablesFactory();
                        CacheUsageSourceImpl cacheUsage = new CacheUsageSourceImpl(observablesFactory);
                        CacheUsageSource serverIdsFactory = component.hybridMapModule.providesServerIdsForLocalDataFactory(cacheUsage);
                        Preconditions.checkNotNull(serverIdsFactory);
                        return (T) new EntityTypeSetRepository(serverIdsFactory);
                    }
                // Local leads info binding: it reads through a new observables factory, maps with
                // MicroOrm and decodes filters with a fresh codec.
                case 7:
                    {
                        LoaderObservableFactory observablesFactory = component.createLoaderObservablesFactory();
                        MicroOrm microOrm = SingletonProviders.provideMicroOrm(appComponent.singletonModule);
                        SmartFilterCodec filterCodec = new SmartFilterCodec();
                        return (T) new LeadLocationRepository(observablesFactory, microOrm, filterCodec);
                    }
                // Nearby filter binding: a new resolver each call, over the location provider that
                // the activity component currently returns.
                case 8:
                    {
                        LocationProvider locationProvider = this.activityComponent.locationProvider.get();
                        return (T) new NearbyFilterResolver(locationProvider);
                    }
                default:
                    // Reached only for an id outside 0 to 8. The error carries the bad id.
                    throw new AssertionError(id);
            }
        }
    }
}

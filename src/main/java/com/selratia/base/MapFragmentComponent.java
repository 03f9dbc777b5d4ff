/*
 * Wires the map screen's object graph in the Dagger style. The constructor creates one
 * SwitchingProvider per binding, each keyed by an integer id, and wraps all but id 3 in
 * DoubleCheck so each builds once and then returns the same instance. Nothing is built until a
 * provider's get() runs; it then switches on its id and assembles the object from the application
 * component, the activity component and the two modules. Id 1 pulls in most other providers to
 * build the ClusterDetailsDataSource through GeoMapItemSource, while loaderObservableFactory() is
 * rebuilt on every call.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.background.HybridListConfig;
import app.background.HybridQueryType;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListDefinition;
import cache.AgeBasedPolicy;
import cache.CleanUpStrategy;
import cache.FileCache;
import cache.CachePolicy;
import cache.NoOpCleanUp;
import app.onboarding.MultiCallback;
import app.clock.DefaultClock;
import map.clusterdetails.ClusterDetailsDataSource;
import map.clusterdetails.ClusterDetailsView;
import app.map.clusteredentities.ClusteredEntitiesAdapter;
import app.dataset.QuadeNexStateFetcher;
import app.dataset.WorkingListViewDataLoader;
import app.lambdas.WorkingListSource;
import app.lambdas.DraftAwareWorkingListSource;
import app.working.DraftRestoreModeFactory;
import app.working.representation.EntityTypeProvider;
import app.filtering3.FragmentWorkingListProvider;
import filters2.SmartFilterCodec;
import com.selratia.base.ui.map.settings.model.MapSettingsDataSource;
import app.geo.entities.GeoDataCache;
import app.geo.entities.GeoDataSourceDependencies;
import app.geo.entities.GeoEntityRepositories;
import app.geo.entities.GeoMapItemSource;
import app.geo.entities.RepositoryHolder;
import app.hybrid.HybridAttributeMapper;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.hybrid.HybridSetup;
import app.hybrid.RequestHeadersFactory;
import app.injection.SingletonProviders;
import app.leads.CursorLeadsSource;
import app.leads.LeadsSource;
import app.garsaria.ActiveLeadsOperationRewriter;
import app.location.LocationProvider;
import telderen.worklist.FilterOperationsKt;
import app.map.markers.AttributeSource;
import app.map.markers.EntityFilterConfig;
import app.map.markers.FileResponseStore;
import app.map.markers.GeoDataDependencies;
import app.map.markers.GeoDataSourceLoader;
import app.map.markers.GeoEntityRepository;
import app.map.markers.HybridMapCache;
import app.map.markers.LastVisitsRepository;
import app.map.markers.ParsersFactoryHolder;
import app.map.markers.ResponseStore;
import app.api.ApiEndpoints;
import app.reactive.RxSchedulers;
import app.analytics.GatheringReporter;
import api.ApiClient;
import app.almetec.ModelMapper;
import app.almetec.CustomFieldInfoFetcher;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.hybrid.smartlists.HybridErrorBatchReporter;
import app.hybrid.smartlists.HybridErrorReporter;
import app.attributes3.CardsSource;
import app.engage.SyncCheck;
import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.WorkingListKeyMapper;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.map.clustered_entities.ClusteredEntitiesModule;
import com.selratia.base.ui.map.clustered_entities.view.ClusteredEntitiesView;
import com.selratia.base.ui.map.representation.model.CacheUsageSourceImpl;
import com.selratia.base.ui.map.representation.model.MapOperationsPresenterModel;
import com.selratia.base.ui.map.representation.model.EntityTypeSetRepository;
import com.selratia.base.ui.map.representation.model.EntityTypeSpecDataSource;
import com.selratia.base.ui.map.representation.model.LeadEntitySource;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.map.representation.model.MapFiltersProvider;
import com.selratia.base.ui.map.representation.model.MapSmartListsFilter;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.ui.map.representation.model.CacheUsageSource;
import app.locationpicker2.MapSettingsReader;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.gson.Gson;

import java.util.List;
import app.working.WorkingListRepository;

public final class MapFragmentComponent {
  /**
   * Application-wide graph whose providers and singleton module supply the ORM, Gson, schedulers,
   * analytics and reporters to the bindings.
   */
  public final ApplicationComponentImpl appComponent;
  /**
   * Activity component; it supplies the layout inflater and the fragment activity through its
   * activity module.
   */
  public final ActivityComponentImpl fragmentModuleHolder;
  public final ClusteredEntitiesModule clusteredEntitiesModule;
  public final FilteringManagerModule filteringManagerModule;
  /**
   * Raw and unscoped, so every get() builds a new NearbyFilterResolver and returns Object, which
   * is why case 1 casts the result.
   */
  public final SwitchingProvider asyncTweakerProvider;
  public final dagger.internal.Provider<ParserFactory> attributeDataParsersFactoryProvider;
  /**
   * Each DoubleCheck-wrapped field below builds its value on the first get() and returns that same
   * value for the life of this component.
   */
  public final dagger.internal.Provider<ClusterDetailsView> clusteredEntitiesViewProvider;
  public final dagger.internal.Provider<WorkingListRepository> draftRestoreModeProvider;
  public final dagger.internal.Provider<ClusterDetailsDataSource> modelProvider;
  public final dagger.internal.Provider<CursorLeadsSource> leadsStatusesFetcherProvider;
  public final dagger.internal.Provider<EntityTypeSetRepository> localObjectsInfoProvider;
  public final dagger.internal.Provider<GeoEntityRepository> visitAssociationsFetcherProvider;
  public final dagger.internal.Provider<MarkerRepository> visitOutcomesFetcherProvider;

  /**
   * The id given to each SwitchingProvider must match the case in get() that builds the field's
   * declared type, because get() casts unchecked; id 1 paired with
   * Provider<ClusterDetailsDataSource> is what makes modelProvider return the
   * GeoMapItemSource-based model.
   */
  public MapFragmentComponent(final ApplicationComponentImpl appComponent, final ActivityComponentImpl fragmentModuleHolder, final ClusteredEntitiesModule clusteredEntitiesModule, final FilteringManagerModule filteringManagerModule) {
    this.appComponent = appComponent;
    this.fragmentModuleHolder = fragmentModuleHolder;
    this.clusteredEntitiesModule = clusteredEntitiesModule;
    this.filteringManagerModule = filteringManagerModule;
    // No get() runs here, so assignment order triggers no construction; modelProvider is still
    // assigned last, after every provider that case 1 reads.
    this.clusteredEntitiesViewProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 0));
    this.draftRestoreModeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 2));
    this.asyncTweakerProvider = new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 3);
    this.visitOutcomesFetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 4));
    this.leadsStatusesFetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 5));
    this.attributeDataParsersFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 6));
    this.localObjectsInfoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 7));
    this.visitAssociationsFetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 8));
    this.modelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponent, fragmentModuleHolder, this, 1));
  }

  /**
   * Builds a new factory on every call, asking the module for the host and then passing it the
   * FragmentLoaderObservableFactory; cases 1, 4, 6, 7 and 8 each call this, so they share no
   * instance unless the module returns one.
   */
  public final LoaderObservableFactory loaderObservableFactory() {
    FilteringManagerModule filteringManagerModule = this.filteringManagerModule;
    ScreenHost contextHost = filteringManagerModule.provideContextHost();
    // Fails at once if the module returns null, rather than passing null into
    // FragmentLoaderObservableFactory.
    dagger.internal.Preconditions.checkNotNullFromProvides(contextHost);
    LoaderObservableFactory loaderObservableFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
    dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservableFactory);
    return loaderObservableFactory;
  }

  /**
   * One class serves every binding of this component; providerId picks the recipe in get() and the
   * three component references give the recipes access to the graph.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final ApplicationComponentImpl appComponent;

    /**
     * Activity component; only case 3 reads it directly, while the other cases reach the activity
     * module through mapComponent.fragmentModuleHolder.
     */
    public final ActivityComponentImpl componentId;

    public final MapFragmentComponent mapComponent;

    /**
     * Selects the case in get(); values outside 0 to 8 fall to the default branch and throw
     * AssertionError on the first get(), not at construction.
     */
    public final int providerId;

    public SwitchingProvider(final ApplicationComponentImpl appComponent, final ActivityComponentImpl componentId, final MapFragmentComponent mapComponent, final int providerId) {
      this.appComponent = appComponent;
      this.componentId = componentId;
      this.mapComponent = mapComponent;
      this.providerId = providerId;
    }

    // Builds the binding selected by providerId.
    @Override
    public final T get() {
      MapFragmentComponent mapComponent = this.mapComponent;
      switch (this.providerId) {
        // Cluster details view: an adapter on the activity's inflater, wrapped in
        // ClusteredEntitiesView and passed to the module, whose result is what this binding
        // returns.
        case 0: {
          ClusteredEntitiesModule module = mapComponent.clusteredEntitiesModule;
          LayoutInflater inflater = mapComponent.fragmentModuleHolder.activityModule.providesLayoutInflater();
          dagger.internal.Preconditions.checkNotNullFromProvides(inflater);
          ClusteredEntitiesAdapter viewState = new ClusteredEntitiesAdapter(inflater);
          ClusterDetailsView view = module.providesView(new ClusteredEntitiesView(viewState));
          dagger.internal.Preconditions.checkNotNullFromProvides(view);
          // Unchecked cast: under erasure a wrong id-to-field pairing only surfaces as a
          // ClassCastException where the caller uses the value.
          return (T) view;
        }
        // Assembles the ClusterDetailsDataSource from six inputs to GeoMapItemSource; along the
        // way it calls get() on seven of this component's providers, six of them scoped, so the
        // first model request also builds those bindings.
        case 1: {
          ClusteredEntitiesModule module = mapComponent.clusteredEntitiesModule;
          EntityTypeProvider entityTypeProvider = module.providesEntityTypeProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(entityTypeProvider);
          Fragment fragment = module.provideFragment();
          dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
          // The fragment-based list identifier passes through the module, and its result feeds
          // WorkingListViewDataLoader together with the cards source and the draft-aware current
          // list source.
          app.deals.stages.WorkingListSource workingListIdentifierProvider = module.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(fragment));
          dagger.internal.Preconditions.checkNotNullFromProvides(workingListIdentifierProvider);
          ApplicationComponentImpl component = mapComponent.appComponent;
          CardsSource quadeNexStore = component.solleVioProvider.get();
          // Scoped instance from case 2, the same object any other reader of
          // draftRestoreModeProvider gets.
          WorkingListRepository draftRestoreMode = mapComponent.draftRestoreModeProvider.get();
          SmartFilterCodec specCodec = new SmartFilterCodec();
          WorkingListSource currentQuadeNexProvider = module.provideCurrentQuadeNexProvider(new DraftAwareWorkingListSource(draftRestoreMode, specCodec));
          dagger.internal.Preconditions.checkNotNullFromProvides(currentQuadeNexProvider);
          QuadeNexStateFetcher stateFetcher = module.provideQuadeNexStateFetcher(new WorkingListViewDataLoader(workingListIdentifierProvider, quadeNexStore, currentQuadeNexProvider));
          dagger.internal.Preconditions.checkNotNullFromProvides(stateFetcher);
          FilterOperationsKt mapFilterRules = new FilterOperationsKt();
          // The cast is needed because asyncTweakerProvider is a raw SwitchingProvider whose get()
          // returns Object; it holds only while case 3 keeps building a NearbyFilterResolver.
          ModelMapper tweaker = module.provideAsyncQuadeNexTweaker((NearbyFilterResolver) mapComponent.asyncTweakerProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(tweaker);
          // providesEntityTypeProvider is asked again rather than reusing entityTypeProvider, so
          // whether the filters and the model see one object depends on the module.
          EntityTypeProvider filtersEntityTypeProvider = module.providesEntityTypeProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(filtersEntityTypeProvider);
          MapFiltersProvider mapFiltersProvider = module.providesMapFiltersProvider(new MapOperationsPresenterModel(stateFetcher,
              mapFilterRules, tweaker, filtersEntityTypeProvider));
          dagger.internal.Preconditions.checkNotNullFromProvides(mapFiltersProvider);
          // Reading the companion makes sure the preferences class is initialized first.
          // Preferences are read from the application context, so they outlive the fragment.
          SharedPreferences preferences = module.providesSharedPreferences(component.getContext());
          dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
          Fragment settingsFragment = module.provideFragment();
          dagger.internal.Preconditions.checkNotNullFromProvides(settingsFragment);
          MapSettingsReader mapSettingsReader = new MapSettingsReader(settingsFragment);
          DefaultWorkingListKeyMapper defaultKeyMapper = new DefaultWorkingListKeyMapper();
          FilteringManagerModule filteringManagerModule = mapComponent.filteringManagerModule;
          // The module receives the default key mapper, and its result is what
          // MapSettingsDataSource combines with the fragment's map settings to back the visit-mode
          // preferences.
          WorkingListKeyMapper keyMapper = filteringManagerModule.provideKeyProvider(defaultKeyMapper);
          dagger.internal.Preconditions.checkNotNullFromProvides(keyMapper);
          MapSettingsDataSource settingsReader = new MapSettingsDataSource(mapSettingsReader, keyMapper);
          MapVisitModePreferences visitModePreferences = new MapVisitModePreferences(preferences, settingsReader);
          MarkerRepository visitOutcomesFetcher = mapComponent.visitOutcomesFetcherProvider.get();
          // A separate loader factory from those built in cases 4, 6, 7 and 8, since
          // loaderObservableFactory() builds one per call.
          LoaderObservableFactory loaderObservableFactory = mapComponent.loaderObservableFactory();
          SingletonModule singletonModule = component.singletonModule;
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singletonModule);
          SmartFilterCodec repositoriesCodec = new SmartFilterCodec();
          // Local entity repositories over the new loader factory, the ORM and a codec, held in a
          // RepositoryHolder that goes into GeoDataSourceDependencies below.
          GeoEntityRepositories repositories = new GeoEntityRepositories(loaderObservableFactory, microOrm, repositoriesCodec);
          RepositoryHolder repositoryHolder = new RepositoryHolder(repositories);
          AttributeSource attributeSource = module.providesGeoDataAttributesProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(attributeSource);
          EntityTypeSpecDataSource sortProvider = module.providesGeoDataSortProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(sortProvider);
          LeadEntitySource hybridContextProvider = module.providesHybridContextProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(hybridContextProvider);
          // Lead statuses come from the scoped CursorLeadsSource of case 5, passed through the
          // filtering module and wrapped twice before joining the attribute, sort and
          // hybrid-context sources.
          LeadsSource leadsSource = filteringManagerModule.provideLeadsStatusesFetcher(mapComponent.leadsStatusesFetcherProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(leadsSource);
          ActiveLeadsOperationRewriter leadStatusesProvider = new ActiveLeadsOperationRewriter(leadsSource);
          MultiCallback leadsCallback = new MultiCallback(leadStatusesProvider);
          GeoDataDependencies dependencies = new GeoDataDependencies(attributeSource, sortProvider, hybridContextProvider, leadsCallback);
          Gson gson = singletonModule.provideGson();
          dagger.internal.Preconditions.checkNotNullFromProvides(gson);
          // Two separate DefaultClock instances: this one goes to the FileCache itself, the next
          // to the AgeBasedPolicy that the module receives as the file get policy.
          DefaultClock cacheClock = new DefaultClock();
          Context context = component.getContext();
          // Cache files go under the directory the module returns for a HybridMapCache over the
          // application context.
          FileDirectory dirProvider = module.providesDirProvider(new HybridMapCache(context));
          dagger.internal.Preconditions.checkNotNullFromProvides(dirProvider);
          DefaultClock policyClock = new DefaultClock();
          CachePolicy getPolicy = module.provideFileGetPolicy(new AgeBasedPolicy(policyClock));
          dagger.internal.Preconditions.checkNotNullFromProvides(getPolicy);
          // NoOpCleanUp is offered to the module as the default; the module's return value is the
          // strategy the cache uses.
          CleanUpStrategy cleanUp = module.providesCleanUpPolicy(new NoOpCleanUp());
          dagger.internal.Preconditions.checkNotNullFromProvides(cleanUp);
          FileCache fileCache = new FileCache(cacheClock, dirProvider, getPolicy, cleanUp);
          SmartFilterCodec storeCodec = new SmartFilterCodec();
          Gson parserGson = singletonModule.provideGson();
          dagger.internal.Preconditions.checkNotNullFromProvides(parserGson);
          GatheringReporter parserReporter = component.interactionsProvider.get();
          HybridCacheJsonParser jsonParser = new HybridCacheJsonParser(parserGson, parserReporter);
          // The response store joins Gson, the file cache, a codec and a JSON parser that reports
          // through the interactions reporter; the module's result is what GeoDataSourceLoader
          // reads from.
          ResponseStore responseStore = module.providesMapItemsCache(new FileResponseStore(gson, fileCache, storeCodec, jsonParser));
          dagger.internal.Preconditions.checkNotNullFromProvides(responseStore);
          // Network side: the ApiClient from createSessionTracker, Gson, the endpoints and the
          // request factory built below combine into HybridSmartListApiClient.
          ApiClient sessionTracker = component.createSessionTracker();
          Gson apiGson = singletonModule.provideGson();
          dagger.internal.Preconditions.checkNotNullFromProvides(apiGson);
          ApiEndpoints requestInterceptor = component.createRequestInterceptor();
          SmartFilterCodec configCodec = new SmartFilterCodec();
          HybridAttributeMapper attributeMapper = new HybridAttributeMapper();
          RequestHeadersFactory headersFactory = new RequestHeadersFactory();
          HybridSetup hybridSetup = new HybridSetup(headersFactory);
          HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
          // The filter converter gets the request headers setup and the current user id context;
          // with the codec and attribute mapper it forms the list config behind the request
          // factory.
          HybridContext hybridContext = new HybridContext(currentUserIdProvider);
          HybridFilterConverter filterConverter = new HybridFilterConverter(hybridSetup, hybridContext);
          HybridListConfig listConfig = new HybridListConfig(configCodec, attributeMapper, filterConverter);
          DefaultClock requestClock = new DefaultClock();
          HybridQueryType requestType = module.provideRequestType();
          dagger.internal.Preconditions.checkNotNullFromProvides(requestType);
          HybridSmartListApiClientEntityTypes: {
          }
          EntityTypeProvider requestEntityTypeProvider = module.providesEntityTypeProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(requestEntityTypeProvider);
          // Request factory inputs: the list config, its own DefaultClock, the module's query type
          // and a third call to providesEntityTypeProvider.
          HybridSmartListDefinition requestFactory = module.providesHybridSmartListRequestFactory(new EntityFilterConfig(listConfig, requestClock, requestType, requestEntityTypeProvider));
          dagger.internal.Preconditions.checkNotNullFromProvides(requestFactory);
          RxSchedulers schedulers = singletonModule.provideRxSchedulers();
          dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
          HybridSmartListApi apiClient = module.providesHybridSmartListApiClient(new HybridSmartListApiClient(sessionTracker, apiGson, requestInterceptor, requestFactory, schedulers));
          dagger.internal.Preconditions.checkNotNullFromProvides(apiClient);
          // The loader pairs the geo data dependencies with the file-backed response store and the
          // smart-list API client.
          GeoDataSourceLoader sourceLoader = new GeoDataSourceLoader(dependencies, responseStore, apiClient);
          ParserFactory parserFactory = mapComponent.attributeDataParsersFactoryProvider.get();
          ParsersFactoryHolder parsersFactoryHolder = new ParsersFactoryHolder(parserFactory);
          GatheringReporter errorSink = component.interactionsProvider.get();
          SmartFilterCodec errorCodec = new SmartFilterCodec();
          HybridErrorReporter errorReporter = new HybridErrorReporter(errorSink, errorCodec);
          HybridErrorBatchReporter batchReporter = new HybridErrorBatchReporter(errorReporter);
          // Errors go through a batch reporter wrapping HybridErrorReporter over the interactions
          // reporter; the cache also gets the scoped parser factory of case 6.
          GeoDataCache geoDataCache = new GeoDataCache(batchReporter, sourceLoader, parsersFactoryHolder);
          // Case 7's scoped EntityTypeSetRepository, passed through the module to obtain the local
          // objects info source.
          LocalObjectsInfoSource localObjectsInfo = module.providesLocalObjectsInfoProvider(mapComponent.localObjectsInfoProvider.get());
          dagger.internal.Preconditions.checkNotNullFromProvides(localObjectsInfo);
          GeoEntityRepository visitAssociations = mapComponent.visitAssociationsFetcherProvider.get();
          SyncCheck analytics = component.getAnalytics();
          MapSmartListsFilter smartListsFilter = new MapSmartListsFilter(analytics);
          // Bundles the local repositories, the geo data cache, local object info, case 8's visit
          // associations and an analytics-backed smart-lists filter.
          GeoDataSourceDependencies sourceDependencies = new GeoDataSourceDependencies(repositoryHolder, geoDataCache, localObjectsInfo, visitAssociations, smartListsFilter);
          List<HybridGeoDataSource.EntityTypeSpec> entityTypeSpecs = module.providesEntityTypeSpecs();
          dagger.internal.Preconditions.checkNotNullFromProvides(entityTypeSpecs);
          // Final step: GeoMapItemSource joins entity types, filters, visit-mode preferences, case
          // 4's marker repository, the source bundle and the module's entity type specs; the
          // module's returned model is this binding's value.
          ClusterDetailsDataSource model = module.providesModel(new GeoMapItemSource(entityTypeProvider, mapFiltersProvider, visitModePreferences, visitOutcomesFetcher, sourceDependencies, entityTypeSpecs));
          dagger.internal.Preconditions.checkNotNullFromProvides(model);
          return (T) model;
        }
        // Draft restore mode from a factory over the application context; scoped, so case 1 and
        // any other reader share one instance.
        case 2: {
          ClusteredEntitiesModule module = mapComponent.clusteredEntitiesModule;
          Context context = mapComponent.appComponent.getContext();
          WorkingListRepository draftRestoreMode = module.providesIsInDraftRestoreMode(new DraftRestoreModeFactory(context));
          dagger.internal.Preconditions.checkNotNullFromProvides(draftRestoreMode);
          return (T) draftRestoreMode;
        }
        // The only unscoped binding: each call returns a new resolver around the location
        // provider, whose get() also runs on each call.
        case 3: {
          LocationProvider locationProvider = this.componentId.locationProvider.get();
          return (T) new NearbyFilterResolver(locationProvider);
        }
        // Marker repository from the module over LazyGeoEntityRepository, built on its own loader
        // factory and the singleton ORM.
        case 4: {
          ClusteredEntitiesModule module = mapComponent.clusteredEntitiesModule;
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(mapComponent.appComponent.singletonModule);
          LoaderObservableFactory loaderObservableFactory = mapComponent.loaderObservableFactory();
          MarkerRepository visitOutcomesFetcher = module.providesVisitOutcomesFetcher(new LazyGeoEntityRepository(loaderObservableFactory,
              microOrm));
          dagger.internal.Preconditions.checkNotNullFromProvides(visitOutcomesFetcher);
          return (T) visitOutcomesFetcher;
        }
        // Lead source reading through the content resolver and ORM, with loader observables the
        // module builds from the application context and the fragment activity.
        case 5: {
          Context context = mapComponent.appComponent.getContext();
          FragmentActivity activity = mapComponent.fragmentModuleHolder.activityModule.provideFragmentActivity();
          dagger.internal.Preconditions.checkNotNullFromProvides(activity);
          LoaderObservable loaderObservable = mapComponent.clusteredEntitiesModule.providesLoaderObservables(context, activity);
          dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
          // this.appComponent is the same instance the constructor also gave mapComponent, so
          // either reference reaches the same graph.
          ApplicationComponentImpl component = this.appComponent;
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(component.singletonModule);
          ContentResolver resolver = component.getContentResolver();
          return (T) new CursorLeadsSource(loaderObservable, microOrm, resolver);
        }
        // Parser factory from SmartFilterFactory, which combines a MultiCallback over a new loader
        // factory with a custom field info fetcher; the module returns the final factory.
        case 6: {
          ClusteredEntitiesModule module = mapComponent.clusteredEntitiesModule;
          LoaderObservableFactory loaderObservableFactory = mapComponent.loaderObservableFactory();
          MultiCallback callback = new MultiCallback(8, loaderObservableFactory);
          ApplicationComponentImpl component = mapComponent.appComponent;
          Context context = component.getContext();
          FragmentActivity activity = mapComponent.fragmentModuleHolder.activityModule.provideFragmentActivity();
          dagger.internal.Preconditions.checkNotNullFromProvides(activity);
          // Loader observables requested anew for this fetcher, apart from the ones case 5
          // requests, unless the module returns a shared instance.
          LoaderObservable loaderObservable = mapComponent.clusteredEntitiesModule.providesLoaderObservables(context, activity);
          dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(component.singletonModule);
          CustomFieldInfoFetcher customFieldInfoFetcher = new CustomFieldInfoFetcher(loaderObservable, microOrm);
          ParserFactory parserFactory = module.providesAttributeDataParsersFactory(new SmartFilterFactory(callback, customFieldInfoFetcher));
          dagger.internal.Preconditions.checkNotNullFromProvides(parserFactory);
          return (T) parserFactory;
        }
        // Repository over the module's server-ids source, built from cache usage on a new loader
        // factory; case 1 passes it through the module again as LocalObjectsInfoSource.
        case 7: {
          LoaderObservableFactory loaderObservableFactory = mapComponent.loaderObservableFactory();
          CacheUsageSourceImpl cacheUsageSource = new CacheUsageSourceImpl(loaderObservableFactory);
          CacheUsageSource serverIdsFactory = mapComponent.clusteredEntitiesModule.providesServerIdsForLocalDataFactory(cacheUsageSource);
          dagger.internal.Preconditions.checkNotNullFromProvides(serverIdsFactory);
          return (T) new EntityTypeSetRepository(serverIdsFactory);
        }
        // Visit associations from LastVisitsRepository on a new loader factory and the singleton
        // ORM, as returned by the module.
        case 8: {
          ClusteredEntitiesModule module = mapComponent.clusteredEntitiesModule;
          LoaderObservableFactory loaderObservableFactory = mapComponent.loaderObservableFactory();
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(mapComponent.appComponent.singletonModule);
          GeoEntityRepository visitAssociationsFetcher = module.providesVisitAssociationsFetcher(new LastVisitsRepository(loaderObservableFactory, microOrm));
          dagger.internal.Preconditions.checkNotNullFromProvides(visitAssociationsFetcher);
          return (T) visitAssociationsFetcher;
        }
        default: 
        throw new AssertionError(this.providerId);
      }
    }
  }
}

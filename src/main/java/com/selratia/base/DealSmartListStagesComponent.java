/*
 * Wires the deal pipeline stages screen, turning module, activity, filter and application bindings
 * into the pager view, the pipeline model and their helpers. The constructor only registers four
 * SwitchingProviders keyed 0 to 3, and nothing is built until a provider's get runs. Key 0 builds
 * the DaldeTiaView and key 1 builds the PipelinesRepository backed by a PipelinePresenter. Key 2
 * builds the TeldeRenProvider that key 1 consumes, and key 3 builds the NearbyFilterResolver that
 * key 2 consumes, so the first get on key 1 also runs keys 2 and 3. Keys 0 to 2 are memoized per
 * component and key 3 is not.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.deals.stagescontroller.DealSmartListStagesControllerModule;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.ContextHostFactory;
import com.selratia.base.util.HasId;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservablesModule;
import com.selratia.base.util.PipelineProvider;
import com.google.gson.Gson;

import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import checks.Preconditions;
import app.clock.DefaultClock;
import app.lambdas.DraftAwareWorkingListSource;
import daldetia.DaldeTiaView;
import daldetia.PipelinesRepository;
import app.attributes3.CardsSource;
import app.working.WorkingListRepository;
import app.working.DraftRestoreModeFactory;
import filters2.SmartFilterCodec;
import api.ApiClient;
import app.hybrid2.CacheStore;
import app.hybrid2.HybridCenterLoader;
import app.today.widget.CachedResponseStore;
import app.today.widget.CacheValidator;
import app.today.widget.TodayWidgetMapping;
import app.hybrid2.ResponseSource;
import app.hybrid2.ObnoTroSource;
import app.hybrid2.CentersLoader;
import app.hybrid2.CentersRepository;
import app.hybrid2.ListTransformer;
import app.hybrid2.Fetchers;
import app.hybrid2.InteractionSource;
import app.hybrid2.ListCombiner;
import app.hybrid2.NetworkAwareLoader;
import app.hybrid2.RefreshIntervals;
import app.hybrid2.RemoteItemSource;
import app.hybrid2.RemoteSource;
import app.hybrid2.RemoteSourceHolder;
import app.hybrid2.FilterResultMapper;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.hybrid.HybridSetup;
import app.hybrid.RequestHeadersFactory;
import app.location.LocationProvider;
import com.selratia.base.util.ConnectivityMonitor;
import app.melvirio.ReadOnlyPipelineIdsSource;
import app.melvirio.PipelineIdsRepository;
import app.melvirio.VisiblePipelinesSource;
import app.melvirio.VisiblePipelinesRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.reactive.RxSchedulers;
import app.reactive.ContentUriObserverFactory;
import app.injection.SingletonProviders;
import app.almetec.ModelMapper;
import app.almetec.NearbyFilterResolver;
import app.dataset.QuadeNexStateFetcher;
import app.list.filters.WorkingListFetcherFactory;
import app.list.filters.AdHocFiltersRegistry;
import app.deals.stages.DealCounts;
import app.deals.stages.DealStageStore;
import app.deals.stages.FiltersProvider;
import app.deals.stages.PipelinePresenter;
import app.deals.stages.PipelineStageStore;
import app.deals.stages.StageSummaryStore;
import app.deals.stages.ServiceAdapter;
import app.deals.stages.TeldeRenProvider;
import app.deals.stages.StageCountsProvider;
import app.deals.stages.StageSummaryRequest;
import app.deals.stages.StagesSummary;
import app.deals.stages.WorkingListSource;
import app.deals.stages.WorkingListStageStore;
import stagespager.DaldeTiaPagerView;
import app.adapters2.StageColors;
import app.adapters2.StageFragmentFactory;
import app.adapters2.StagesPagerAdapter;
import stagelists.GenericListFragmentProvider;
import app.filtering3.FragmentWorkingListProvider;

/**
 * Holds the four providers plus the parent components and modules they draw from. A
 * SwitchingProvider reads these fields through its parentComponent reference, so they must all be
 * assigned before the first get.
 */
public final class DealSmartListStagesComponent {
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final DealSmartListStagesControllerModule stagesControllerModule;
    /**
     * Created here rather than passed in. Key 1 reaches it through parentComponent and uses it
     * both for ContextHostFactory and for the loader observable factory.
     */
    public final LoaderObservablesModule loaderObservablesModule;
    /**
     * Memoized key-0 provider. Despite its name, it yields the DaldeTiaView stages view.
     */
    public final Provider<DaldeTiaView> viewModelProvider;
    /**
     * Key-3 provider, held as a raw SwitchingProvider with no DoubleCheck. Every get therefore
     * makes a new NearbyFilterResolver, and key 2 casts that result back to NearbyFilterResolver.
     */
    public final SwitchingProvider filterProviderProvider;
    /**
     * Memoized key-2 provider yielding the TeldeRenProvider.
     */
    public final Provider<TeldeRenProvider> modelFactoryProvider;
    /**
     * Memoized key-1 provider. It yields the PipelinesRepository model, not a view.
     */
    public final Provider<PipelinesRepository> viewProviderProvider;

    public DealSmartListStagesComponent(final ApplicationComponentImpl applicationComponentImpl, final ActivityComponentImpl activityComponentImpl, FilterComponentImpl filterComponentImpl, DealSmartListStagesControllerModule dealSmartListStagesControllerModule) {
        this.appComponent = applicationComponentImpl;
        this.activityComponent = activityComponentImpl;
        this.stagesControllerModule = dealSmartListStagesControllerModule;
        this.loaderObservablesModule = new LoaderObservablesModule();
        // DoubleCheck.provider makes the first get build the value, and later gets return that
        // same instance for this component's lifetime.
        this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, filterComponentImpl, this, 0));
        this.filterProviderProvider = new SwitchingProvider<>(activityComponentImpl, filterComponentImpl, this, 3);
        // Case 1 reads modelFactoryProvider twice. Because it is DoubleCheck-wrapped, both reads
        // return the same TeldeRenProvider.
        this.modelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, filterComponentImpl, this, 2));
        // Assigned last although key 1 depends on keys 2 and 3. This works because no get runs
        // inside the constructor, so every field is set before any build starts.
        this.viewProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, filterComponentImpl, this, 1));
    }

    /**
     * Wraps the module's fragment in a new FragmentWorkingListProvider and lets the module turn it
     * into a WorkingListSource. Nothing is cached: keys 0, 1 and 2 each call this method and each
     * gets the result of a separate module call. A null fragment or a null module result is
     * rejected by checkNotNull before it reaches a consumer.
     */
    public final WorkingListSource workingListIdentifierProvider() {
        DealSmartListStagesControllerModule dealSmartListStagesControllerModule = this.stagesControllerModule;
        Fragment provideFragment = dealSmartListStagesControllerModule.provideFragment();
        Preconditions.checkNotNull(provideFragment);
        WorkingListSource provideWorkingListIdentifierProvider = dealSmartListStagesControllerModule.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(provideFragment));
        Preconditions.checkNotNull(provideWorkingListIdentifierProvider);
        return provideWorkingListIdentifierProvider;
    }

    // Builds one binding of this component, chosen by switchId.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The same ActivityComponentImpl as parentComponent.activityComponent, because the
         * constructor passes one object for both. Keys 0 and 1 read it through parentComponent,
         * while key 3 reads this field directly.
         */
        public final ActivityComponentImpl component;
        /**
         * The filter component; only key 2 uses it, for its AdHocFiltersRegistry provider.
         */
        public final FilterComponentImpl moduleProvider;
        public final DealSmartListStagesComponent parentComponent;
        public final int switchId;

        public SwitchingProvider(ActivityComponentImpl component, FilterComponentImpl moduleProvider, DealSmartListStagesComponent parentComponent, int switchId) {
            this.component = component;
            this.moduleProvider = moduleProvider;
            this.parentComponent = parentComponent;
            this.switchId = switchId;
        }

        @Override
        public final T get() {
            DealSmartListStagesComponent parentComponent = this.parentComponent;
            int i = this.switchId;
            // Key 0 builds a DaldeTiaPagerView from the activity and fills in its pager adapter
            // and stage colours. It then hands the view to the module's provideView, which returns
            // the DaldeTiaView actually exposed.
            if (i == 0) {
                DealSmartListStagesControllerModule dealSmartListStagesControllerModule = parentComponent.stagesControllerModule;
                ActivityComponentImpl activityComponentImpl = parentComponent.activityComponent;
                Activity provideActivity = activityComponentImpl.activityModule.provideActivity();
                Preconditions.checkNotNull(provideActivity);
                DaldeTiaPagerView builder = new DaldeTiaPagerView(provideActivity);
                // Reading the companion makes sure the adapter class is initialized.
                DealSmartListStagesControllerModule dealSmartListStagesControllerModule2 = parentComponent.stagesControllerModule;
                FragmentManager provideFragmentManager = dealSmartListStagesControllerModule2.provideFragmentManager();
                Preconditions.checkNotNull(provideFragmentManager);
                WorkingListSource workingListSource = parentComponent.workingListIdentifierProvider();
                // The adapter's fragments come from the module's list-fragment provider over a
                // GenericListFragmentProvider. That provider carries a WorkingListSource from a
                // fresh workingListIdentifierProvider call.
                StageFragmentFactory provideDealListFragmentProvider = dealSmartListStagesControllerModule2.provideDealListFragmentProvider(new GenericListFragmentProvider(workingListSource));
                Preconditions.checkNotNull(provideDealListFragmentProvider);
                // Both builder fields are set before provideView runs, so the module receives a
                // fully populated view.
                builder.pagerAdapter = new StagesPagerAdapter(provideFragmentManager, provideDealListFragmentProvider);
                // Colours use the activity module's context, whereas key 1's stage-count and stage
                // stores use the application component's context.
                Context provideContext = activityComponentImpl.activityModule.provideContext();
                Preconditions.checkNotNull(provideContext);
                builder.stageColors = new StageColors(provideContext);
                DaldeTiaView provideView = dealSmartListStagesControllerModule.provideView(builder);
                Preconditions.checkNotNull(provideView);
                return (T) provideView;
            } else if (i == 1) {
                DealSmartListStagesControllerModule dealSmartListStagesControllerModule3 = parentComponent.stagesControllerModule;
                ApplicationComponentImpl applicationComponentImpl = parentComponent.appComponent;
                // Two ContentResolvers are fetched: one goes straight to PipelineIdsRepository and
                // the other to its ContentUriObserverFactory.
                ContentResolver contentResolver = applicationComponentImpl.contentResolver();
                ContentResolver contentResolver2 = applicationComponentImpl.contentResolver();
                SingletonModule singletonModule = applicationComponentImpl.singletonModule;
                RxSchedulers rxSchedulers = SingletonProviders.rxSchedulers(singletonModule);
                ContentUriObserverFactory dataHolder2 = new ContentUriObserverFactory(contentResolver2, rxSchedulers);
                // PipelineIdsRepository takes the first resolver plus the observer factory. The
                // module adapts it into the ReadOnlyPipelineIdsSource used by
                // VisiblePipelinesRepository below.
                PipelineIdsRepository pipelineIdsRepository = new PipelineIdsRepository(contentResolver, dataHolder2);
                DealSmartListStagesControllerModule dealSmartListStagesControllerModule4 = parentComponent.stagesControllerModule;
                ReadOnlyPipelineIdsSource provideDealPipelineIdsFetcher = dealSmartListStagesControllerModule4.provideDealPipelineIdsFetcher(pipelineIdsRepository);
                Preconditions.checkNotNull(provideDealPipelineIdsFetcher);
                PipelineProvider providePipelineConfiguration = singletonModule.providePipelineConfiguration();
                Preconditions.checkNotNull(providePipelineConfiguration);
                // The hybrid response cache comes from the module, built over a new timeline cache
                // and the app's reporter. It then becomes the first argument of the CachedFetcher
                // below.
                CachedResponseStore provideHybridResponseCache = dealSmartListStagesControllerModule4.provideHybridResponseCache(applicationComponentImpl.createTimelineCache(), applicationComponentImpl.gatheringReporterProvider.get());
                Preconditions.checkNotNull(provideHybridResponseCache);
                TodayWidgetMapping cacheStore = new TodayWidgetMapping();
                DefaultClock defaultClock = new DefaultClock();
                CacheValidator responseCacheExpiration = new CacheValidator(defaultClock);
                // The ResultValues takes the response cache, a fresh account mapping, clock-based
                // expiration, the value 14 and false.
                CachedFetcher resultValues = new CachedFetcher(provideHybridResponseCache, cacheStore, responseCacheExpiration, 14, false);
                // Visible pipelines combine the pipeline ids, the singleton pipeline configuration
                // and that CachedFetcher. The module may then wrap the result.
                VisiblePipelinesSource providePipelinesFetcher = dealSmartListStagesControllerModule4.providePipelinesFetcher(new VisiblePipelinesRepository(provideDealPipelineIdsFetcher, providePipelineConfiguration, resultValues));
                Preconditions.checkNotNull(providePipelinesFetcher);
                // The same TeldeRenProvider feeds two FiltersProviders. One is wrapped in a
                // ServiceAdapter and the other is passed to the presenter directly.
                FiltersProvider providesFilterProvider = dealSmartListStagesControllerModule4.providesFilterProvider(parentComponent.modelFactoryProvider.get());
                Preconditions.checkNotNull(providesFilterProvider);
                ServiceAdapter filtersAdapter = new ServiceAdapter(providesFilterProvider);
                FiltersProvider providesFilterProvider2 = dealSmartListStagesControllerModule4.providesFilterProvider(parentComponent.modelFactoryProvider.get());
                Preconditions.checkNotNull(providesFilterProvider2);
                app.deals.stages.DealCountsLoaderFactory dealCounts = new app.deals.stages.DealCountsLoaderFactory();
                Object repositoryCompanion = CentersRepository.Companion;
                GatheringReporter connectivityMonitor = applicationComponentImpl.getGatheringReporter();
                // The stage-count path starts here. HybridCenterLoader is built from the app's
                // GatheringReporter and is the first of the four sources grouped in Fetchers
                // below.
                HybridCenterLoader networkAwareLoader = new HybridCenterLoader<>(connectivityMonitor);
                FilterResultMapper<DealCounts> provideSupportedFiltersFetcher = dealSmartListStagesControllerModule4.provideSupportedFiltersFetcher();
                Preconditions.checkNotNull(provideSupportedFiltersFetcher);
                ObnoTroSource cachedResponseStore = applicationComponentImpl.cachedResponseStore();
                CacheStore cacheValidator = applicationComponentImpl.cacheValidator();
                Object intervalsCompanion = RefreshIntervals.Companion;
                DefaultClock defaultClock2 = new DefaultClock();
                RefreshIntervals refreshIntervals = new RefreshIntervals(defaultClock2);
                // CentersLoader reads the app's ObnoTroSource and CacheStore and pairs them with
                // RefreshIntervals built on a DefaultClock of its own.
                CentersLoader centersLoader = new CentersLoader<>(cachedResponseStore, cacheValidator, refreshIntervals);
                ConnectivityMonitor networkState = applicationComponentImpl.connectivityProvider.get();
                ApiEndpoints apiEndpoints = applicationComponentImpl.apiEndpoints();
                GatheringReporter gatheringReporter = applicationComponentImpl.gatheringReporterProvider.get();
                SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                InteractionSource interactionSource = new InteractionSource(gatheringReporter, smartFilterCodec);
                Gson gson = singletonModule.provideGson();
                Preconditions.checkNotNull(gson);
                DefaultClock defaultClock3 = new DefaultClock();
                ApiClient requestExecutor = applicationComponentImpl.requestExecutor();
                RequestHeadersFactory requestHeadersFactory = new RequestHeadersFactory();
                HybridSetup hybridSetup = new HybridSetup(requestHeadersFactory);
                HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
                Preconditions.checkNotNull(currentUserIdProvider);
                HybridContext hybridContext = new HybridContext(currentUserIdProvider);
                HybridFilterConverter hybridFilterConverter = new HybridFilterConverter(hybridSetup, hybridContext);
                // RemoteItemSource combines the request executor and an InteractionSource over the
                // reporter and a filter codec. It also takes Gson, a third DefaultClock and the
                // API endpoints. Its last argument is a HybridFilterConverter built from a
                // header-based HybridSetup and a HybridContext over the current user id provider.
                ResponseSource provideApiClient = dealSmartListStagesControllerModule4.provideApiClient(new RemoteItemSource<>(requestExecutor, interactionSource, gson, defaultClock3, apiEndpoints, hybridFilterConverter));
                Preconditions.checkNotNull(provideApiClient);
                CacheStore cacheValidator2 = applicationComponentImpl.cacheValidator();
                RxSchedulers rxSchedulers2 = singletonModule.provideRxSchedulers();
                Preconditions.checkNotNull(rxSchedulers2);
                // NetworkAwareLoader places that client behind the connectivity monitor, a second
                // cacheValidator() result and the singleton schedulers.
                NetworkAwareLoader remoteSource = new NetworkAwareLoader<>(networkState, provideApiClient, cacheValidator2, rxSchedulers2);
                // Fetchers receives the count sources in this order: HybridCenterLoader, supported
                // filters, CentersLoader and NetworkAwareLoader. The constructor's parameter order
                // decides which role each one plays, so keep it when editing.
                Fetchers fetchers = new Fetchers<>(networkAwareLoader, provideSupportedFiltersFetcher, centersLoader, remoteSource);
                Context context = applicationComponentImpl.getContext();
                Fragment provideFragment = dealSmartListStagesControllerModule4.provideFragment();
                Preconditions.checkNotNull(provideFragment);
                FragmentContextHost fragmentContextHost = new FragmentContextHost(provideFragment);
                LoaderObservablesModule loaderObservablesModule = parentComponent.loaderObservablesModule;
                ScreenHost contextHost = ContextHostFactory.create(loaderObservablesModule, fragmentContextHost);
                LoaderObservableFactory loaderObservableFactory = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
                Preconditions.checkNotNull(loaderObservableFactory);
                SmartFilterCodec smartFilterCodec2 = new SmartFilterCodec();
                // Local counts come from a StageCountsProvider. It reads through a loader factory
                // tied to the module's fragment via FragmentContextHost and this component's
                // LoaderObservablesModule, and it has its own filter codec.
                RemoteSource<DealCounts> provideLocalDataFetcher = dealSmartListStagesControllerModule4.provideLocalDataFetcher(new StageCountsProvider(context, loaderObservableFactory, smartFilterCodec2));
                Preconditions.checkNotNull(provideLocalDataFetcher);
                RemoteSourceHolder remoteSourceHolder = new RemoteSourceHolder<>(provideLocalDataFetcher);
                RxSchedulers rxSchedulers3 = singletonModule.provideRxSchedulers();
                Preconditions.checkNotNull(rxSchedulers3);
                // CentersRepository joins the remote Fetchers with the local RemoteSourceHolder on
                // the singleton schedulers. The module turns the result into the ListTransformer
                // that feeds the hybrid model.
                ListTransformer<DealCounts> provideDataFetcher = dealSmartListStagesControllerModule4.provideDataFetcher(new CentersRepository<>(fetchers, remoteSourceHolder, rxSchedulers3));
                Preconditions.checkNotNull(provideDataFetcher);
                // The ListCombiner, typed over StageSummaryRequest, DealCounts and StagesSummary,
                // pairs a fresh DealCountsLoaderFactory with that transformer. The ServiceAdapter
                // around it becomes the presenter's model argument.
                ListCombiner<StageSummaryRequest, DealCounts, StagesSummary> provideHybridModel = dealSmartListStagesControllerModule4.provideHybridModel(dealCounts, provideDataFetcher);
                Preconditions.checkNotNull(provideHybridModel);
                ServiceAdapter modelAdapter = new ServiceAdapter(provideHybridModel);
                Context context2 = applicationComponentImpl.getContext();
                StageSummaryStore provideSelectedListsIdentifiersPipelineStorer = dealSmartListStagesControllerModule4.provideSelectedListsIdentifiersPipelineStorer(new DealStageStore(context2));
                Preconditions.checkNotNull(provideSelectedListsIdentifiersPipelineStorer);
                // Selected-stage storage is layered. DealStageStore sits on the application
                // context, PipelineStageStore wraps it, and each layer passes through a module
                // method.
                WorkingListStageStore provideWorkingListSelectedPipelineStore = dealSmartListStagesControllerModule4.provideWorkingListSelectedPipelineStore(new PipelineStageStore(provideSelectedListsIdentifiersPipelineStorer));
                Preconditions.checkNotNull(provideWorkingListSelectedPipelineStore);
                WorkingListSource workingListSource = parentComponent.workingListIdentifierProvider();
                // This is a different provider field from the connectivityProvider used for
                // NetworkAwareLoader above, though both yield a ConnectivityMonitor.
                ConnectivityMonitor networkState2 = applicationComponentImpl.networkStatusProvider.get();
                SessionPreferences appSettings = applicationComponentImpl.sessionPreferencesProvider.get();
                PipelinesRepository provideModel = dealSmartListStagesControllerModule3.provideModel(new PipelinePresenter(providePipelinesFetcher, filtersAdapter, providesFilterProvider2, modelAdapter, provideWorkingListSelectedPipelineStore, workingListSource, networkState2, appSettings));
                Preconditions.checkNotNull(provideModel);
                return (T) provideModel;
            } else if (i == 2) {
                ApplicationComponentImpl applicationComponentImpl2 = parentComponent.appComponent;
                CardsSource smartListDefinitionStore = applicationComponentImpl2.solleVioProvider.get();
                Context context = applicationComponentImpl2.getContext();
                DraftRestoreModeFactory draftRestoreModeFactory = new DraftRestoreModeFactory(context);
                DealSmartListStagesControllerModule dealSmartListStagesControllerModule5 = parentComponent.stagesControllerModule;
                WorkingListRepository providesIsInDraftRestoreMode = dealSmartListStagesControllerModule5.providesIsInDraftRestoreMode(draftRestoreModeFactory);
                Preconditions.checkNotNull(providesIsInDraftRestoreMode);
                SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                app.lambdas.WorkingListSource providesCurrentQuadeNexProvider = dealSmartListStagesControllerModule5.providesCurrentQuadeNexProvider(new DraftAwareWorkingListSource(providesIsInDraftRestoreMode, smartFilterCodec));
                Preconditions.checkNotNull(providesCurrentQuadeNexProvider);
                QuadeNexStateFetcher provideSmartListDefinitionFetcher = dealSmartListStagesControllerModule5.provideSmartListDefinitionFetcher(new WorkingListFetcherFactory(smartListDefinitionStore, providesCurrentQuadeNexProvider), parentComponent.workingListIdentifierProvider());
                Preconditions.checkNotNull(provideSmartListDefinitionFetcher);
                AdHocFiltersRegistry smartListFiltersStore = this.moduleProvider.sortHelperProvider.get();
                // This get runs key 3, which is not memoized, so each key-2 build gets its own
                // NearbyFilterResolver. Because key 2 is memoized, that happens once per
                // component.
                ModelMapper provideAsyncQuadeNexTweaker = dealSmartListStagesControllerModule5.provideAsyncQuadeNexTweaker((NearbyFilterResolver) parentComponent.filterProviderProvider.get());
                Preconditions.checkNotNull(provideAsyncQuadeNexTweaker);
                return (T) new TeldeRenProvider(provideSmartListDefinitionFetcher, smartListFiltersStore, provideAsyncQuadeNexTweaker);
            } else if (i == 3) {
                LocationProvider locationProvider = this.component.locationProvider.get();
                return (T) new NearbyFilterResolver(locationProvider);
            } else {
                throw new AssertionError(this.switchId);
            }
        }
    }
}

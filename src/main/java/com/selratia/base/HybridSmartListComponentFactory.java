/*
 * Assembles hybrid smart-list objects from the application component, the activity component and
 * four modules given to the constructor. Four SwitchingProvider instances, keyed 0 to 3, build on
 * demand a working-list source, a paginated card loader, a nearby-filter resolver and a refresh
 * signal. Keys 0 and 3 are wrapped in DoubleCheck, so each is built once per factory, while keys 1
 * and 2 build anew on each get. createSmartListManager wires a network client, a file-backed
 * response store, a parser factory from createAttributeDataParsers and a sorter into a
 * HybridSmartListRepository. Each module method result passes through Preconditions.checkProvided
 * before it is used.
 */
package com.selratia.base;

import android.content.Context;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.ui.smartlist.dagger.DealsHybridModule;
import com.selratia.base.ui.smartlist.dagger.HybridSmartListModule;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.google.gson.Gson;

import java.text.Collator;

import checks.Preconditions;
import filters2.SmartFilterCodec;
import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;
import cache.FileCache;
import app.api.ApiEndpoints;
import app.background.HybridQueryType;
import app.almetec.ParserFactory;
import app.onboarding.MultiCallback;
import app.almetec.CustomFieldInfoFetcher;
import app.almetec.SmartFilterFactory;
import app.hybrid.smartlists.HybridSmartListRepository;
import app.hybrid.HybridAttributeMapper;
import app.hybrid.RequestHeadersFactory;
import app.hybrid.HybridSetup;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.background.HybridListConfig;
import app.background.IndexType;
import app.clock.DefaultClock;
import app.background.HybridSmartListDefinition;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListApi;
import app.hybrid.smartlists.HybridErrorReporter;
import com.selratia.base.files.FileDirectory;
import app.hybrid.smartlists.HybridSmartListFileStore;
import cache.CachePolicy;
import cache.AgeBasedPolicy;
import cache.CleanUpStrategy;
import cache.NoOpCleanUp;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.hybrid.smartlists.HybridResponseStore;
import app.hybrid.smartlists.GsonHybridResponseStore;
import app.almetec.SourceHolder;
import app.almetec.SortingComparatorFactory;
import app.dataset.DataSetSorter;
import app.lambdas.WorkingListSource;
import app.dataset.RefreshSignal;
import app.lambdas.DraftAwareWorkingListSource;
import app.syrifen.SyriFenSource;
import app.syrifen.SyriFenQuery;
import app.syrifen.CardDataSource;
import app.syrifen.HybridCardDataSource;
import app.syrifen.CardFilter;
import app.syrifen.EntityTypeCardFilter;
import app.syrifen.PaginatedCardLoader;
import app.almetec.NearbyFilterResolver;
import app.filters.AttributeConfigurationResolver;
import org.chalup.microorm.MicroOrm;
import com.selratia.base.telderen.AttributeFilterMapper;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.location.LocationProvider;
import app.injection.SingletonProviders;
import app.reactive.RxSchedulers;
import api.ApiClient;
import app.analytics.GatheringReporter;

public final class HybridSmartListComponentFactory {
    public final ApplicationComponentImpl appComponent;
    public final HybridSmartListModule hybridSmartListModule;
    public final CommonCardsModule commonCardsModule;
    public final FilteringManagerModule filteringManagerModule;
    public final DealsHybridModule dealsHybridModule;
    /**
     * Key 2, not wrapped in DoubleCheck: each get builds a new NearbyFilterResolver from the
     * activity component's location provider.
     */
    public final SwitchingProvider filterProvider;
    /**
     * Key 1, also unwrapped, so each get builds a fresh PaginatedCardLoader with its own loader
     * chains.
     */
    public final SwitchingProvider smartListDataSource;
    /**
     * Key 0 behind DoubleCheck: the first get builds the draft-aware working-list source, and
     * later gets return that same instance.
     */
    public final Provider<WorkingListSource> currentQuadeNexProvider;
    /**
     * Key 3 behind DoubleCheck, so the first result of the module's provideRefresher is kept for
     * later gets.
     */
    public final Provider<RefreshSignal> refresher;

    public HybridSmartListComponentFactory(
            ApplicationComponentImpl applicationComponentImpl, final ActivityComponentImpl activityComponentImpl,
            CommonCardsModule commonCardsModuleParam,
            HybridSmartListModule hybridSmartListModuleParam,
            DealsHybridModule dealsHybridModuleParam,
            FilteringManagerModule filteringManagerModuleParam) {
        appComponent = applicationComponentImpl;
        hybridSmartListModule = hybridSmartListModuleParam;
        commonCardsModule = commonCardsModuleParam;
        filteringManagerModule = filteringManagerModuleParam;
        dealsHybridModule = dealsHybridModuleParam;
        // The providers hold this factory and read its module fields only inside get, and
        // DoubleCheck.provider does not call get, so nothing is built during construction. The
        // activity component is passed to every provider, but only key 2 reads from it.
        currentQuadeNexProvider = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, this, 0));
        smartListDataSource = new SwitchingProvider<>(activityComponentImpl, this, 1);
        filterProvider = new SwitchingProvider<>(activityComponentImpl, this, 2);
        refresher = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, this, 3));
    }

    /**
     * Builds the parser factory from two separate loader chains. The first LoaderObservableFactory
     * feeds a MultiCallback. A second one goes through provideLoaderObservables into a
     * CustomFieldInfoFetcher together with the singleton MicroOrm. Both meet in a
     * SmartFilterFactory, which the module turns into the returned ParserFactory.
     */
    public final ParserFactory createAttributeDataParsers() {
        FilteringManagerModule filteringManagerModule = this.filteringManagerModule;
        ScreenHost contextHost = filteringManagerModule.provideContextHost();
        Preconditions.checkProvided(contextHost);
        LoaderObservableFactory loaderObservablesFactory =
                filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
        Preconditions.checkProvided(loaderObservablesFactory);
        MultiCallback loaderLookup = new MultiCallback(8, loaderObservablesFactory);
        // A second host and factory are requested rather than reusing the first, so MultiCallback
        // and the loader observables share no factory object unless the module returns the same
        // one.
        ScreenHost contextHost1 = filteringManagerModule.provideContextHost();
        Preconditions.checkProvided(contextHost1);
        LoaderObservableFactory loaderObservablesFactory1 =
                filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost1));
        Preconditions.checkProvided(loaderObservablesFactory1);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        LoaderObservable loaderObservables = commonCardsModule.provideLoaderObservables(loaderObservablesFactory1);
        Preconditions.checkProvided(loaderObservables);
        MicroOrm cursorMapper = SingletonProviders.provideMicroOrm(appComponent.singletonModule);
        CustomFieldInfoFetcher attributeValuesLoader = new CustomFieldInfoFetcher(loaderObservables, cursorMapper);
        ParserFactory parsersFactory = commonCardsModule.providesAttributeDataParsersFactory(
                new SmartFilterFactory(loaderLookup, attributeValuesLoader));
        Preconditions.checkProvided(parsersFactory);
        return parsersFactory;
    }

    /**
     * Builds a HybridSmartListRepository from six parts: the module-wrapped API client, an error
     * reporter, a file-backed response store, a SourceHolder over a parser factory, RxSchedulers
     * and a DataSetSorter. Nothing is cached here, so every call repeats the whole construction,
     * including a full createAttributeDataParsers run.
     */
    public final HybridSmartListRepository createSmartListManager() {
        ApplicationComponentImpl appComponent = this.appComponent;
        ApiClient sessionTracker = appComponent.createSessionTracker();
        SingletonModule singletonModule = appComponent.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        ApiEndpoints requestInterceptor = appComponent.createRequestInterceptor();
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        HybridAttributeMapper sortSerializer = new HybridAttributeMapper();
        RequestHeadersFactory filterSerializer = new RequestHeadersFactory();
        HybridSetup filterConverter = new HybridSetup(filterSerializer);
        // The current-user id provider reaches the request only through HybridContext, which
        // HybridFilterConverter pairs with the header-based HybridSetup.
        HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        Preconditions.checkProvided(currentUserIdProvider);
        HybridContext userScopeResolver = new HybridContext(currentUserIdProvider);
        HybridFilterConverter queryFactory = new HybridFilterConverter(filterConverter, userScopeResolver);
        HybridListConfig requestBodyBuilder = new HybridListConfig(smartFilterCodec, sortSerializer, queryFactory);
        // The index type comes from the deals module and the request type from the smart-list
        // module, so swapping either module changes the request definition without touching this
        // method.
        IndexType hybridIndexType = dealsHybridModule.providesHybridIndexType();
        Preconditions.checkProvided(hybridIndexType);
        HybridQueryType requestType = hybridSmartListModule.provideRequestType();
        Preconditions.checkProvided(requestType);
        DefaultClock clock = new app.clock.DefaultClock();
        HybridSmartListDefinition requestFactory = new HybridSmartListDefinition(requestBodyBuilder, hybridIndexType, requestType, clock);
        // These schedulers come from singletonModule.provideRxSchedulers and go to the API client.
        // The repository's schedulers further down come through
        // SingletonProviders.provideRxSchedulers instead.
        RxSchedulers rxSchedulers = singletonModule.provideRxSchedulers();
        Preconditions.checkProvided(rxSchedulers);
        HybridSmartListApiClient apiClientImpl =
                new HybridSmartListApiClient(sessionTracker, gson, requestInterceptor, requestFactory, rxSchedulers);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        HybridSmartListApi apiClient = commonCardsModule.providesHybridSmartListApiClient(apiClientImpl);
        Preconditions.checkProvided(apiClient);
        // The task-tracker provider is queried three separate times in this method: for the error
        // reporter, the cache entry parser and the sorter.
        GatheringReporter taskTracker = appComponent.interactionsTaskTrackerProvider.get();
        SmartFilterCodec smartFilterCodec1 = new SmartFilterCodec();
        HybridErrorReporter responseMapper = new HybridErrorReporter(taskTracker, smartFilterCodec1);
        Gson gson1 = SingletonProviders.provideGson(singletonModule);
        // Three separate DefaultClock instances are created: one for the request definition, this
        // one as FileCache's clock, and one inside the AgeBasedPolicy that the module turns into
        // the file get policy.
        DefaultClock clock1 = new app.clock.DefaultClock();
        Context context = appComponent.getContext();
        FileDirectory cacheDirProvider =
                commonCardsModule.provideHybridSmartListCacheDirProvider(new HybridSmartListFileStore(context));
        Preconditions.checkProvided(cacheDirProvider);
        DefaultClock clock2 = new app.clock.DefaultClock();
        // The module receives default policies (age-based reads and no-op clean-up) and returns
        // the ones FileCache actually uses.
        CachePolicy fileGetPolicy = commonCardsModule.provideFileGetPolicy(new AgeBasedPolicy(clock2));
        Preconditions.checkProvided(fileGetPolicy);
        CleanUpStrategy cleanUpPolicy = commonCardsModule.providesCleanUpPolicy(new NoOpCleanUp());
        Preconditions.checkProvided(cleanUpPolicy);
        FileCache fileCache = new FileCache(clock1, cacheDirProvider, fileGetPolicy, cleanUpPolicy);
        // Gson is fetched three times from SingletonProviders in this method: for the API client,
        // for the response store and for this cache entry parser.
        Gson gson2 = SingletonProviders.provideGson(singletonModule);
        GatheringReporter taskTracker1 = appComponent.interactionsTaskTrackerProvider.get();
        HybridCacheJsonParser cacheEntrySerializer = new HybridCacheJsonParser(gson2, taskTracker1);
        // The store combines the file cache with the JSON entry parser, and the module hands back
        // the HybridResponseStore given to the repository.
        HybridResponseStore smartListsCache = commonCardsModule.providesHybridSmartListsCache(
                new GsonHybridResponseStore(gson1, fileCache, cacheEntrySerializer));
        Preconditions.checkProvided(smartListsCache);
        // Calling createAttributeDataParsers here asks the filtering module for its context host
        // twice more, on top of any earlier calls.
        ParserFactory parsersFactory = createAttributeDataParsers();
        SourceHolder attributeParser = new SourceHolder(parsersFactory);
        RxSchedulers rxSchedulers1 = SingletonProviders.provideRxSchedulers(singletonModule);
        Collator collator = SingletonProviders.provideCollator(appComponent.singletonModule);
        SortingComparatorFactory attributeComparator = new SortingComparatorFactory(collator);
        GatheringReporter taskTracker2 = appComponent.interactionsTaskTrackerProvider.get();
        DataSetSorter itemSorter = new DataSetSorter(attributeComparator, taskTracker2);
        return new HybridSmartListRepository(apiClient, responseMapper, smartListsCache, attributeParser, rxSchedulers1,
                itemSorter);
    }

    /**
     * One Provider type that chooses what to build by providerIndex. The unchecked cast to T
     * relies on each field's declared type matching its key (0 WorkingListSource, 3
     * RefreshSignal), while keys 1 and 2 are stored raw. An index outside 0 to 3 reaches the
     * default branch and throws an AssertionError that carries the index.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ActivityComponentImpl componentHolder;
        public final HybridSmartListComponentFactory factory;
        public final int providerIndex;

        public SwitchingProvider(ActivityComponentImpl componentProviderHolder, HybridSmartListComponentFactory hybridSmartListComponentFactory, int id) {
            componentHolder = componentProviderHolder;
            factory = hybridSmartListComponentFactory;
            providerIndex = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            HybridSmartListComponentFactory factory = this.factory;
            switch (providerIndex) {
                // DraftRestoreModeFactory over the app context goes through
                // providesIsInDraftRestoreMode. DraftAwareWorkingListSource then pairs that result
                // with a SmartFilterCodec, and provideCurrentQuadeNexProvider returns the final
                // source.
                case 0: {
                    CommonCardsModule commonCardsModule = factory.commonCardsModule;
                    Context context = factory.appComponent.getContext();
                    DraftRestoreModeFactory draftRestoreModeChecker = new DraftRestoreModeFactory(context);
                    WorkingListRepository isInDraftRestoreMode =
                            factory.commonCardsModule.providesIsInDraftRestoreMode(draftRestoreModeChecker);
                    Preconditions.checkProvided(isInDraftRestoreMode);
                    SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                    WorkingListSource quadeNexProvider = commonCardsModule.provideCurrentQuadeNexProvider(
                            new DraftAwareWorkingListSource(isInDraftRestoreMode, smartFilterCodec));
                    Preconditions.checkProvided(quadeNexProvider);
                    return (T) quadeNexProvider;
                }
                // Builds a PaginatedCardLoader from an ids source (SyriFenQuery), a local card
                // data source (HybridCardDataSource) and a missing-data filter
                // (EntityTypeCardFilter), each passed through a commonCardsModule method.
                case 1: {
                    FilteringManagerModule filteringManagerModule = factory.filteringManagerModule;
                    ScreenHost contextHost = filteringManagerModule.provideContextHost();
                    Preconditions.checkProvided(contextHost);
                    LoaderObservableFactory loaderObservablesFactory = filteringManagerModule
                            .provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
                    Preconditions.checkProvided(loaderObservablesFactory);
                    CommonCardsModule commonCardsModule = factory.commonCardsModule;
                    LoaderObservable loaderObservables = commonCardsModule.provideLoaderObservables(loaderObservablesFactory);
                    Preconditions.checkProvided(loaderObservables);
                    SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                    SyriFenSource idsFetcher = commonCardsModule.provideSmartListIdsFetcher(
                            new SyriFenQuery(loaderObservables, smartFilterCodec));
                    Preconditions.checkProvided(idsFetcher);
                    // The second chain repeats the host, factory and observables steps rather than
                    // reusing the first, so the ids source and the data source each get their own
                    // LoaderObservable unless the modules return shared objects.
                    FilteringManagerModule filteringManagerModule1 = factory.filteringManagerModule;
                    ScreenHost contextHost1 = filteringManagerModule1.provideContextHost();
                    Preconditions.checkProvided(contextHost1);
                    LoaderObservableFactory loaderObservablesFactory1 = filteringManagerModule1
                            .provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost1));
                    Preconditions.checkProvided(loaderObservablesFactory1);
                    LoaderObservable loaderObservables1 = commonCardsModule.provideLoaderObservables(loaderObservablesFactory1);
                    Preconditions.checkProvided(loaderObservables1);
                    SmartFilterCodec smartFilterCodec1 = new SmartFilterCodec();
                    // The only application-level dependency in this branch comes from the
                    // application component's teldeRenProvider.
                    AttributeFilterMapper teldeRenManager = factory.appComponent.teldeRenProvider.get();
                    // The 0 is passed to the resolver as given.
                    AttributeConfigurationResolver smartFilterLookup = new AttributeConfigurationResolver(teldeRenManager, 0);
                    CardDataSource localDataFetcher = commonCardsModule.provideLocalSmartListDataFetcher(
                            new HybridCardDataSource(loaderObservables1, smartFilterCodec1, smartFilterLookup));
                    Preconditions.checkProvided(localDataFetcher);
                    CardFilter missingDataFilter =
                            commonCardsModule.provideMissingDataFilter(new EntityTypeCardFilter());
                    Preconditions.checkProvided(missingDataFilter);
                    return (T) new PaginatedCardLoader(idsFetcher, localDataFetcher, missingDataFilter);
                }
                // The location provider is read from the activity component on each call, and each
                // get yields a new resolver.
                case 2: {
                    LocationProvider locationProvider = componentHolder.locationProvider.get();
                    return (T) new NearbyFilterResolver(locationProvider);
                }
                // The refresher comes entirely from the module; DoubleCheck on the refresher field
                // keeps the first result.
                case 3: {
                    RefreshSignal refresher = factory.commonCardsModule.provideRefresher();
                    Preconditions.checkProvided(refresher);
                    return (T) refresher;
                }
                default:
                    throw new AssertionError(providerIndex);
            }
        }
    }
}

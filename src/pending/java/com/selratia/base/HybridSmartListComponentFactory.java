package com.selratia.base;

import android.content.Context;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.CacheDirProvider;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.telderen.TeldeRenManager;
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

import attributes.AttributeComparator;
import attributes.AttributeDataParsersFactory;
import attributes.AttributeDataParsersFactoryImpl;
import attributes.AttributeValuesLoader;
import attributes.FilterFactory;
import attributes.SmartListAttributeParser;
import checks.Preconditions;
import filters2.SmartFilterCodec;
import datafetch.DefaultMissingDataFilter;
import datafetch.LoaderLocalSmartListDataFetcher;
import datafetch.LoaderSmartListIdsFetcher;
import datafetch.LocalSmartListDataFetcher;
import datafetch.MissingDataFilter;
import datafetch.SmartListDataFetcher;
import datafetch.SmartListIdsFetcher;
import quadenex.CurrentQuadeNexProvider;
import quadenex.DefaultCurrentQuadeNexProvider;
import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;
import filecache.CleanUpPolicy;
import filecache.DefaultCleanUpPolicy;
import filecache.ExpiringFileGetPolicy;
import cache.FileCache;
import filecache.FileGetPolicy;
import filters.SmartFilterLookup;
import app.api.ApiEndpoints;
import hybrid.CacheEntrySerializer;
import hybrid.ContextCacheDirProvider;
import hybrid.HybridSmartListManager;
import hybrid.HybridSmartListsCache;
import hybrid.HybridSmartListsCacheImpl;
import hybrid.SmartListResponseMapper;
import hybridapi.HybridIndexType;
import app.background.HybridSmartListApiClient;
import hybridapi.HybridSmartListApiClientImpl;
import hybridapi.RequestBodyBuilder;
import hybridapi.RequestFactory;
import app.background.HybridQueryType;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import listing.ItemSorter;
import listing.Refresher;
import app.location.LocationProvider;
import lookup.LoaderLookup;
import org.chalup.microorm.DaoAdapter;
import app.injection.SingletonProviders;
import query.FilterConverter;
import query.FilterSerializer;
import query.QueryFactory;
import query.SortSerializer;
import query.UserScopeResolver;
import app.reactive.AppSchedulers2;
import api.ApiClient;
import app.clock.Clock;
import app.analytics.GatheringReporter;

/**
 * Builds the hybrid smart list graph for one activity. Each call to a factory method makes fresh
 * objects; only the providers wrapped in ScopedProvider hand back the same instance on every
 * get().
 */
public final class HybridSmartListComponentFactory {
    public final ApplicationComponentImpl appComponent;
    public final HybridSmartListModule hybridSmartListModule;
    public final CommonCardsModule commonCardsModule;
    public final FilteringManagerModule filteringManagerModule;
    public final DealsHybridModule dealsHybridModule;
    public final SwitchingProvider filterProvider;
    public final SwitchingProvider smartListDataSource;
    public final Provider<CurrentQuadeNexProvider> currentQuadeNexProvider;
    public final Provider<Refresher> refresher;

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
        // The index passed to SwitchingProvider picks the case in its get(). Indices 0 and 3 are
        // wrapped so their objects are built once per factory. Indices 1 and 2 are left unwrapped,
        // so each get() builds a new data fetcher or filter factory.
        currentQuadeNexProvider = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, this, 0));
        smartListDataSource = new SwitchingProvider<>(activityComponentImpl, this, 1);
        filterProvider = new SwitchingProvider<>(activityComponentImpl, this, 2);
        refresher = DoubleCheck.provider(new SwitchingProvider<>(activityComponentImpl, this, 3));
    }

    /**
     * Builds a new parser factory on every call. The context host and loader observables factory
     * are fetched twice, once for the loader lookup and once for the attribute values loader, so
     * the two never share an instance.
     */
    public final AttributeDataParsersFactory attributeDataParsersFactory() {
        FilteringManagerModule filteringManagerModule = this.filteringManagerModule;
        ScreenHost contextHost = filteringManagerModule.provideContextHost();
        // checkProvided is applied to every value a module hands back. A module method that
        // returns null therefore fails here instead of deep inside a consumer.
        Preconditions.checkProvided(contextHost);
        LoaderObservableFactory loaderObservablesFactory =
                filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
        Preconditions.checkProvided(loaderObservablesFactory);
        // The 8 is passed through to LoaderLookup unchanged. Its meaning is defined by that class.
        LoaderLookup loaderLookup = new LoaderLookup(8, loaderObservablesFactory);
        ScreenHost contextHost1 = filteringManagerModule.provideContextHost();
        Preconditions.checkProvided(contextHost1);
        LoaderObservableFactory loaderObservablesFactory1 =
                filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost1));
        Preconditions.checkProvided(loaderObservablesFactory1);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        LoaderObservable loaderObservables = commonCardsModule.provideLoaderObservables(loaderObservablesFactory1);
        Preconditions.checkProvided(loaderObservables);
        DaoAdapter cursorMapper = SingletonProviders.provideCursorMapper(appComponent.singletonModule);
        AttributeValuesLoader attributeValuesLoader = new AttributeValuesLoader(loaderObservables, cursorMapper);
        AttributeDataParsersFactory parsersFactory = commonCardsModule.providesAttributeDataParsersFactory(
                new AttributeDataParsersFactoryImpl(loaderLookup, attributeValuesLoader));
        Preconditions.checkProvided(parsersFactory);
        return parsersFactory;
    }

    /**
     * Assembles the manager from an API client, a response mapper, a file-backed cache, an
     * attribute parser and a sorter. Each module override is applied on top of the default
     * implementation passed into it.
     */
    public final HybridSmartListManager hybridSmartListManager() {
        ApplicationComponentImpl appComponent = this.appComponent;
        ApiClient sessionTracker = appComponent.createSessionTracker();
        SingletonModule singletonModule = appComponent.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        ApiEndpoints requestInterceptor = appComponent.createRequestInterceptor();
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        SortSerializer sortSerializer = new SortSerializer();
        FilterSerializer filterSerializer = new FilterSerializer();
        FilterConverter filterConverter = new FilterConverter(filterSerializer);
        HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        Preconditions.checkProvided(currentUserIdProvider);
        UserScopeResolver userScopeResolver = new UserScopeResolver(currentUserIdProvider);
        QueryFactory queryFactory = new QueryFactory(filterConverter, userScopeResolver);
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder(smartFilterCodec, sortSerializer, queryFactory);
        HybridIndexType hybridIndexType = dealsHybridModule.providesHybridIndexType();
        Preconditions.checkProvided(hybridIndexType);
        HybridQueryType requestType = hybridSmartListModule.provideRequestType();
        Preconditions.checkProvided(requestType);
        // Separate Clock instances go to the request factory, the file cache and the expiring get
        // policy. Each is a new object, so none of them is shared.
        Clock clock = new app.clock.DefaultClock();
        RequestFactory requestFactory = new RequestFactory(requestBodyBuilder, hybridIndexType, requestType, clock);
        AppSchedulers2 rxSchedulers = singletonModule.provideRxSchedulers();
        Preconditions.checkProvided(rxSchedulers);
        HybridSmartListApiClientImpl apiClientImpl =
                new HybridSmartListApiClientImpl(sessionTracker, gson, requestInterceptor, requestFactory, rxSchedulers);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        HybridSmartListApiClient apiClient = commonCardsModule.providesHybridSmartListApiClient(apiClientImpl);
        Preconditions.checkProvided(apiClient);
        GatheringReporter taskTracker = appComponent.interactionsTaskTrackerProvider.get();
        SmartFilterCodec smartFilterCodec1 = new SmartFilterCodec();
        SmartListResponseMapper responseMapper = new SmartListResponseMapper(taskTracker, smartFilterCodec1);
        Gson gson1 = SingletonProviders.provideGson(singletonModule);
        Clock clock1 = new app.clock.DefaultClock();
        Context context = appComponent.getContext();
        CacheDirProvider cacheDirProvider =
                commonCardsModule.provideHybridSmartListCacheDirProvider(new ContextCacheDirProvider(context));
        Preconditions.checkProvided(cacheDirProvider);
        Clock clock2 = new app.clock.DefaultClock();
        // The module may replace the expiring policy. The default ExpiringFileGetPolicy decides
        // freshness against its own clock2, not the clock given to FileCache.
        FileGetPolicy fileGetPolicy = commonCardsModule.provideFileGetPolicy(new ExpiringFileGetPolicy(clock2));
        Preconditions.checkProvided(fileGetPolicy);
        CleanUpPolicy cleanUpPolicy = commonCardsModule.providesCleanUpPolicy(new DefaultCleanUpPolicy());
        Preconditions.checkProvided(cleanUpPolicy);
        FileCache fileCache = new FileCache(clock1, cacheDirProvider, fileGetPolicy, cleanUpPolicy);
        Gson gson2 = SingletonProviders.provideGson(singletonModule);
        GatheringReporter taskTracker1 = appComponent.interactionsTaskTrackerProvider.get();
        CacheEntrySerializer cacheEntrySerializer = new CacheEntrySerializer(gson2, taskTracker1);
        // The cache gets gson1 directly, while the entry serializer gets gson2. Both come from the
        // singleton module provider.
        HybridSmartListsCache smartListsCache = commonCardsModule.providesHybridSmartListsCache(
                new HybridSmartListsCacheImpl(gson1, fileCache, cacheEntrySerializer));
        Preconditions.checkProvided(smartListsCache);
        // This builds another full parser factory rather than reusing one. It follows the same
        // per-call rule as attributeDataParsersFactory().
        AttributeDataParsersFactory parsersFactory = attributeDataParsersFactory();
        SmartListAttributeParser attributeParser = new SmartListAttributeParser(parsersFactory);
        // Read through SingletonModuleProviders here. The API client above used
        // singletonModule.provideRxSchedulers() directly.
        AppSchedulers2 rxSchedulers1 = SingletonProviders.provideRxSchedulers(singletonModule);
        Collator collator = SingletonProviders.provideCollator(appComponent.singletonModule);
        AttributeComparator attributeComparator = new AttributeComparator(collator);
        GatheringReporter taskTracker2 = appComponent.interactionsTaskTrackerProvider.get();
        ItemSorter itemSorter = new ItemSorter(attributeComparator, taskTracker2);
        return new HybridSmartListManager(apiClient, responseMapper, smartListsCache, attributeParser, rxSchedulers1,
                itemSorter);
    }

    /**
     * One provider class serves all four bindings of the factory, chosen by providerIndex. get()
     * casts the result to T unchecked, so each index must be stored only in a field whose type
     * matches what its case returns.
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
                case 0: {
                    CommonCardsModule commonCardsModule = factory.commonCardsModule;
                    Context context = factory.appComponent.getContext();
                    DraftRestoreModeFactory draftRestoreModeChecker = new DraftRestoreModeFactory(context);
                    WorkingListRepository isInDraftRestoreMode =
                            factory.commonCardsModule.providesIsInDraftRestoreMode(draftRestoreModeChecker);
                    Preconditions.checkProvided(isInDraftRestoreMode);
                    SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                    CurrentQuadeNexProvider quadeNexProvider = commonCardsModule.provideCurrentQuadeNexProvider(
                            new DefaultCurrentQuadeNexProvider(isInDraftRestoreMode, smartFilterCodec));
                    Preconditions.checkProvided(quadeNexProvider);
                    return (T) quadeNexProvider;
                }
                // Combines an ids fetcher and a local data fetcher. Each gets its own
                // LoaderObservables, built from a freshly obtained context host.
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
                    SmartListIdsFetcher idsFetcher = commonCardsModule.provideSmartListIdsFetcher(
                            new LoaderSmartListIdsFetcher(loaderObservables, smartFilterCodec));
                    Preconditions.checkProvided(idsFetcher);
                    FilteringManagerModule filteringManagerModule1 = factory.filteringManagerModule;
                    ScreenHost contextHost1 = filteringManagerModule1.provideContextHost();
                    Preconditions.checkProvided(contextHost1);
                    LoaderObservableFactory loaderObservablesFactory1 = filteringManagerModule1
                            .provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost1));
                    Preconditions.checkProvided(loaderObservablesFactory1);
                    LoaderObservable loaderObservables1 = commonCardsModule.provideLoaderObservables(loaderObservablesFactory1);
                    Preconditions.checkProvided(loaderObservables1);
                    SmartFilterCodec smartFilterCodec1 = new SmartFilterCodec();
                    TeldeRenManager teldeRenManager = factory.appComponent.teldeRenManagerProvider.get();
                    // The 0 is passed to SmartFilterLookup as given.
                    SmartFilterLookup smartFilterLookup = new SmartFilterLookup(teldeRenManager, 0);
                    LocalSmartListDataFetcher localDataFetcher = commonCardsModule.provideLocalSmartListDataFetcher(
                            new LoaderLocalSmartListDataFetcher(loaderObservables1, smartFilterCodec1, smartFilterLookup));
                    Preconditions.checkProvided(localDataFetcher);
                    MissingDataFilter missingDataFilter =
                            commonCardsModule.provideMissingDataFilter(new DefaultMissingDataFilter());
                    Preconditions.checkProvided(missingDataFilter);
                    return (T) new SmartListDataFetcher(idsFetcher, localDataFetcher, missingDataFilter);
                }
                // Reads the location provider from the activity component at each get(). The
                // factory itself stores nothing for it.
                case 2: {
                    LocationProvider locationProvider = componentHolder.locationProvider.get();
                    return (T) new FilterFactory(locationProvider);
                }
                case 3: {
                    Refresher refresher = factory.commonCardsModule.provideRefresher();
                    Preconditions.checkProvided(refresher);
                    return (T) refresher;
                }
                // Reached only if a SwitchingProvider is created with an index other than 0 to 3.
                // The constructor of the enclosing factory uses exactly those four.
                default:
                    throw new AssertionError(providerIndex);
            }
        }
    }
}

/*
 * Wires the smart-list screen, turning CommonCardsModule, HybridSmartListModule, LeadsHybridModule
 * and FilteringManagerModule, plus the activity and application components, into card loaders,
 * filter resolvers, a refresh signal, a working-list source and a hybrid list repository. One
 * switching provider keyed by id creates four bindings: ids 0 and 3 are memoized per component
 * instance, while ids 1 and 2 build a new object on every get. attributeDataParsersFactory and
 * hybridSmartListRepository build their whole object graphs on each call, and the repository uses
 * the parsers factory for its SourceHolder.
 */
package com.selratia.base;

import android.content.Context;

import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import api.ApiClient;
import app.almetec.CustomFieldInfoFetcher;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;
import app.almetec.SortingComparatorFactory;
import app.almetec.SourceHolder;
import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.FileCache;
import cache.NoOpCleanUp;
import app.clock.DefaultClock;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.telderen.AttributeFilterMapper;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.ui.smartlist.dagger.HybridSmartListModule;
import com.selratia.base.ui.smartlist.dagger.LeadsHybridModule;
import com.selratia.base.util.HasId;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.google.gson.Gson;
import app.dataset.RefreshSignal;
import app.dataset.DataSetSorter;
import app.syrifen.EntityTypeCardFilter;
import app.syrifen.HybridCardDataSource;
import app.syrifen.SyriFenQuery;
import app.syrifen.CardDataSource;
import app.syrifen.CardFilter;
import app.syrifen.PaginatedCardLoader;
import app.syrifen.SyriFenSource;
import app.filters.AttributeConfigurationResolver;
import filters2.SmartFilterCodec;
import app.hybrid.HybridAttributeMapper;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.hybrid.HybridSetup;
import app.hybrid.RequestHeadersFactory;
import app.background.HybridListConfig;
import app.background.HybridQueryType;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListDefinition;
import app.background.IndexType;
import app.hybrid.smartlists.GsonHybridResponseStore;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.hybrid.smartlists.HybridErrorReporter;
import app.hybrid.smartlists.HybridResponseStore;
import app.hybrid.smartlists.HybridSmartListFileStore;
import app.hybrid.smartlists.HybridSmartListRepository;
import app.injection.SingletonProviders;
import java.text.Collator;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import app.reactive.RxSchedulers;
import app.working.WorkingListRepository;
import app.working.DraftRestoreModeFactory;
import app.lambdas.DraftAwareWorkingListSource;
import app.lambdas.WorkingListSource;

public final class SmartListComponentImpl {
    public final ApplicationComponentImpl component;
    /**
     * This is id 1 and is not memoized, so each get() builds a new PaginatedCardLoader over local
     * smart-list data.
     */
    public final SmartListProvider localFetcherProvider;
    /**
     * This is id 2 and is not memoized, so each get() builds a new NearbyFilterResolver from the
     * activity's location provider.
     */
    public final SmartListProvider remoteFetcherProvider;
    public final dagger.internal.Provider<RefreshSignal> refresherProvider;
    public final dagger.internal.Provider<WorkingListSource> quadeNexProvider;
    public final HybridSmartListModule hybridSmartListModule;
    public final CommonCardsModule commonCardsModule;
    public final FilteringManagerModule filteringManagerModule;
    public final LeadsHybridModule leadsHybridModule;

    /**
     * The four modules are kept as fields because the providers and both factory methods reach
     * them through this instance. They are read lazily, when get() or a factory method runs.
     */
    public SmartListComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, CommonCardsModule commonCardsModule, HybridSmartListModule hybridSmartListModule, LeadsHybridModule leadsHybridModule, FilteringManagerModule filteringManagerModule) {
        this.component = applicationComponentImpl;
        this.hybridSmartListModule = hybridSmartListModule;
        this.commonCardsModule = commonCardsModule;
        this.filteringManagerModule = filteringManagerModule;
        this.leadsHybridModule = leadsHybridModule;
        // Wrapped with dagger.internal.DoubleCheck.b: ids 0 (working list source) and 3 (refresh signal).
        this.quadeNexProvider = dagger.internal.DoubleCheck.provider(new SmartListProvider<>(activityComponentImpl, this, 0));
        this.localFetcherProvider = new SmartListProvider<>(activityComponentImpl, this, 1);
        this.remoteFetcherProvider = new SmartListProvider<>(activityComponentImpl, this, 2);
        this.refresherProvider = dagger.internal.DoubleCheck.provider(new SmartListProvider<>(activityComponentImpl, this, 3));

    }

    /**
     * Builds a new ParserFactory on every call by running two parallel context-host chains. The
     * first feeds a MultiCallback; the second feeds the loader observables that, with the
     * singleton MicroOrm, back a CustomFieldInfoFetcher. Both go into a SmartFilterFactory that
     * CommonCardsModule wraps.
     */
    public final ParserFactory attributeDataParsersFactory() {
        FilteringManagerModule filteringManagerModule = this.filteringManagerModule;
        ScreenHost contextHost = filteringManagerModule.provideContextHost();
        dagger.internal.Preconditions.checkNotNullFromProvides(contextHost);
        LoaderObservableFactory loaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
        MultiCallback multiCallback = new MultiCallback(8, loaderObservablesFactory);
        // provideContextHost and provideLoaderObservablesFactory are called a second time rather
        // than reused, so the module decides whether the two chains share objects.
        ScreenHost contextHost2 = filteringManagerModule.provideContextHost();
        dagger.internal.Preconditions.checkNotNullFromProvides(contextHost2);
        LoaderObservableFactory loaderObservablesFactory2 = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost2));
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory2);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        LoaderObservable loaderObservables = commonCardsModule.provideLoaderObservables(loaderObservablesFactory2);
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservables);
        MicroOrm microOrm = SingletonProviders.provideMicroOrm(this.component.singletonModule);
        CustomFieldInfoFetcher customFieldInfoFetcher = new CustomFieldInfoFetcher(loaderObservables, microOrm);
        // The module's result, not the raw SmartFilterFactory, is returned, and a null from it
        // throws NullPointerException.
        ParserFactory providesAttributeDataParsersFactory = commonCardsModule.providesAttributeDataParsersFactory(
                new SmartFilterFactory(multiCallback, customFieldInfoFetcher));
        dagger.internal.Preconditions.checkNotNullFromProvides(providesAttributeDataParsersFactory);
        return providesAttributeDataParsersFactory;
    }

    /**
     * Assembles the hybrid smart-list repository from scratch on each call in four groups: a
     * network client, an error reporter, a file-backed response cache and a sorted data source,
     * plus the SourceHolder from attributeDataParsersFactory. Nothing is cached here, so callers
     * that need one shared repository must keep the returned instance.
     */
    public final HybridSmartListRepository hybridSmartListRepository() {
        ApplicationComponentImpl applicationComponentImpl = this.component;
        // The ApiClient comes from createSessionTracker and the ApiEndpoints from
        // createRequestInterceptor, and both feed HybridSmartListApiClient together with the
        // singleton Gson.
        ApiClient apiClient = applicationComponentImpl.createSessionTracker();
        SingletonModule singletonModule = applicationComponentImpl.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        ApiEndpoints apiEndpoints = applicationComponentImpl.createRequestInterceptor();
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        HybridAttributeMapper hybridAttributeMapper = new HybridAttributeMapper();
        // The filter converter needs request headers and the current user id, and the id provider
        // from the singleton module must be non-null.
        HybridSetup hybridSetup = new HybridSetup(new RequestHeadersFactory());
        HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
        HybridFilterConverter hybridFilterConverter = new HybridFilterConverter(hybridSetup, new HybridContext(currentUserIdProvider));
        HybridListConfig hybridListConfig = new HybridListConfig(smartFilterCodec, hybridAttributeMapper, hybridFilterConverter);
        // The index type comes from LeadsHybridModule and the request type from
        // HybridSmartListModule, so each module controls one part of the list definition.
        IndexType indexType = this.leadsHybridModule.providesHybridIndexType();
        dagger.internal.Preconditions.checkNotNullFromProvides(indexType);
        HybridQueryType requestType = this.hybridSmartListModule.provideRequestType();
        dagger.internal.Preconditions.checkNotNullFromProvides(requestType);
        // The definition gets its own DefaultClock; this method creates three separate clocks, for
        // the definition, the file cache and the age-based policy.
        HybridSmartListDefinition hybridSmartListDefinition = new HybridSmartListDefinition(hybridListConfig, indexType, requestType, new DefaultClock());
        RxSchedulers rxSchedulers = singletonModule.provideRxSchedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(rxSchedulers);
        HybridSmartListApiClient hybridSmartListApiClient = new HybridSmartListApiClient(apiClient, gson, apiEndpoints, hybridSmartListDefinition, rxSchedulers);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        // The repository receives the module's HybridSmartListApi, not the concrete client built
        // above.
        HybridSmartListApi hybridSmartListApi = commonCardsModule.providesHybridSmartListApiClient(hybridSmartListApiClient);
        dagger.internal.Preconditions.checkNotNullFromProvides(hybridSmartListApi);
        // The interactions provider is read three times in this method, for the error reporter,
        // the cache parser and the sorter, and whether those are one object depends on that
        // provider.
        GatheringReporter errorGatheringReporter = applicationComponentImpl.interactionsProvider.get();
        HybridErrorReporter hybridErrorReporter = new HybridErrorReporter(errorGatheringReporter, new SmartFilterCodec());
        Gson storeGson = SingletonProviders.provideGson(singletonModule);
        DefaultClock fileCacheClock = new DefaultClock();
        Context context = applicationComponentImpl.getContext();
        // The cache directory comes from a HybridSmartListFileStore on the application Context,
        // passed through the module. Reads use an AgeBasedPolicy and clean-up uses a NoOpCleanUp,
        // and each also passes through the module first.
        FileDirectory cacheDir = commonCardsModule.provideHybridSmartListCacheDirProvider(new HybridSmartListFileStore(context));
        dagger.internal.Preconditions.checkNotNullFromProvides(cacheDir);
        CachePolicy fileGetPolicy = commonCardsModule.provideFileGetPolicy(new AgeBasedPolicy(new DefaultClock()));
        dagger.internal.Preconditions.checkNotNullFromProvides(fileGetPolicy);
        CleanUpStrategy cleanUpPolicy = commonCardsModule.providesCleanUpPolicy(new NoOpCleanUp());
        dagger.internal.Preconditions.checkNotNullFromProvides(cleanUpPolicy);
        // FileCache takes its clock, directory, get policy and clean-up strategy by position.
        // GsonHybridResponseStore then pairs the cache with Gson and a JSON parser that reports
        // through the interactions reporter.
        FileCache fileCache = new FileCache(fileCacheClock, cacheDir, fileGetPolicy, cleanUpPolicy);
        Gson parserGson = SingletonProviders.provideGson(singletonModule);
        GatheringReporter parserGatheringReporter = applicationComponentImpl.interactionsProvider.get();
        HybridCacheJsonParser hybridCacheJsonParser = new HybridCacheJsonParser(parserGson, parserGatheringReporter);
        HybridResponseStore hybridResponseStore = commonCardsModule.providesHybridSmartListsCache(
                new GsonHybridResponseStore(storeGson, fileCache, hybridCacheJsonParser));
        dagger.internal.Preconditions.checkNotNullFromProvides(hybridResponseStore);
        // This calls attributeDataParsersFactory, so every repository gets its own parser factory
        // and the FilteringManagerModule chains run again.
        SourceHolder sourceHolder = new SourceHolder(attributeDataParsersFactory());
        RxSchedulers repositorySchedulers = SingletonProviders.provideRxSchedulers(singletonModule);
        // Sorting uses the singleton Collator through SortingComparatorFactory, and the sorter
        // also receives the interactions reporter.
        Collator collator = SingletonProviders.provideCollator(applicationComponentImpl.singletonModule);
        SortingComparatorFactory sortingComparatorFactory = new SortingComparatorFactory(collator);
        DataSetSorter sortedDataSetSource = new DataSetSorter(
                sortingComparatorFactory, 
                applicationComponentImpl.interactionsProvider.get());
        return new HybridSmartListRepository(
                hybridSmartListApi, 
                hybridErrorReporter, 
                hybridResponseStore, 
                sourceHolder, 
                repositorySchedulers, 
                sortedDataSetSource);
    }

    // Creates the binding selected by providerId.
    public static final class SmartListProvider<T>
            implements dagger.internal.Provider<T> {
        public final ActivityComponentImpl activityComponent;
        public final SmartListComponentImpl self;
        public final int providerId;

        public SmartListProvider(ActivityComponentImpl activityComponentImpl, SmartListComponentImpl smartListComponentImpl, int i) {
            this.activityComponent = activityComponentImpl;
            this.self = smartListComponentImpl;
            this.providerId = i;
        }

        /**
         * Dispatches on providerId with nested inequality tests. For example, id 3 passes the 0, 1
         * and 2 tests and returns the refresher, while id 4 or -1 reaches AssertionError. Whether
         * a result is memoized is decided by how the constructor wraps each provider, not here.
         */
        @Override
        public final T get() {
            if (providerId != 0) {
                if (providerId != 1) {
                    if (providerId != 2) {
                        if (providerId != 3) {
                            throw new AssertionError(providerId);
                        }
                        // For id 3 the module's refresh signal is cached by DoubleCheck, so every
                        // reader on this component shares it.
                        RefreshSignal provideRefresher = this.self.commonCardsModule.provideRefresher();
                        dagger.internal.Preconditions.checkNotNullFromProvides(provideRefresher);
                        return (T) provideRefresher;
                    }
                    // Id 2 reads the activity component's location provider each time it is built.
                    return (T) new NearbyFilterResolver(this.activityComponent.locationProvider.get());
                }
                // Id 1 builds two loader-observable chains from FilteringManagerModule. The first
                // backs the SyriFenQuery that provideSmartListIdsFetcher wraps, and the second
                // backs the HybridCardDataSource.
                FilteringManagerModule filteringManagerModule = this.self.filteringManagerModule;
                ScreenHost contextHost = filteringManagerModule.provideContextHost();
                dagger.internal.Preconditions.checkNotNullFromProvides(contextHost);
                LoaderObservableFactory loaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
                dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
                CommonCardsModule commonCardsModule = this.self.commonCardsModule;
                LoaderObservable loaderObservables = commonCardsModule.provideLoaderObservables(loaderObservablesFactory);
                dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservables);
                SyriFenSource smartListIdsFetcher = commonCardsModule.provideSmartListIdsFetcher(
                        new SyriFenQuery(loaderObservables, new SmartFilterCodec()));
                dagger.internal.Preconditions.checkNotNullFromProvides(smartListIdsFetcher);
                FilteringManagerModule filteringManagerModule2 = this.self.filteringManagerModule;
                ScreenHost contextHost2 = filteringManagerModule2.provideContextHost();
                dagger.internal.Preconditions.checkNotNullFromProvides(contextHost2);
                LoaderObservableFactory loaderObservablesFactory2 = filteringManagerModule2.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost2));
                dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory2);
                LoaderObservable loaderObservables2 = commonCardsModule.provideLoaderObservables(loaderObservablesFactory2);
                dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservables2);
                SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                // The AttributeFilterMapper comes from the application component's teldeRen
                // provider and goes into an AttributeConfigurationResolver with the fixed argument
                // 0.
                AttributeFilterMapper smartFilterStore = this.self.component.teldeRenProvider.get();
                AttributeConfigurationResolver attributeConfigurationResolver = new AttributeConfigurationResolver(smartFilterStore, 0);
                CardDataSource localSmartListDataFetcher = commonCardsModule.provideLocalSmartListDataFetcher(
                        new HybridCardDataSource(loaderObservables2, smartFilterCodec, attributeConfigurationResolver));
                dagger.internal.Preconditions.checkNotNullFromProvides(localSmartListDataFetcher);
                // The module's missing-data filter is built over an EntityTypeCardFilter, and
                // PaginatedCardLoader combines the ids source, the data source and this filter.
                CardFilter missingDataFilter = commonCardsModule.provideMissingDataFilter(new EntityTypeCardFilter());
                dagger.internal.Preconditions.checkNotNullFromProvides(missingDataFilter);
                return (T) new PaginatedCardLoader(smartListIdsFetcher, localSmartListDataFetcher, missingDataFilter);
            }
            // For id 0, a DraftRestoreModeFactory on the application Context yields the
            // WorkingListRepository. DraftAwareWorkingListSource wraps it with a SmartFilterCodec,
            // and the module returns the working-list source that gets cached.
            CommonCardsModule commonCardsModule = this.self.commonCardsModule;
            Context context = this.self.component.getContext();
            WorkingListRepository isInDraftRestoreMode = this.self.commonCardsModule.providesIsInDraftRestoreMode(new DraftRestoreModeFactory(context));
            dagger.internal.Preconditions.checkNotNullFromProvides(isInDraftRestoreMode);
            WorkingListSource currentQuadeNexProvider = commonCardsModule.provideCurrentQuadeNexProvider(
                    new DraftAwareWorkingListSource(isInDraftRestoreMode, new SmartFilterCodec()));
            dagger.internal.Preconditions.checkNotNullFromProvides(currentQuadeNexProvider);
            return (T) currentQuadeNexProvider;
        }
    }
}

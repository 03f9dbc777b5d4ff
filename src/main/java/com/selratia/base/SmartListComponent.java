/*
 * Builds the objects behind a smart-list screen: a draft-aware working-list source, a paginated
 * card loader, a nearby-filter resolver, a refresh signal, an attribute parser factory and a
 * hybrid smart-list repository. SmartListProvider instances pick their branch by a fixed index;
 * the constructor scopes indices 0 and 3 with DoubleCheck so each returns one instance, while 1
 * and 2 build anew on every get(). The two factory methods assemble longer graphs on demand, and
 * createHybridSmartList calls createAttributeParsersFactory for its parsers. Loader-based pieces
 * come from FilteringManagerModule's context host, and the activity component is kept only inside
 * the providers, where the nearby-filter branch reads its location provider.
 */
package com.selratia.base;

import android.content.Context;

import api.ApiClient;
import app.background.HybridListConfig;
import app.background.HybridQueryType;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListDefinition;
import app.background.IndexType;
import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.FileCache;
import cache.NoOpCleanUp;
import app.clock.DefaultClock;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.telderen.AttributeFilterMapper;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.ui.smartlist.dagger.ContactsHybridModule;
import com.selratia.base.ui.smartlist.dagger.HybridSmartListModule;
import com.selratia.base.util.HasId;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.google.gson.Gson;

import app.dataset.DataSetSorter;
import app.dataset.RefreshSignal;
import app.working.WorkingListRepository;
import app.working.DraftRestoreModeFactory;
import app.filters.AttributeConfigurationResolver;
import app.almetec.CustomFieldInfoFetcher;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;
import app.almetec.SortingComparatorFactory;
import app.almetec.SourceHolder;
import filters2.SmartFilterCodec;
import app.hybrid.HybridAttributeMapper;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.hybrid.HybridSetup;
import app.hybrid.RequestHeadersFactory;
import app.syrifen.CardDataSource;
import app.syrifen.CardFilter;
import app.syrifen.EntityTypeCardFilter;
import app.syrifen.HybridCardDataSource;
import app.syrifen.SyriFenQuery;
import app.syrifen.SyriFenSource;
import app.syrifen.PaginatedCardLoader;
import app.injection.SingletonProviders;
import app.analytics.GatheringReporter;
import app.location.LocationProvider;
import app.api.ApiEndpoints;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import app.reactive.RxSchedulers;
import app.hybrid.smartlists.GsonHybridResponseStore;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.hybrid.smartlists.HybridErrorReporter;
import app.hybrid.smartlists.HybridResponseStore;
import app.hybrid.smartlists.HybridSmartListFileStore;
import app.hybrid.smartlists.HybridSmartListRepository;
import app.lambdas.DraftAwareWorkingListSource;
import app.lambdas.WorkingListSource;

import java.text.Collator;

public final class SmartListComponent {
    public final ApplicationComponentImpl appComponent;

    public final CommonCardsModule commonCardsModule;
    public final HybridSmartListModule hybridSmartListModule;

    public final ContactsHybridModule contactsHybridModule;
    public final FilteringManagerModule filteringManagerModule;

    public final dagger.internal.Provider<WorkingListSource> currentQuadeNexProvider;
    /**
     * Unscoped: every get() builds a new PaginatedCardLoader with its own two loader chains.
     */
    public final SmartListProvider smartListDataSourceProvider;
    public final SmartListProvider attributeDataProvider;

    public final dagger.internal.Provider<RefreshSignal> refresherProvider;

    /**
     * activityComponent is not stored on this component; only the providers keep it.
     */
    public SmartListComponent(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, CommonCardsModule commonCardsModule, HybridSmartListModule hybridSmartListModule,
                       ContactsHybridModule contactsHybridModule, FilteringManagerModule filteringManagerModule) {
        this.appComponent = appComponent;
        this.commonCardsModule = commonCardsModule;
        this.hybridSmartListModule = hybridSmartListModule;
        this.contactsHybridModule = contactsHybridModule;
        this.filteringManagerModule = filteringManagerModule;

        this.currentQuadeNexProvider = dagger.internal.DoubleCheck.provider(new SmartListProvider<>(activityComponent, this, 0));
        this.smartListDataSourceProvider = new SmartListProvider<>(activityComponent, this, 1);
        this.attributeDataProvider = new SmartListProvider<>(activityComponent, this, 2);

        this.refresherProvider = dagger.internal.DoubleCheck.provider(new SmartListProvider<>(activityComponent, this, 3));
    }

    /**
     * One provider class serves four bindings: providerIndex selects the branch in get(), and the
     * unchecked cast to T relies on each field's declared type matching what that branch returns.
     */
    public static final class SmartListProvider<T> implements dagger.internal.Provider<T> {
        public final ActivityComponentImpl activityComponent;
        public final SmartListComponent owner;
        public final int providerIndex;

        public SmartListProvider(ActivityComponentImpl activityComponent, SmartListComponent owner, int index) {
            this.activityComponent = activityComponent;
            this.owner = owner;
            this.providerIndex = index;
        }


        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch (providerIndex) {
                case 0: {
                    CommonCardsModule cardsModule = owner.commonCardsModule;
                    Context context = owner.appComponent.getContext();
                    // Draft-restore mode starts from the application Context and reaches
                    // DraftAwareWorkingListSource through a module method; the source itself then
                    // passes through another module method, each result null-checked.
                    DraftRestoreModeFactory modeFactory = new DraftRestoreModeFactory(context);
                    WorkingListRepository draftRestoreMode = owner.commonCardsModule.providesIsInDraftRestoreMode(modeFactory);
                    dagger.internal.Preconditions.checkNotNullFromProvides(draftRestoreMode);
                    SmartFilterCodec codec = new SmartFilterCodec();
                    WorkingListSource source = cardsModule.provideCurrentQuadeNexProvider(new DraftAwareWorkingListSource(draftRestoreMode, codec));
                    dagger.internal.Preconditions.checkNotNullFromProvides(source);
                    return (T) source;
                }
                case 1: {
                    // Builds two loader chains from separate provideContextHost calls: the first
                    // feeds the id query, the second the card-data source, so ids and card
                    // contents load through separate LoaderObservable instances.
                    FilteringManagerModule filtering = owner.filteringManagerModule;
                    ScreenHost idsHost = filtering.provideContextHost();
                    dagger.internal.Preconditions.checkNotNullFromProvides(idsHost);
                    LoaderObservableFactory idsFactory = filtering.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(idsHost));
                    dagger.internal.Preconditions.checkNotNullFromProvides(idsFactory);
                    CommonCardsModule cardsModule = owner.commonCardsModule;
                    LoaderObservable idsObservables = cardsModule.provideLoaderObservables(idsFactory);
                    dagger.internal.Preconditions.checkNotNullFromProvides(idsObservables);
                    SmartFilterCodec idsCodec = new SmartFilterCodec();
                    SyriFenSource idsFetcher = cardsModule.provideSmartListIdsFetcher(new SyriFenQuery(idsObservables, idsCodec));
                    dagger.internal.Preconditions.checkNotNullFromProvides(idsFetcher);
                    FilteringManagerModule cardsFiltering = owner.filteringManagerModule;
                    ScreenHost cardsHost = cardsFiltering.provideContextHost();
                    dagger.internal.Preconditions.checkNotNullFromProvides(cardsHost);
                    LoaderObservableFactory cardsFactory = cardsFiltering.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(cardsHost));
                    dagger.internal.Preconditions.checkNotNullFromProvides(cardsFactory);
                    LoaderObservable cardsObservables = cardsModule.provideLoaderObservables(cardsFactory);
                    dagger.internal.Preconditions.checkNotNullFromProvides(cardsObservables);
                    SmartFilterCodec cardsCodec = new SmartFilterCodec();
                    AttributeFilterMapper filterMapper = owner.appComponent.teldeRenProvider.get();
                    AttributeConfigurationResolver configurationResolver = new AttributeConfigurationResolver(filterMapper, 0);
                    // The card source reads through the second chain with its own codec and an
                    // attribute configuration resolver built from the application's attribute
                    // filter mapper.
                    CardDataSource cardDataSource = cardsModule.provideLocalSmartListDataFetcher(
                            new HybridCardDataSource(cardsObservables, cardsCodec, configurationResolver));
                    dagger.internal.Preconditions.checkNotNullFromProvides(cardDataSource);
                    // Cards are filtered by entity type before SyriFenSource joins ids with card
                    // data.
                    CardFilter missingDataFilter = cardsModule.provideMissingDataFilter(new EntityTypeCardFilter());
                    dagger.internal.Preconditions.checkNotNullFromProvides(missingDataFilter);
                    return (T) new PaginatedCardLoader(idsFetcher, cardDataSource, missingDataFilter);
                }
                case 2: {
                    // Unscoped, so each get() wraps the activity's location provider in a new
                    // NearbyFilterResolver.
                    LocationProvider locationProvider = activityComponent.locationProvider.get();
                    return (T) (new NearbyFilterResolver(locationProvider));
                }

                case 3: {
                    // Comes straight from the module; the DoubleCheck wrapper keeps the first
                    // result for every later caller.
                    RefreshSignal refresher = owner.commonCardsModule.provideRefresher();
                    dagger.internal.Preconditions.checkNotNullFromProvides(refresher);
                    return (T) refresher;
                }

                default:
                    // The constructor uses only indices 0 through 3.
                    throw new AssertionError(this.providerIndex);
            }
        }
    }

    /**
     * Builds two loader paths from separate context-host calls: the first factory goes to
     * MultiCallback as is, the second becomes LoaderObservable for CustomFieldInfoFetcher together
     * with the singleton MicroOrm. SmartFilterFactory joins both, and the module's result is
     * null-checked before return.
     */
    public final ParserFactory createAttributeParsersFactory() {
        final ScreenHost host = filteringManagerModule.provideContextHost();
        dagger.internal.Preconditions.checkNotNullFromProvides(host);
        final LoaderObservableFactory loaderObservableFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(host));
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservableFactory);
        final MultiCallback callback = new MultiCallback(8, loaderObservableFactory);
        final ScreenHost fieldsHost = filteringManagerModule.provideContextHost();
        dagger.internal.Preconditions.checkNotNullFromProvides(fieldsHost);
        final LoaderObservableFactory fieldsFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(fieldsHost));
        dagger.internal.Preconditions.checkNotNullFromProvides(fieldsFactory);
        final LoaderObservable loaderObservable = commonCardsModule.provideLoaderObservables(fieldsFactory);
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
        final MicroOrm microOrm = SingletonProviders.provideMicroOrm(appComponent.singletonModule);
        final CustomFieldInfoFetcher fieldInfoFetcher = new CustomFieldInfoFetcher(loaderObservable, microOrm);


        final ParserFactory parserFactory = commonCardsModule.providesAttributeDataParsersFactory(new SmartFilterFactory(callback, fieldInfoFetcher));
        dagger.internal.Preconditions.checkNotNullFromProvides(parserFactory);
        return parserFactory;
    }

    /**
     * Each call assembles a complete repository graph: an API client, error reporting, a
     * disk-backed response store, attribute parsers and a sorter, reusing only what the
     * application component and singleton module return.
     */
    public final HybridSmartListRepository createHybridSmartList() {
        ApplicationComponentImpl component = appComponent;
        ApiClient sessionTracker = component.createSessionTracker();
        SingletonModule singletonModule = component.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        ApiEndpoints interceptor = component.createRequestInterceptor();
        SmartFilterCodec codec = new SmartFilterCodec();
        HybridAttributeMapper attributeMapper = new HybridAttributeMapper();
        RequestHeadersFactory headersFactory = new RequestHeadersFactory();
        HybridSetup setup = new HybridSetup(headersFactory);
        HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
        HybridContext hybridContext = new HybridContext(currentUserIdProvider);
        HybridFilterConverter converter = new HybridFilterConverter(setup, hybridContext);
        // The converter's HybridContext carries the current user id provider, null-checked here
        // before use.
        HybridListConfig listConfig = new HybridListConfig(codec, attributeMapper, converter);
        IndexType indexType = contactsHybridModule.providesHybridIndexType();
        dagger.internal.Preconditions.checkNotNullFromProvides(indexType);
        HybridQueryType requestType = hybridSmartListModule.provideRequestType();
        dagger.internal.Preconditions.checkNotNullFromProvides(requestType);
        DefaultClock definitionClock = new DefaultClock();
        // The definition combines the list config with the index type from contactsHybridModule
        // and the request type from hybridSmartListModule, with its own DefaultClock.
        HybridSmartListDefinition definition = new HybridSmartListDefinition(listConfig, indexType, requestType, definitionClock);
        RxSchedulers schedulers = singletonModule.provideRxSchedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
        // The API client gets schedulers from singletonModule.provideRxSchedulers, null-checked,
        // while the repository at the end gets them through SingletonProviders.
        HybridSmartListApiClient apiClient = new HybridSmartListApiClient(sessionTracker, gson, interceptor, definition, schedulers);
        HybridSmartListApi smartListApi = commonCardsModule.providesHybridSmartListApiClient(apiClient);
        dagger.internal.Preconditions.checkNotNullFromProvides(smartListApi);
        GatheringReporter reporterInteractions = component.interactionsProvider.get();
        HybridErrorReporter errorReporter = new HybridErrorReporter(reporterInteractions, new SmartFilterCodec());
        Gson storeGson = SingletonProviders.provideGson(singletonModule);
        DefaultClock cacheClock = new DefaultClock();
        Context context = component.getContext();
        // Responses are cached on disk: the directory comes from HybridSmartListFileStore on the
        // app Context, reads use an age-based policy with its own clock, and cleanup is
        // NoOpCleanUp, each routed through a module method and checked.
        FileDirectory cacheDir = commonCardsModule.provideHybridSmartListCacheDirProvider(new HybridSmartListFileStore(context));
        dagger.internal.Preconditions.checkNotNullFromProvides(cacheDir);
        CachePolicy getPolicy = commonCardsModule.provideFileGetPolicy(new AgeBasedPolicy(new DefaultClock()));
        dagger.internal.Preconditions.checkNotNullFromProvides(getPolicy);
        CleanUpStrategy cleanUpPolicy = commonCardsModule.providesCleanUpPolicy(new NoOpCleanUp());
        dagger.internal.Preconditions.checkNotNullFromProvides(cleanUpPolicy);
        // FileCache receives cacheClock, a different DefaultClock instance from the one inside
        // AgeBasedPolicy.
        FileCache fileCache = new FileCache(cacheClock, cacheDir, getPolicy, cleanUpPolicy);
        Gson parserGson = SingletonProviders.provideGson(singletonModule);
        GatheringReporter parserInteractions = component.interactionsProvider.get();
        HybridCacheJsonParser jsonParser = new HybridCacheJsonParser(parserGson, parserInteractions);
        // GsonHybridResponseStore pairs the file cache with a JSON parser built from its own Gson
        // and the interactions reporter; the module's result is what the repository stores into.
        HybridResponseStore responseStore = commonCardsModule.providesHybridSmartListsCache(
                new GsonHybridResponseStore(storeGson, fileCache, jsonParser));
        dagger.internal.Preconditions.checkNotNullFromProvides(responseStore);
        // Calling createAttributeParsersFactory here means each repository build also creates its
        // own MultiCallback and two loader paths.
        ParserFactory parsersFactory = createAttributeParsersFactory();
        SourceHolder sourceHolder = new SourceHolder(parsersFactory);
        RxSchedulers repositorySchedulers = SingletonProviders.provideRxSchedulers(singletonModule);
        // Sorting compares with the singleton Collator through SortingComparatorFactory, and
        // DataSetSorter also receives the interactions reporter.
        Collator collator = SingletonProviders.provideCollator(component.singletonModule);
        SortingComparatorFactory comparatorFactory = new SortingComparatorFactory(collator);
        GatheringReporter dataSetInteractions = component.interactionsProvider.get();
        DataSetSorter dataSetRepository = new DataSetSorter(comparatorFactory, dataSetInteractions);
        return new HybridSmartListRepository(smartListApi, errorReporter, responseStore, sourceHolder, repositorySchedulers, dataSetRepository);
    }
}

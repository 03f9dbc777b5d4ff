/*
 * Builds the object graph for a generic list fragment and hands the main pieces to a
 * GenericListFragment through inject. The constructor creates one SwitchingProvider per binding,
 * and each provider's integer index picks which branch of get() builds its object. Providers
 * wrapped in DoubleCheck.provider (indexes 0, 1, 2, 5, 6 and 11) keep their first result for the
 * life of this component. The bare ones (3, 4, 7, 8, 9 and 10) build a new object on every get(),
 * unless a caller wraps them in DoubleCheck.lazy. Bindings reach each other through the owner
 * reference: the presenter pulls listView and listSpec, listView pulls listSpec, and listSpec
 * pulls the working-list source and, lazily, the smart-list loaders.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.selratia.base.ui.things.edit.model.ScreenTraceStarter;
import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.telderen.AttributeFilterMapper;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.list.GenericListModule;
import app.list.filters.ListPresenter;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.ui.list.ListDataSource;
import com.selratia.base.ui.list.ListInteractions;
import com.selratia.base.ui.list.ListSpec;
import com.selratia.base.ui.list.ListView;
import com.selratia.base.ui.list.ListViewImpl;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.HasId;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.gson.Gson;

import fab.ActionsPresenter;
import app.analytics.GatheringReporter;
import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.FileCache;
import cache.NoOpCleanUp;
import app.onboarding.MultiCallback;
import app.attributes3.CardsSource;
import checks.Preconditions;
import app.clock.DefaultClock;
import filters2.SmartFilterCodec;
import app.dashboard.ItemCountRelay;
import app.dataset.CardDataSetFactory;
import app.dataset.DataSetSorter;
import app.dataset.QuadeNexResolver;
import app.dataset.GenericListDataSourceController;
import app.dataset.ModeRoutingDataSetSource;
import app.list.cards.ArgumentIdFilter;
import app.list.cards.LoaderCardDecorator;
import app.list.cards.PermissionsFilter;
import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;
import app.api.ApiEndpoints;
import app.engage.SyncCheck;
import app.engage.SyncPostObserver;
import com.google.firebase.perf.FirebasePerformance;
import app.filters.AttributeConfigurationResolver;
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
import app.syrifen.CardDataSource;
import app.syrifen.CardFilter;
import app.syrifen.EntityTypeCardFilter;
import app.syrifen.FilterableIdsLoader;
import app.syrifen.FilterableIdsSource;
import app.syrifen.HybridCardDataSource;
import app.syrifen.SyriFenQuery;
import app.syrifen.SyriFenSource;
import app.syrifen.PaginatedCardLoader;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.injection.SingletonProviders;
import dagger.Lazy;
import app.list.filters.ActivityResultParser;
import app.list.filters.AdHocFiltersRegistry;
import app.list.filters.ContactIntentParser;
import app.list.filters.GenericListFragment;
import app.list.filters.SharedInstance;
import app.list.filters.ListEventListener;
import app.list.filters.ListFilterDependencies;
import app.list.filters.ListFilterSetupHelper;
import app.list.filters.ListFragmentInjector;
import app.list.filters.ListItemsSource;
import app.list.filters.ListPresenter;
import app.list.filters.NameFilterController;
import app.list.filters.WorkingListFetcherFactory;
import app.location.LocationProvider;
import mentions.MentionResolver;
import app.navigation2.ResultHolder;
import api.ApiClient;
import telderen.worklist.FilterOperationsKt;
import app.almetec.CustomFieldInfoFetcher;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;
import app.almetec.SortingComparatorFactory;
import app.almetec.SourceHolder;
import app.reactive.RxSchedulers;
import app.reactive.DataSourceProvider;
import app.deals.stages.ServiceAdapter;
import app.lambdas.DraftAwareWorkingListSource;
import app.lambdas.WorkingListSource;

import java.text.Collator;
import app.hybrid.smartlists.GsonHybridResponseStore;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.hybrid.smartlists.HybridErrorReporter;
import app.hybrid.smartlists.HybridResponseStore;
import app.hybrid.smartlists.HybridSmartListFileStore;
import app.hybrid.smartlists.HybridSmartListRepository;

/**
 * Every field is final and assigned in the constructor, so the modules and providers of one
 * component stay fixed after it is built.
 */
public final class ListFragmentComponent implements ListFragmentInjector {
    /**
     * Holds the ApplicationComponentImpl. App-wide dependencies such as schedulers, Gson, the
     * Collator, reporters and connectivity are read through it and its singletonModule.
     */
    public final ApplicationComponentImpl fragmentComponent;

    /**
     * Holds the ActivityComponentImpl. Its activityModule supplies the Context, Activity and
     * Resources, and it also exposes locationProvider and activityHelper.
     */
    public final ActivityComponentImpl activityModule;

    public final GenericListModule genericListModule;

    public final CommonCardsModule commonCardsModule;

    public final FilteringManagerModule filteringManagerModule;

    /**
     * Cached with DoubleCheck, so every listSpec build reads the same WorkingListSource instance.
     */
    public final Provider<WorkingListSource> currentQuadeNexProvider;

    /**
     * Bare provider for index 3, so each get() builds a new PaginatedCardLoader. listSpec receives
     * it only through a DoubleCheck.lazy, which builds it once, but index 4 calls get() directly
     * twice and so gets two distinct loaders.
     */
    public final SwitchingProvider smartListDataProvider;

    /**
     * Bare provider for index 4, which builds a ModeRoutingDataSetSource. listSpec uses it only
     * through a Lazy, so the two repository builds inside that branch run when the spec first asks
     * for it, not when the spec is created.
     */
    public final SwitchingProvider smartListController;

    public final Provider<AdHocFiltersRegistry> adHocFiltersRegistry;

    /**
     * Cached, so the listSpec branch and the presenter branch receive the same
     * NameFilterController instance.
     */
    public final Provider<NameFilterController> nameFilterController;

    /**
     * Indexes 7 to 10 are bare providers. listSpec passes them on as Lazy values, so each helper
     * is built at most once per Lazy and only on first use.
     */
    public final SwitchingProvider contextHelper;

    public final SwitchingProvider entityTypeHelper;

    public final SwitchingProvider fragmentHelper;

    public final SwitchingProvider attributeDataSource;

    /**
     * Cached spec for index 1. listView, the presenter (twice) and inject all read it, and all of
     * them get the same instance.
     */
    public final Provider<ListSpec> listSpec;

    public final Provider<ListView> listView;

    public final Provider<ListPresenter> presenter;

    /**
     * Only stores the modules and creates the providers; no object is built here. Each provider
     * keeps a reference to this component before its fields are all assigned. That works because
     * get() reads the owner's fields only when it is called, which happens after the constructor
     * returns.
     */
    public ListFragmentComponent(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, CommonCardsModule commonCardsModule, GenericListModule genericListModule, FilteringManagerModule filteringManagerModule) {
        this.fragmentComponent = applicationComponentImpl;
        this.activityModule = activityComponentImpl;
        this.genericListModule = genericListModule;
        this.commonCardsModule = commonCardsModule;
        this.filteringManagerModule = filteringManagerModule;

        // Index 2 supplies the working-list source. The DoubleCheck wrapper returns the first
        // instance on every later get().
        this.currentQuadeNexProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<WorkingListSource>(applicationComponentImpl, activityComponentImpl, this, 2));
        this.smartListDataProvider = new SwitchingProvider(applicationComponentImpl, activityComponentImpl, this, 3);
        this.smartListController = new SwitchingProvider(applicationComponentImpl, activityComponentImpl, this, 4);
        this.adHocFiltersRegistry = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AdHocFiltersRegistry>(applicationComponentImpl, activityComponentImpl, this, 5));
        this.nameFilterController = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NameFilterController>(applicationComponentImpl, activityComponentImpl, this, 6));
        this.contextHelper = new SwitchingProvider(applicationComponentImpl, activityComponentImpl, this, 7);
        this.entityTypeHelper = new SwitchingProvider(applicationComponentImpl, activityComponentImpl, this, 8);
        this.fragmentHelper = new SwitchingProvider(applicationComponentImpl, activityComponentImpl, this, 9);
        this.attributeDataSource = new SwitchingProvider(applicationComponentImpl, activityComponentImpl, this, 10);
        // listSpec and listView are created after indexes 2 to 10, out of numeric order. Only the
        // index passed in, not the position here, decides which branch of SwitchingProvider.get()
        // runs.
        this.listSpec = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ListSpec>(applicationComponentImpl, activityComponentImpl, this, 1));
        this.listView = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ListView>(applicationComponentImpl, activityComponentImpl, this, 0));
        // Index 11. Its branch reads the cached listView and listSpec, so building the presenter
        // first builds those two if they do not exist yet.
        this.presenter = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ListPresenter>(applicationComponentImpl, activityComponentImpl, this, 11));
    }

    /**
     * Builds a new ParserFactory on each call. A MultiCallback over one loader-observables factory
     * and a CustomFieldInfoFetcher over a second factory, wrapped by provideLoaderObservables and
     * given the singleton micro ORM, feed a SmartFilterFactory. commonCardsModule then turns that
     * into the returned factory.
     */
    public final ParserFactory createAttributeDataParsers() {
        ScreenHost providersContextHost = filteringManagerModule.provideContextHost();
        Preconditions.checkNotNull(providersContextHost);
        LoaderObservableFactory provideLoaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(providersContextHost));
        Preconditions.checkNotNull(provideLoaderObservablesFactory);
        MultiCallback multiCallback = new MultiCallback(8, provideLoaderObservablesFactory);
        // The context host and the loader factory are requested a second time instead of being
        // reused, so the MultiCallback and the CustomFieldInfoFetcher each start from their own
        // FragmentLoaderObservableFactory.
        ScreenHost providersContextHost2 = filteringManagerModule.provideContextHost();
        Preconditions.checkNotNull(providersContextHost2);
        LoaderObservableFactory provideLoaderObservablesFactory2 = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(providersContextHost2));
        Preconditions.checkNotNull(provideLoaderObservablesFactory2);
        LoaderObservable provideLoaderObservables = commonCardsModule.provideLoaderObservables(provideLoaderObservablesFactory2);
        Preconditions.checkNotNull(provideLoaderObservables);
        SmartFilterFactory smartFilterFactory = new SmartFilterFactory(multiCallback, new CustomFieldInfoFetcher(provideLoaderObservables, SingletonProviders.provideMicroOrm(fragmentComponent.singletonModule)));
        ParserFactory providesAttributeDataParsersFactory = commonCardsModule.providesAttributeDataParsersFactory(smartFilterFactory);
        Preconditions.checkNotNull(providesAttributeDataParsersFactory);
        return providesAttributeDataParsersFactory;
    }

    /**
     * Assembles a new HybridSmartListRepository from an API client, an error reporter, a
     * file-backed response cache, a parser holder, schedulers and a sorter. Every call rebuilds
     * all of these, so index 4, which calls this twice, ends up with two repositories that each
     * hold their own FileCache object.
     */
    public final HybridSmartListRepository createSmartListsSource() {
        ApiClient createSessionTracker = this.fragmentComponent.createSessionTracker();
        Gson provideGson = SingletonProviders.provideGson(this.fragmentComponent.singletonModule);
        ApiEndpoints createRequestInterceptor = this.fragmentComponent.createRequestInterceptor();
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        HybridAttributeMapper hybridAttributeMapper = new HybridAttributeMapper();
        RequestHeadersFactory requestHeadersFactory = new RequestHeadersFactory();
        HybridSetup hybridSetup = new HybridSetup(requestHeadersFactory);
        HasId currentUserIdProvider = this.fragmentComponent.singletonModule.providerCurrentUserIdProvider();
        Preconditions.checkNotNull(currentUserIdProvider);
        HybridFilterConverter hybridFilterConverter = new HybridFilterConverter(hybridSetup, new HybridContext(currentUserIdProvider));
        // The list config bundles the filter codec, the attribute mapper and a filter converter
        // that carries the current-user id provider through HybridContext.
        HybridListConfig listConfig = new HybridListConfig(smartFilterCodec, hybridAttributeMapper, hybridFilterConverter);
        GenericListModule genericListModule = this.genericListModule;
        EntityType providesEntityType = genericListModule.providesEntityType();
        Preconditions.checkNotNull(providesEntityType);
        // The index type is derived from the entity type the same module supplies, so the two
        // always come from one GenericListModule.
        IndexType providesSmartListIndexType = genericListModule.providesSmartListIndexType(providesEntityType);
        Preconditions.checkNotNull(providesSmartListIndexType);
        HybridQueryType provideRequestType = genericListModule.provideRequestType();
        Preconditions.checkNotNull(provideRequestType);
        DefaultClock defaultClock = new DefaultClock();
        // The definition combines the list config, index type, request type and a clock, and the
        // API client below uses it to describe its requests.
        HybridSmartListDefinition smartListDefinition = new HybridSmartListDefinition(listConfig, providesSmartListIndexType, provideRequestType, defaultClock);
        RxSchedulers provideRxSchedulers = this.fragmentComponent.singletonModule.provideRxSchedulers();
        Preconditions.checkNotNull(provideRxSchedulers);
        HybridSmartListApiClient hybridSmartListApiClient = new HybridSmartListApiClient(createSessionTracker, provideGson, createRequestInterceptor, smartListDefinition, provideRxSchedulers);
        CommonCardsModule commonCardsModule = this.commonCardsModule;
        HybridSmartListApi client = commonCardsModule.providesHybridSmartListApiClient(hybridSmartListApiClient);
        Preconditions.checkNotNull(client);
        // interactionsProvider.get() is called three times in this method: for the error reporter,
        // the cache parser and the sorter. Whether these are one instance depends on how that
        // provider is scoped.
        GatheringReporter gatheringReporter = this.fragmentComponent.interactionsProvider.get();
        SmartFilterCodec smartFilterCodec2 = new SmartFilterCodec();
        HybridErrorReporter reporter = new HybridErrorReporter(gatheringReporter, smartFilterCodec2);
        Gson provideGson2 = SingletonProviders.provideGson(this.fragmentComponent.singletonModule);
        DefaultClock defaultClock2 = new DefaultClock();
        Context cacheDirectory = this.fragmentComponent.getContext();
        // The cache directory starts from a HybridSmartListFileStore on the application context,
        // and the module may substitute its own FileDirectory.
        FileDirectory hybridSmartListCacheDir = commonCardsModule.provideHybridSmartListCacheDirProvider(new HybridSmartListFileStore(cacheDirectory));
        Preconditions.checkNotNull(hybridSmartListCacheDir);
        FileDirectory fileDirectory = hybridSmartListCacheDir;
        DefaultClock ageCrossCheck = new DefaultClock();
        // Reads go through an age-based policy that uses its own DefaultClock, and cleanup starts
        // from NoOpCleanUp. The module may replace either one before the FileCache receives them.
        CachePolicy fileGetPolicy = commonCardsModule.provideFileGetPolicy(new AgeBasedPolicy(ageCrossCheck));
        Preconditions.checkNotNull(fileGetPolicy);
        CleanUpStrategy cleanUpPolicy = commonCardsModule.providesCleanUpPolicy(new NoOpCleanUp());
        Preconditions.checkNotNull(cleanUpPolicy);
        FileCache fileCache = new FileCache(defaultClock2, fileDirectory, fileGetPolicy, cleanUpPolicy);
        Gson gson = SingletonProviders.provideGson(this.fragmentComponent.singletonModule);
        GatheringReporter gatheringReporter2 = this.fragmentComponent.interactionsProvider.get();
        HybridCacheJsonParser hybridCacheJsonParser = new HybridCacheJsonParser(gson, gatheringReporter2);
        // The response store uses one Gson from provideGson, and its HybridCacheJsonParser uses
        // another from a separate call, together with the FileCache built above.
        HybridResponseStore provideHybridSmartListsCache = commonCardsModule.providesHybridSmartListsCache(new GsonHybridResponseStore(provideGson2, fileCache, hybridCacheJsonParser));
        Preconditions.checkNotNull(provideHybridSmartListsCache);
        // Calls createAttributeDataParsers, so each repository gets its own ParserFactory and its
        // own loader-factory chain.
        ParserFactory createAttributeDataParsers = createAttributeDataParsers();
        SourceHolder sourceHolder = new SourceHolder(createAttributeDataParsers);
        RxSchedulers provideRxSchedulers2 = SingletonProviders.provideRxSchedulers(this.fragmentComponent.singletonModule);
        Collator provideCollator = SingletonProviders.provideCollator(this.fragmentComponent.singletonModule);
        // The sorter's comparator factory uses the singleton java.text.Collator, the same one
        // passed to listSpec and to the sorter in index 4.
        SortingComparatorFactory factory = new SortingComparatorFactory(provideCollator);
        GatheringReporter gatheringReporter3 = this.fragmentComponent.interactionsProvider.get();
        DataSetSorter dataSetSorter = new DataSetSorter(factory, gatheringReporter3);
        return new HybridSmartListRepository(client, reporter, provideHybridSmartListsCache, sourceHolder, provideRxSchedulers2, dataSetSorter);
    }

    /**
     * Assigns view first. That get() builds listView, which in turn builds listSpec and the
     * working-list source. presenter.get() then reuses those cached objects, so the fragment's
     * view and spec are the exact instances inside its presenter.
     */
    @Override
    public final void inject(GenericListFragment genericListFragment) {
        genericListFragment.view = listView.get();
        genericListFragment.presenter = presenter.get();
        Fragment targetFragment = commonCardsModule.providesFragment();
        Preconditions.checkNotNull(targetFragment);
        SharedInstance hybridUriItemIntentParser = commonCardsModule.providesHybridUriItemIntentParser();
        Preconditions.checkNotNull(hybridUriItemIntentParser);
        ContactIntentParser contactItemIntentParser = commonCardsModule.providesContactItemIntentParser();
        Preconditions.checkNotNull(contactItemIntentParser);
        ListFilterSetupHelper listFilterSetupHelper = new ListFilterSetupHelper(hybridUriItemIntentParser, contactItemIntentParser);
        // Wraps a new ListActivityLauncher for the target fragment. This launcher is separate from
        // the ones built for listSpec's event listener and for the presenter's navigator.
        ActivityResultParser providesActivityResultParser = commonCardsModule.providesActivityResultParser(new ListActivityLauncher(targetFragment, listFilterSetupHelper));
        Preconditions.checkNotNull(providesActivityResultParser);
        genericListFragment.activityResultParser = providesActivityResultParser;
        // Reads the cached ListSpec, which is the instance the view options and the presenter were
        // already built from.
        genericListFragment.listSpec = listSpec.get();
    }

    /**
     * A single class serves all twelve bindings. The index chooses the branch, and owner gives
     * each branch access to the modules and to the other providers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ApplicationComponentImpl component;

        public final ActivityComponentImpl activityModule;

        public final ListFragmentComponent owner;

        /**
         * Valid values are 0 to 11. Any other value is stored without complaint and only fails
         * when get() reaches the default branch.
         */
        public final int index;

        public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, ListFragmentComponent listFragmentComponent, int i) {
            component = applicationComponentImpl;
            activityModule = activityComponentImpl;
            owner = listFragmentComponent;
            index = i;
        }

        /**
         * The unchecked casts depend on each index being paired with the matching type at
         * construction, for example 0 with ListView and 11 with ListPresenter.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // applicationComponentImpl is reassigned to owner.fragmentComponent in cases 1, 4 and
            // 11. The constructor receives the same ApplicationComponentImpl for both, so all
            // branches use one application component either way.
            ApplicationComponentImpl applicationComponentImpl = component;
            ListFragmentComponent listFragmentComponent = owner;
            int i = index;
            switch (i) {
                case 0: // listView
                {
                    // Builds ListViewImpl from the activity context, view options derived from
                    // listSpec, a mention resolver, Rx2 schedulers and the activity. The module
                    // then returns the ListView to use.
                    GenericListModule genericListModule = listFragmentComponent.genericListModule;
                    ActivityComponentImpl activityComponentImpl = listFragmentComponent.activityModule;
                    Context context = activityComponentImpl.activityModule.provideContext();
                    Preconditions.checkNotNull(context);
                    // This listSpec.get() is why the first listView request also builds the spec
                    // and, through case 2, the working-list source.
                    ListSpec.ViewOptions listViewViewOptions = genericListModule.providesViewOptions(listFragmentComponent.listSpec.get());
                    Preconditions.checkNotNull(listViewViewOptions);
                    MentionResolver mentionResolver = listFragmentComponent.fragmentComponent.reminderStateProvider.get();
                    DataSourceProvider provideRx2Schedulers = SingletonProviders.provideRx2Schedulers(listFragmentComponent.fragmentComponent.singletonModule);
                    Activity activity = activityComponentImpl.activityModule.provideActivity();
                    Preconditions.checkNotNull(activity);
                    ListViewImpl listViewImpl = new ListViewImpl(context, listViewViewOptions, mentionResolver, provideRx2Schedulers, activity);
                    ListView listViewLV2 = genericListModule.providesView(listViewImpl);
                    Preconditions.checkNotNull(listViewLV2);
                    return (T) listViewLV2;
                }
                case 1: // listSpec
                {
                    GenericListModule genericListModule = listFragmentComponent.genericListModule;
                    applicationComponentImpl = listFragmentComponent.fragmentComponent;
                    CardsSource solleVioSource = applicationComponentImpl.solleVioProvider.get();
                    // Needs case 2 through the wrapped currentQuadeNexProvider.
                    WorkingListSource workingListSource = listFragmentComponent.currentQuadeNexProvider.get();
                    // Combines the solleVio cards source with the cached working-list source into
                    // the fetcher factory passed into ListFilterDependencies.
                    WorkingListFetcherFactory workingListFetcherFactory = new WorkingListFetcherFactory(solleVioSource, workingListSource);
                    Context context = applicationComponentImpl.getContext();
                    ActivityComponentImpl activityComponentImpl2 = listFragmentComponent.activityModule;
                    Resources provideResources = activityComponentImpl2.activityModule.provideResources();
                    Preconditions.checkNotNull(provideResources);
                    Collator provideCollator = SingletonProviders.provideCollator(applicationComponentImpl.singletonModule);
                    // Indexes 3 and 4 are bare providers. Wrapping them in DoubleCheck.lazy means
                    // each one runs at most once for this spec, and only when the spec first calls
                    // get() on the Lazy.
                    Lazy smartListProvider = DoubleCheck.lazy(listFragmentComponent.smartListDataProvider);
                    Lazy controllerProvider = DoubleCheck.lazy(listFragmentComponent.smartListController);
                    AdHocFiltersRegistry adHocFiltersRegistry = listFragmentComponent.adHocFiltersRegistry.get();
                    NameFilterController nameFilterController = listFragmentComponent.nameFilterController.get();
                    CommonCardsModule commonCardsModule = listFragmentComponent.commonCardsModule;
                    Fragment targetFragment = commonCardsModule.providesFragment();
                    Preconditions.checkNotNull(targetFragment);
                    SharedInstance hybridUriItemIntentParser = commonCardsModule.providesHybridUriItemIntentParser();
                    Preconditions.checkNotNull(hybridUriItemIntentParser);
                    ContactIntentParser contactItemIntentParser = commonCardsModule.providesContactItemIntentParser();
                    Preconditions.checkNotNull(contactItemIntentParser);
                    ListFilterSetupHelper listFilterSetupHelper = new ListFilterSetupHelper(hybridUriItemIntentParser, contactItemIntentParser);
                    // The event listener wraps a new ListActivityLauncher built from the target
                    // fragment and a filter setup helper over the two intent parsers.
                    ListEventListener listEventListener = commonCardsModule.providesNavigator(new ListActivityLauncher(targetFragment, listFilterSetupHelper));
                    Preconditions.checkNotNull(listEventListener);
                    // The helpers for indexes 7 to 10 (LoaderCardDecorator, PermissionsFilter,
                    // ArgumentIdFilter and NearbyFilterResolver) are also deferred as Lazy values.
                    Lazy contextHelper = DoubleCheck.lazy(listFragmentComponent.contextHelper);
                    Lazy entityTypeHelper = DoubleCheck.lazy(listFragmentComponent.entityTypeHelper);
                    Lazy fragmentHelper = DoubleCheck.lazy(listFragmentComponent.fragmentHelper);
                    Lazy attributeDataSource = DoubleCheck.lazy(listFragmentComponent.attributeDataSource);
                    FilteringManagerModule filteringManagerModule = listFragmentComponent.filteringManagerModule;
                    ScreenHost providersContextHost = filteringManagerModule.provideContextHost();
                    Preconditions.checkNotNull(providersContextHost);
                    LoaderObservableFactory provideLoaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(providersContextHost));
                    Preconditions.checkNotNull(provideLoaderObservablesFactory);
                    LoaderObservable provideLoaderObservables = commonCardsModule.provideLoaderObservables(provideLoaderObservablesFactory);
                    Preconditions.checkNotNull(provideLoaderObservables);
                    SyncPostObserver hybridCache = applicationComponentImpl.hybridCacheProvider.get();
                    SyncCheck analytics = applicationComponentImpl.getAnalytics();
                    ConnectivityMonitor connectivityMonitor = applicationComponentImpl.connectivityProvider.get();
                    FilterOperationsKt filterOperationsKt = new FilterOperationsKt();
                    FirebasePerformance firebasePerformance = applicationComponentImpl.singletonModule.provideFirebasePerformance();
                    Preconditions.checkNotNull(firebasePerformance);
                    SharedPreferences preferences = applicationComponentImpl.getPreferences();
                    SyncStatusHandler syncStatusHandler = applicationComponentImpl.syncDispatcherProvider.get();
                    // ScreenTraceStarter receives Firebase Performance, the shared preferences and
                    // the sync status handler, and goes into a MultiCallback whose first argument
                    // is 22.
                    ScreenTraceStarter syncStateTracker = new ScreenTraceStarter(firebasePerformance, preferences, syncStatusHandler);
                    MultiCallback multiCallback = new MultiCallback(22, syncStateTracker);
                    // Passes nineteen values in a fixed order. The ListFilterDependencies
                    // constructor is positional, so reordering these arguments would pass the
                    // wrong values in.
                    ListFilterDependencies listFilterDependencies = new ListFilterDependencies(workingListFetcherFactory, context, provideResources, provideCollator, smartListProvider, controllerProvider, adHocFiltersRegistry, nameFilterController, listEventListener, contextHelper, entityTypeHelper, fragmentHelper, attributeDataSource, provideLoaderObservables, hybridCache, analytics, connectivityMonitor, filterOperationsKt, multiCallback);
                    ListSpec listSpec = genericListModule.providesListSpec(listFilterDependencies);
                    Preconditions.checkNotNull(listSpec);
                    return (T) listSpec;
                }
                case 2: // currentQuadeNexProvider
                {
                    CommonCardsModule commonCardsModule2 = listFragmentComponent.commonCardsModule;
                    Context context2 = listFragmentComponent.fragmentComponent.getContext();
                    // The draft-restore repository is built from the application context, and the
                    // module may replace the DraftRestoreModeFactory result.
                    DraftRestoreModeFactory draftRestoreModeFactory = new DraftRestoreModeFactory(context2);
                    WorkingListRepository workingListRepository = listFragmentComponent.commonCardsModule.providesIsInDraftRestoreMode(draftRestoreModeFactory);
                    Preconditions.checkNotNull(workingListRepository);
                    SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
                    // Reads the working list through that repository with a fresh
                    // SmartFilterCodec, and the module may wrap the result before it is returned.
                    DraftAwareWorkingListSource draftAwareWorkingListSource = new DraftAwareWorkingListSource(workingListRepository, smartFilterCodec);
                    WorkingListSource workingListSource = commonCardsModule2.provideCurrentQuadeNexProvider(draftAwareWorkingListSource);
                    Preconditions.checkNotNull(workingListSource);
                    return (T) workingListSource;
                }
                case 3: // smartListDataProvider
                {
                    // Builds a PaginatedCardLoader from an id source, a card data source and a
                    // card filter. Each of the first two gets its own loader-factory chain, so two
                    // LoaderObservable instances are created on every call.
                    FilteringManagerModule filteringManagerModule = listFragmentComponent.filteringManagerModule;
                    ScreenHost providersContextHost2 = filteringManagerModule.provideContextHost();
                    Preconditions.checkNotNull(providersContextHost2);
                    LoaderObservableFactory provideLoaderObservablesFactory2 = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(providersContextHost2));
                    Preconditions.checkNotNull(provideLoaderObservablesFactory2);
                    CommonCardsModule commonCardsModule2 = listFragmentComponent.commonCardsModule;
                    LoaderObservable provideLoaderObservables = commonCardsModule2.provideLoaderObservables(provideLoaderObservablesFactory2);
                    Preconditions.checkNotNull(provideLoaderObservables);
                    SmartFilterCodec smartFilterCodec2 = new SmartFilterCodec();
                    // The id source is a SyriFenQuery over the first loader-observables instance,
                    // and the module may replace it.
                    SyriFenSource syriFenSource = commonCardsModule2.provideSmartListIdsFetcher(new SyriFenQuery(provideLoaderObservables, smartFilterCodec2));
                    Preconditions.checkNotNull(syriFenSource);
                    FilteringManagerModule filteringManagerModule2 = listFragmentComponent.filteringManagerModule;
                    ScreenHost providersContextHost3 = filteringManagerModule2.provideContextHost();
                    Preconditions.checkNotNull(providersContextHost3);
                    FragmentLoaderObservableFactory fragmentLoaderObservableFactory2 = new FragmentLoaderObservableFactory(providersContextHost3);
                    LoaderObservableFactory provideLoaderObservablesFactory3 = filteringManagerModule2.provideLoaderObservablesFactory(fragmentLoaderObservableFactory2);
                    Preconditions.checkNotNull(provideLoaderObservablesFactory3);
                    LoaderObservable provideLoaderObservables2 = commonCardsModule2.provideLoaderObservables(provideLoaderObservablesFactory3);
                    Preconditions.checkNotNull(provideLoaderObservables2);
                    SmartFilterCodec filterCodec = new SmartFilterCodec();
                    AttributeFilterMapper mapper = listFragmentComponent.fragmentComponent.teldeRenProvider.get();
                    AttributeConfigurationResolver resolver = new AttributeConfigurationResolver(mapper, 0);
                    // HybridCardDataSource reads cards through the second loader-observables
                    // instance, using a filter codec and an attribute resolver built from the
                    // teldeRen mapper.
                    HybridCardDataSource cardSource = new HybridCardDataSource(provideLoaderObservables2, filterCodec, resolver);
                    CardDataSource cardDataSourceCDS = commonCardsModule2.provideLocalSmartListDataFetcher(cardSource);
                    Preconditions.checkNotNull(cardDataSourceCDS);
                    EntityTypeCardFilter entityTypeCardFilter = new EntityTypeCardFilter();
                    // The module receives an EntityTypeCardFilter and returns the CardFilter that
                    // the loader applies to loaded cards.
                    CardFilter cardFilterCF = commonCardsModule2.provideMissingDataFilter(entityTypeCardFilter);
                    Preconditions.checkNotNull(cardFilterCF);
                    PaginatedCardLoader paginatedCardLoader = new PaginatedCardLoader(syriFenSource, cardDataSourceCDS, cardFilterCF);
                    return (T) paginatedCardLoader;
                }
                case 4: // smartListController
                {
                    listFragmentComponent.getClass();
                    Object placeholder = CardDataSetFactory.placeholder;
                    // The cast depends on index 3 building a PaginatedCardLoader. Because that
                    // provider is bare, this get() and the one at the localLoader step return two
                    // different loaders.
                    PaginatedCardLoader paginatedCardLoader = (PaginatedCardLoader) listFragmentComponent.smartListDataProvider.get();
                    // First of two createSmartListsSource calls in this branch. The repository
                    // built here goes into CardDataSetFactory, and the second one goes straight
                    // into ModeRoutingDataSetSource.
                    HybridSmartListRepository hybridSmartListsSource = listFragmentComponent.createSmartListsSource();
                    FilteringManagerModule filteringManagerModule2 = listFragmentComponent.filteringManagerModule;
                    ScreenHost contextHost = filteringManagerModule2.provideContextHost();
                    Preconditions.checkNotNull(contextHost);
                    FragmentLoaderObservableFactory loaderObservableFactory = new FragmentLoaderObservableFactory(contextHost);
                    LoaderObservableFactory loaderObservables = filteringManagerModule2.provideLoaderObservablesFactory(loaderObservableFactory);
                    Preconditions.checkNotNull(loaderObservables);
                    CommonCardsModule commonCardsModule2 = listFragmentComponent.commonCardsModule;
                    LoaderObservable serverIdsLoader = commonCardsModule2.provideLoaderObservables(loaderObservables);
                    Preconditions.checkNotNull(serverIdsLoader);
                    FilterableIdsLoader contactsFilterableIdsLoader = new FilterableIdsLoader(serverIdsLoader);
                    // The server-id loader is wrapped in FilterableIdsLoader, and the module may
                    // replace the resulting FilterableIdsSource.
                    FilterableIdsSource smartListIdsSource = commonCardsModule2.provideServerIdsForLocalData(contactsFilterableIdsLoader);
                    Preconditions.checkNotNull(smartListIdsSource);
                    applicationComponentImpl = listFragmentComponent.fragmentComponent;
                    Collator provideCollator = SingletonProviders.provideCollator(applicationComponentImpl.singletonModule);
                    SortingComparatorFactory factory = new SortingComparatorFactory(provideCollator);
                    GatheringReporter gatheringReporter = applicationComponentImpl.interactionsProvider.get();
                    DataSetSorter dataSetSorter = new DataSetSorter(factory, gatheringReporter);
                    // Combines the first loader, the first repository, the id source and a sorter
                    // built from the singleton Collator into the data-set factory.
                    CardDataSetFactory cardDataSetFactory = new CardDataSetFactory(paginatedCardLoader, hybridSmartListsSource, smartListIdsSource, dataSetSorter);
                    PaginatedCardLoader localLoader = (PaginatedCardLoader) listFragmentComponent.smartListDataProvider.get();
                    HybridSmartListRepository hybridSmartListsSource2 = listFragmentComponent.createSmartListsSource();
                    // By this point the branch has built three ParserFactory instances: one inside
                    // each createSmartListsSource call and this one for the controller's
                    // SourceHolder.
                    ParserFactory createAttributeDataParsers = listFragmentComponent.createAttributeDataParsers();
                    SourceHolder sourceHolder2 = new SourceHolder(createAttributeDataParsers);
                    SyncCheck analytics2 = applicationComponentImpl.getAnalytics();
                    ConnectivityMonitor connectivityMonitor = applicationComponentImpl.connectivityProvider.get();
                    // The controller combines the parser holder with the analytics check and the
                    // connectivity monitor, and the module exposes it as a QuadeNexResolver.
                    GenericListDataSourceController genericListDataSourceController = new GenericListDataSourceController(sourceHolder2, analytics2, connectivityMonitor);
                    QuadeNexResolver quadeNexResolver = listFragmentComponent.genericListModule.providesDataSourceController(genericListDataSourceController);
                    Preconditions.checkNotNull(quadeNexResolver);
                    // Receives the combined factory, the second loader, the second repository and
                    // the resolver. The branch returns it uncast, and listSpec reaches it only
                    // through the controllerProvider Lazy.
                    ModeRoutingDataSetSource modeRoutingDataSetSource = new ModeRoutingDataSetSource(cardDataSetFactory, localLoader, hybridSmartListsSource2, quadeNexResolver);
                    return (T) modeRoutingDataSetSource;
                }
                case 5: // adHocFiltersRegistry
                {
                    // Cached through the field's DoubleCheck, so listSpec always gets the same
                    // registry.
                    AdHocFiltersRegistry adHocFiltersRegistry = listFragmentComponent.genericListModule.providesAdHocFiltersRegistry();
                    Preconditions.checkNotNull(adHocFiltersRegistry);
                    return (T) adHocFiltersRegistry;
                }
                case 6: // nameFilterController
                {
                    NameFilterController nameFilterController = listFragmentComponent.genericListModule.providesNameFilterController();
                    Preconditions.checkNotNull(nameFilterController);
                    return (T) nameFilterController;
                }
                case 7: // contextHelper
                {
                    // This branch uses the constructor's applicationComponentImpl directly, since
                    // it does not reassign it.
                    Context context = applicationComponentImpl.getContext();
                    LoaderCardDecorator loaderCardDecorator = new LoaderCardDecorator(context);
                    return (T) loaderCardDecorator;
                }
                case 8: // entityTypeHelper
                {
                    Fragment fragment = listFragmentComponent.commonCardsModule.providesFragment();
                    Preconditions.checkNotNull(fragment);
                    EntityType entityType = listFragmentComponent.genericListModule.providesEntityType();
                    Preconditions.checkNotNull(entityType);
                    app.permissions.DirectPermissionsApi directPermissionsApi = applicationComponentImpl.directPermissionsResolverProvider.get();
                    DataSourceProvider provideRx2Schedulers = SingletonProviders.provideRx2Schedulers(applicationComponentImpl.singletonModule);
                    // Combines the target fragment, the list's entity type, the direct permissions
                    // API and Rx2 schedulers.
                    PermissionsFilter permissionsFilter = new PermissionsFilter(fragment, entityType, directPermissionsApi, provideRx2Schedulers);
                    return (T) permissionsFilter;
                }
                case 9: // fragmentHelper
                {
                    Fragment fragment3 = listFragmentComponent.commonCardsModule.providesFragment();
                    Preconditions.checkNotNull(fragment3);
                    // Built from the target fragment supplied by the module.
                    ArgumentIdFilter argumentFilter = new ArgumentIdFilter(fragment3);
                    return (T) argumentFilter;
                }
                case 10: // attributeDataSource
                {
                    // Reads activityModule from this provider's own field, while the other
                    // branches go through owner. Both refer to the same ActivityComponentImpl
                    // passed to the constructor.
                    LocationProvider locationProvider = activityModule.locationProvider.get();
                    NearbyFilterResolver nearbyFilterResolver = new NearbyFilterResolver(locationProvider);
                    return (T) nearbyFilterResolver;
                }
                case 11: // presenter
                {
                    GenericListModule genericListModule = listFragmentComponent.genericListModule;
                    // Reads the cached view and spec, so the presenter shares them with the
                    // fragment that inject fills.
                    ListView listView2 = listFragmentComponent.listView.get();
                    ListSpec listSpec2 = listFragmentComponent.listSpec.get();
                    applicationComponentImpl = listFragmentComponent.fragmentComponent;
                    RxSchedulers provideRxSchedulers = SingletonProviders.provideRxSchedulers(applicationComponentImpl.singletonModule);
                    ConnectivityMonitor connectivityMonitor = applicationComponentImpl.connectivityProvider.get();
                    ServiceAdapter serviceAdapter = new ServiceAdapter();
                    // The delegate is assigned after construction, so ListDataSource receives an
                    // adapter already pointing at the connectivity monitor.
                    serviceAdapter.delegate = connectivityMonitor;
                    ListDataSource listDataSource = new ListDataSource(listSpec2, provideRxSchedulers, serviceAdapter);
                    // The model reads from ListDataSource, which is built over the same cached
                    // spec and the app schedulers, and the module returns the ListItemsSource to
                    // use.
                    ListItemsSource listModel = genericListModule.providesModel(listDataSource);
                    Preconditions.checkNotNull(listModel);
                    ListItemsSource listModel2 = listModel;
                    NameFilterController nameFilterController2 = listFragmentComponent.nameFilterController.get();
                    // A second listSpec.get(). DoubleCheck returns the same instance as listSpec2.
                    ListSpec listSpec3 = listFragmentComponent.listSpec.get();
                    ActionsPresenter actionsPresenter = listFragmentComponent.activityModule.activityHelper();
                    CommonCardsModule commonCardsModule2 = listFragmentComponent.commonCardsModule;
                    Fragment fragment4 = commonCardsModule2.providesFragment();
                    Preconditions.checkNotNull(fragment4);
                    SharedInstance hybridUriItemIntentParser2 = commonCardsModule2.providesHybridUriItemIntentParser();
                    Preconditions.checkNotNull(hybridUriItemIntentParser2);
                    ContactIntentParser contactItemIntentParser2 = commonCardsModule2.providesContactItemIntentParser();
                    Preconditions.checkNotNull(contactItemIntentParser2);
                    ListFilterSetupHelper helper = new ListFilterSetupHelper(hybridUriItemIntentParser2, contactItemIntentParser2);
                    // The navigator wraps yet another new ListActivityLauncher, separate from the
                    // one in listSpec's listener.
                    ListEventListener navigator = commonCardsModule2.providesNavigator(new ListActivityLauncher(fragment4, helper));
                    Preconditions.checkNotNull(navigator);
                    ItemCountRelay itemCountRelay = applicationComponentImpl.fuxPreferencesProvider.get();
                    ResultHolder resultHolder = applicationComponentImpl.captureProvider.get();
                    GatheringReporter gatheringReporter2 = applicationComponentImpl.interactionsProvider.get();
                    ListInteractions listInteractions = new ListInteractions(gatheringReporter2);
                    // Constructs the ui.list.ListPresenter by its full name because the imported
                    // ListPresenter is the app.list.filters type, and the module maps the one to
                    // the other.
                    ListPresenter listPresenter = genericListModule.providesPresenter(new com.selratia.base.ui.list.ListPresenter(listView2, listModel2, nameFilterController2, listSpec3, actionsPresenter, navigator, itemCountRelay, resultHolder, listInteractions));
                    Preconditions.checkNotNull(listPresenter);
                    return (T) listPresenter;
                }
                default:
                    // Only an index outside 0 to 11 reaches this branch, and the error carries
                    // that index.
                    throw new AssertionError(i);
            }
        }
    }
}

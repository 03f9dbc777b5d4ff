/*
 * Wires the object graphs behind one screen scope: per-list models for contacts, leads and deals,
 * plus a view, a back-button observer, a cursor-based leads source and a dialog dispatcher. Every
 * object is built on demand by an IxtaBexProvider whose fixed index selects one branch of a single
 * switch. The constructor creates one provider per index and wraps four of them in DoubleCheck so
 * they hand out one shared instance. The three list models share one shape: a list-specific item
 * source built on createFilters goes to the module, while a CentersRepository pairs remote
 * fetchers (cache, refresh timing, connectivity, API client) with a loader-backed local source.
 * The helper methods at the end build the pieces each branch needs from module, application and
 * activity state fixed at construction.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import api.ApiClient;
import app.ixtabex.ui.IxtaBexActionDispatcher;
import app.ixtabex.ui.IxtaBexActionHandler;
import app.hybrid2.CacheStore;
import app.hybrid2.CentersLoader;
import app.hybrid2.CentersRepository;
import app.hybrid2.Fetchers;
import app.hybrid2.HybridCenterLoader;
import app.hybrid2.InteractionSource;
import app.hybrid2.RemoteSource;
import app.hybrid2.NetworkAwareLoader;
import app.hybrid2.OperationProvider;
import app.hybrid2.RefreshIntervals;
import app.hybrid2.ObnoTroSource;
import app.hybrid2.RemoteItemSource;
import app.hybrid2.RemoteSourceHolder;
import app.hybrid2.ResponseSource;
import app.hybrid2.SmartListOperationsProvider;
import app.hybrid2.FilterResultMapper;
import app.hybrid2.ListCombiner;
import app.ixtabex.state.WorkingListData;
import app.ixtabex.state.IxtaBexView;
import app.clock.DefaultClock;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.ixtabex.IxtaBexModule;
import com.selratia.base.ui.ixtabex.IxtaBexStats;
import com.selratia.base.ui.ixtabex.view.AndroidIxtaBexView;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.google.gson.Gson;

import app.melvirio.CurrencySource;
import app.melvirio.DealSmartListItemsSource;
import app.melvirio.DealSmartListRawSummaryData;
import app.melvirio.MelviRioProvider;
import app.melvirio.DealValuesRepository;
import app.melvirio.DealValuesSource;
import app.almetec.ModelMapper;
import app.almetec.NearbyFilterResolver;
import filters2.SmartFilterCodec;
import app.functions.IxtaBexActions;
import app.functions.IxtaBexActionsImpl;
import app.hybrid.HybridContext;
import app.hybrid.HybridFilterConverter;
import app.hybrid.HybridSetup;
import app.hybrid.RequestHeadersFactory;
import app.injection.SingletonProviders;
import app.leads.CursorLeadsSource;
import app.leads.LeadStatusCountLoader;
import app.leads.LeadsCounts;
import app.leads.LeadsSource;
import app.leads.IxtaBexLeadsSource;
import smartlist.loader.SmartListSource;
import smartlist.loader.ContactsSmartListRepository;
import smartlist.loader.SmartListLoaderCallbacks;
import smartlist.loader.IxtaBexCountsLoader;
import app.location.LocationProvider;
import app.hybridcenters.namefilter.BackButtonObserver;
import app.api.ApiEndpoints;
import org.chalup.microorm.MicroOrm;
import app.reactive.RxSchedulers;
import app.analytics.GatheringReporter;
import app.working.representation.EntityTypeProvider;

public final class IxtaBexSubcomponent {
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final IxtaBexModule ixtaBexModule;
    public final dagger.internal.Provider<IxtaBexView> viewProvider;
    public final dagger.internal.Provider<BackButtonObserver> presenterProvider;
    public final IxtaBexProvider attributesProvider;
    public final dagger.internal.Provider<CursorLeadsSource> leadsStatusesProvider;
    /**
     * Unscoped, like the other two model providers: every get() assembles a complete new model
     * graph, including fresh caches, loaders, clocks and filter providers.
     */
    public final IxtaBexProvider leadsModelProvider;
    public final IxtaBexProvider dealsModelProvider;
    public final IxtaBexProvider contactsModelProvider;
    public final dagger.internal.Provider<IxtaBexActionDispatcher> dialogHandlerProvider;

    /**
     * Providers receive this before every provider field is assigned. That works because no get()
     * runs inside the constructor; branches read owner fields only when called later.
     */
    public IxtaBexSubcomponent(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, IxtaBexModule ixtaBexModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.ixtaBexModule = ixtaBexModule;

        // Fields wrapped by dagger.internal.DoubleCheck.b give the same instance on every get() within this
        // subcomponent; the bare IxtaBexProvider fields build a new graph on each get().
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new IxtaBexProvider<>(appComponent, activityComponent, this, 0));
        this.viewProvider = dagger.internal.DoubleCheck.provider(new IxtaBexProvider<>(appComponent, activityComponent, this, 1));
        // The index must match the case in IxtaBexProvider.get(); 3 builds the nearby-filter
        // resolver that createFilters() reads, so swapping indices hands out objects of the wrong
        // type.
        this.attributesProvider = new IxtaBexProvider<>(appComponent, activityComponent, this, 3);
        this.contactsModelProvider = new IxtaBexProvider<>(appComponent, activityComponent, this, 2);
        this.leadsStatusesProvider = dagger.internal.DoubleCheck.provider(new IxtaBexProvider<>(appComponent, activityComponent, this, 5));
        this.leadsModelProvider = new IxtaBexProvider<>(appComponent, activityComponent, this, 4);
        this.dealsModelProvider = new IxtaBexProvider<>(appComponent, activityComponent, this, 6);
        this.dialogHandlerProvider = dagger.internal.DoubleCheck.provider(new IxtaBexProvider<>(appComponent, activityComponent, this, 7));

    }

    /**
     * One provider class serves every binding. providerIndex picks the switch branch in get(), and
     * the unchecked cast to T relies on each field's declared type matching what its branch
     * returns; a mismatch would only surface as a ClassCastException at the caller.
     */
    public static final class IxtaBexProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl appComponent;
        public final ActivityComponentImpl activityComponent;
        public final IxtaBexSubcomponent owner;
        public final int providerIndex;

        public IxtaBexProvider(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, IxtaBexSubcomponent owner, int index) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.owner = owner;
            this.providerIndex = index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch (providerIndex) {
                // No dependencies; the DoubleCheck wrapper on presenterProvider makes this one
                // observer per subcomponent.
                case 0:
                    return ((T) (new BackButtonObserver()));
                case 1: {
                    // A new AndroidIxtaBexView goes through the module, and whatever the module
                    // returns is what viewProvider keeps for later calls.
                    IxtaBexView view = owner.ixtaBexModule.providesView(new AndroidIxtaBexView());
                    // Each Preconditions.checkNotNullFromProvides call checks a module result right after it is produced, so a
                    // null surfaces here rather than later inside a model.
                    dagger.internal.Preconditions.checkNotNullFromProvides(view);
                    return (T) view;
                }
                case 2: {
                    IxtaBexModule module = owner.ixtaBexModule;
                    // Each model build calls createFilters, which pulls a new NearbyFilterResolver
                    // from the unscoped index-3 provider, so this model gets its own resolver
                    // rather than sharing one with the leads or deals models.
                    OperationProvider filters = owner.createFilters();
                    SmartListLoaderCallbacks callbacks = new SmartListLoaderCallbacks(filters);
                    // Reads the companion so its class is initialized before use
                    Object repositoryCompanion = CentersRepository.Companion;
                    ApplicationComponentImpl component = owner.appComponent;
                    GatheringReporter reporter = component.getGatheringReporter();
                    // Remote side starts here: this center loader, the supported-filters fetcher,
                    // the cache-backed CentersLoader and the NetworkAwareLoader are later grouped
                    // into Fetchers.
                    HybridCenterLoader centerLoader = new HybridCenterLoader<>(reporter);
                    FilterResultMapper supportedFilters = module.provideSupportedFiltersFetcherForContactSmartList();
                    dagger.internal.Preconditions.checkNotNullFromProvides(supportedFilters);
                    ObnoTroSource refreshTriggers = component.createRefreshTriggers();
                    CacheStore cache = component.createContactCenterCache();
                    Object intervalsCompanion = RefreshIntervals.Companion;
                    DefaultClock intervalsClock = new DefaultClock();
                    RefreshIntervals refreshIntervals = new RefreshIntervals(intervalsClock);
                    CentersLoader centersLoader = new CentersLoader<>(refreshTriggers, cache, refreshIntervals);
                    ConnectivityMonitor connectivity = component.connectivityProvider.get();
                    ApiClient sessionTracker = component.createSessionTracker();
                    InteractionSource requestHelper = owner.createRequestHelper();
                    SingletonModule singletonModule = component.singletonModule;
                    Gson gson = SingletonProviders.provideGson(singletonModule);
                    DefaultClock clock = new DefaultClock();
                    ApiEndpoints interceptor = component.createRequestInterceptor();
                    HybridFilterConverter converter = owner.createJsonSerializer();
                    // Session tracker and interceptor come from the application component, while
                    // the request helper and filter converter are new instances from this
                    // subcomponent's helper methods on every build. The module receives the
                    // RemoteItemSource and its result is null-checked.
                    ResponseSource apiClient = module.provideApiClientForContactsSmartList(
                            new RemoteItemSource<>(sessionTracker, requestHelper, gson, clock, interceptor, converter));
                    dagger.internal.Preconditions.checkNotNullFromProvides(apiClient);
                    // The network loader's cache comes from a second createContactCenterCache()
                    // call, separate from the one handed to CentersLoader; whether both calls
                    // yield the same store is up to the application component.
                    CacheStore remoteCache = component.createContactCenterCache();
                    RxSchedulers schedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
                    NetworkAwareLoader networkLoader = new NetworkAwareLoader<>(connectivity, apiClient, remoteCache, schedulers);
                    // Fetchers bundles the four remote parts; CentersRepository below pairs them
                    // with the local source holder.
                    Fetchers fetchers = new Fetchers<>(centerLoader, supportedFilters, centersLoader, networkLoader);
                    SmartFilterCodec codec = new SmartFilterCodec();
                    LoaderObservable observables = owner.createLoaderObservables();
                    // The local side uses singletonModule.provideGson(), which is null-checked,
                    // whereas the RemoteItemSource above got its Gson through
                    // SingletonProviders.provideGson.
                    Gson localGson = singletonModule.provideGson();
                    dagger.internal.Preconditions.checkNotNullFromProvides(localGson);
                    // The local repository reads through loader observables tied to the current
                    // FragmentActivity, so building this model needs the activity module to yield
                    // a non-null FragmentActivity or the check in createLoaderObservables throws.
                    SmartListSource dataFetcher = module.providesDataFetcher(new ContactsSmartListRepository(observables, localGson, codec));
                    dagger.internal.Preconditions.checkNotNullFromProvides(dataFetcher);
                    // IxtaBexCountsLoader wraps the module's data fetcher, and the module turns
                    // that into the RemoteSource that RemoteSourceHolder carries into the
                    // repository.
                    RemoteSource localFetcher = module.provideLocalDataFetcherForContactCenterSmartList(new IxtaBexCountsLoader(dataFetcher));
                    dagger.internal.Preconditions.checkNotNullFromProvides(localFetcher);
                    RemoteSourceHolder sourceHolder = new RemoteSourceHolder<>(localFetcher);
                    RxSchedulers repositorySchedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(repositorySchedulers);
                    // The model is typed over WorkingList items, ContactStatusBreakdown counts and
                    // WorkingListData output; callbacks supplies the filter operations and the
                    // repository supplies remote and local data.
                    ListCombiner<WorkingList, IxtaBexStats.ContactStatusBreakdown, WorkingListData> model = module.provideHybridModelForContactSmartList(callbacks,
                            new CentersRepository<>(fetchers, sourceHolder, repositorySchedulers));
                    dagger.internal.Preconditions.checkNotNullFromProvides(model);
                    return (T) model;
                }
                case 3: {
                    LocationProvider locationProvider = activityComponent.locationProvider.get();
                    return ((T) (new NearbyFilterResolver(locationProvider)));
                }
                // Same shape as the contacts build, but with the leads-specific module methods and
                // the leads center cache; the list side is IxtaBexLeadsSource, pairing the filters
                // with a statuses fetcher.
                case 4: {
                    final IxtaBexModule module = owner.ixtaBexModule;
                    OperationProvider filters = owner.createFilters();
                    // Read through the scoped owner.leadsStatusesProvider, so every leads model
                    // built from this subcomponent shares one CursorLeadsSource even though the
                    // model itself is rebuilt on each get().
                    CursorLeadsSource leadsStatuses = owner.leadsStatusesProvider.get();
                    LeadsSource statusesFetcher = module.provideLeadsStatusesFetcher(leadsStatuses);
                    dagger.internal.Preconditions.checkNotNullFromProvides(statusesFetcher);
                    IxtaBexLeadsSource leadsSource = new IxtaBexLeadsSource(filters, statusesFetcher);
                    Object repositoryCompanion = CentersRepository.Companion;
                    ApplicationComponentImpl component = owner.appComponent;
                    GatheringReporter reporter = component.getGatheringReporter();
                    HybridCenterLoader centerLoader = new HybridCenterLoader<>(reporter);
                    FilterResultMapper supportedFilters = module.provideSupportedFiltersFetcherForLeadsSmartList();
                    dagger.internal.Preconditions.checkNotNullFromProvides(supportedFilters);
                    ObnoTroSource refreshTriggers = component.createRefreshTriggers();
                    CacheStore cache = component.createLeadsCenterCache();
                    Object intervalsCompanion = RefreshIntervals.Companion;
                    DefaultClock intervalsClock = new DefaultClock();
                    RefreshIntervals refreshIntervals = new RefreshIntervals(intervalsClock);
                    CentersLoader centersLoader = new CentersLoader<>(refreshTriggers, cache, refreshIntervals);
                    ConnectivityMonitor connectivity = component.connectivityProvider.get();
                    ApiClient sessionTracker = component.createSessionTracker();
                    InteractionSource requestHelper = owner.createRequestHelper();
                    SingletonModule singletonModule = component.singletonModule;
                    Gson gson = SingletonProviders.provideGson(singletonModule);
                    DefaultClock clock = new DefaultClock();
                    ApiEndpoints interceptor = component.createRequestInterceptor();
                    HybridFilterConverter converter = owner.createJsonSerializer();
                    ResponseSource apiClient = module.provideApiClientForLeadsSmartList(
                            new RemoteItemSource<>(sessionTracker, requestHelper, gson, clock, interceptor, converter));
                    dagger.internal.Preconditions.checkNotNullFromProvides(apiClient);
                    // As in the contacts branch, the network loader gets its cache from a separate
                    // createLeadsCenterCache() call.
                    CacheStore remoteCache = component.createLeadsCenterCache();
                    RxSchedulers schedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
                    NetworkAwareLoader networkLoader = new NetworkAwareLoader<>(connectivity, apiClient, remoteCache, schedulers);
                    final Fetchers fetchers = new Fetchers<>(centerLoader, supportedFilters, centersLoader, networkLoader);
                    // Unlike the contacts and deals branches, the leads local loader takes the
                    // application Context directly alongside loader observables, codec and Gson,
                    // instead of going through a repository plus fetcher pair.
                    Context context = component.getContext();
                    LoaderObservable observables = owner.createLoaderObservables();
                    SmartFilterCodec codec = new SmartFilterCodec();
                    Gson localGson = singletonModule.provideGson();
                    dagger.internal.Preconditions.checkNotNullFromProvides(localGson);
                    RemoteSource localFetcher = module.provideLocalDataFetcherForLeadCenterSmartList(
                            new LeadStatusCountLoader(context, observables, codec, localGson));
                    dagger.internal.Preconditions.checkNotNullFromProvides(localFetcher);
                    RemoteSourceHolder sourceHolder = new RemoteSourceHolder<>(localFetcher);
                    RxSchedulers repositorySchedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(repositorySchedulers);
                    // Typed over LeadsCounts as the count type, which is what distinguishes the
                    // leads model from the contacts and deals models handed out by the other
                    // unscoped providers.
                    ListCombiner<WorkingList, LeadsCounts, WorkingListData> model = module.provideHybridModelForLeadsSmartList(leadsSource,
                            new CentersRepository<>(fetchers, sourceHolder, repositorySchedulers));
                    dagger.internal.Preconditions.checkNotNullFromProvides(model);
                    return (T) model;
                }
                // Built at most once per subcomponent through the DoubleCheck wrapper; the first
                // leads model build triggers it, together with a loader chain from
                // createLoaderObservables.
                case 5: {
                    LoaderObservable observables = owner.createLoaderObservables();
                    // The provider's own appComponent field is the same object the subcomponent
                    // was built with, so this matches owner.appComponent used in the other
                    // branches.
                    ApplicationComponentImpl component = appComponent;
                    MicroOrm microOrm = SingletonProviders.provideMicroOrm(component.singletonModule);
                    ContentResolver resolver = component.getContentResolver();
                    return ((T) (new CursorLeadsSource(observables, microOrm, resolver)));
                }
                // Deals build, same shape again: DealSmartListItemsSource pairs the filters with
                // the module's currency source as the list side, and the deal center cache backs
                // both the centers loader and the network loader.
                case 6: {
                    IxtaBexModule m = owner.ixtaBexModule;
                    OperationProvider filters = owner.createFilters();
                    CurrencySource currencySource = m.providesCurrencyProvider();
                    dagger.internal.Preconditions.checkNotNullFromProvides(currencySource);
                    DealSmartListItemsSource itemsSource = new DealSmartListItemsSource(filters, currencySource);
                    Object repositoryCompanion = CentersRepository.Companion;
                    ApplicationComponentImpl component = owner.appComponent;
                    GatheringReporter reporter = component.getGatheringReporter();
                    HybridCenterLoader centerLoader = new HybridCenterLoader<>(reporter);
                    FilterResultMapper supportedFilters = m.provideSupportedFiltersFetcherForDealsSmartList();
                    dagger.internal.Preconditions.checkNotNullFromProvides(supportedFilters);
                    ObnoTroSource refreshTriggers = component.createRefreshTriggers();
                    CacheStore cache = component.createDealCenterCache();
                    Object intervalsCompanion = RefreshIntervals.Companion;
                    DefaultClock intervalsClock = new DefaultClock();
                    RefreshIntervals refreshIntervals = new RefreshIntervals(intervalsClock);
                    CentersLoader centersLoader = new CentersLoader<>(refreshTriggers, cache, refreshIntervals);
                    ConnectivityMonitor connectivity = component.connectivityProvider.get();
                    ApiClient sessionTracker = component.createSessionTracker();
                    InteractionSource requestHelper = owner.createRequestHelper();
                    SingletonModule singletonModule = component.singletonModule;
                    Gson gson = SingletonProviders.provideGson(singletonModule);
                    DefaultClock clock = new DefaultClock();
                    ApiEndpoints interceptor = component.createRequestInterceptor();
                    HybridFilterConverter converter = owner.createJsonSerializer();
                    ResponseSource apiClient = m.provideApiClientForDealsSmartList(
                            new RemoteItemSource<>(sessionTracker, requestHelper, gson, clock, interceptor, converter));
                    dagger.internal.Preconditions.checkNotNullFromProvides(apiClient);
                    CacheStore remoteCache = component.createDealCenterCache();
                    RxSchedulers schedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
                    NetworkAwareLoader networkLoader = new NetworkAwareLoader<>(connectivity, apiClient, remoteCache, schedulers);
                    Fetchers e = new Fetchers<>(centerLoader, supportedFilters, centersLoader, networkLoader);
                    LoaderObservable observables = owner.createLoaderObservables();
                    SmartFilterCodec codec = new SmartFilterCodec();
                    Gson localGson = singletonModule.provideGson();
                    dagger.internal.Preconditions.checkNotNullFromProvides(localGson);
                    // Local side runs DealValuesRepository through the module's deals fetcher,
                    // then MelviRioProvider, then the module's local fetcher, with a null check
                    // after each module step.
                    DealValuesSource dealsFetcher = m.providesDealsFetcher(new DealValuesRepository(observables, localGson, codec));
                    dagger.internal.Preconditions.checkNotNullFromProvides(dealsFetcher);
                    RemoteSource localFetcher = m.provideLocalDataFetcherForDealCenterSmartList(new MelviRioProvider(dealsFetcher));
                    dagger.internal.Preconditions.checkNotNullFromProvides(localFetcher);
                    RemoteSourceHolder sourceHolder = new RemoteSourceHolder<>(localFetcher);
                    RxSchedulers repositorySchedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(repositorySchedulers);
                    // Typed over DealSmartListRawSummaryData as the summary type; the repository
                    // is built from the Fetchers bundle named e above.
                    ListCombiner<WorkingList, DealSmartListRawSummaryData, WorkingListData> model = m.provideHybridModelForDealsSmartList(itemsSource,
                            new CentersRepository<>(e, sourceHolder, repositorySchedulers));
                    dagger.internal.Preconditions.checkNotNullFromProvides(model);
                    return (T) model;
                }
                // Scoped, so one IxtaBexActionHandler bound to the FragmentActivity serves the
                // whole subcomponent.
                case 7: {
                    IxtaBexModule module = owner.ixtaBexModule;
                    FragmentActivity activity = owner.activityComponent.activityModule.provideFragmentActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    IxtaBexActionDispatcher dispatcher = module.provideIxtaBexDialogHandler(new IxtaBexActionHandler(activity));
                    dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                    return (T) dispatcher;
                }
                default:
                    // The constructor uses each index 0 through 7 exactly once, so this is reached
                    // only if a provider is created elsewhere with another index.
                    throw new AssertionError(this.providerIndex);
            }
        }
    }

    /**
     * Pairs the application's interactions provider with a new codec; each model build calls this
     * once for its RemoteItemSource.
     */
    public final InteractionSource createRequestHelper() {
        return new InteractionSource(appComponent.interactionsProvider.get(), new SmartFilterCodec());
    }

    /**
     * The resolver from the index-3 provider becomes a ModelMapper through the module, is wrapped
     * with a new codec in SmartListOperationsProvider, and passes through provideFilters. The cast
     * holds because case 3 returns a NearbyFilterResolver.
     */
    public final OperationProvider createFilters() {
        SmartFilterCodec codec = new SmartFilterCodec();
        NearbyFilterResolver resolver = (NearbyFilterResolver) attributesProvider.get();
        ModelMapper tweaker = ixtaBexModule.provideAsyncQuadeNexTweaker(resolver);
        dagger.internal.Preconditions.checkNotNullFromProvides(tweaker);
        OperationProvider filters = ixtaBexModule.provideFilters(new SmartListOperationsProvider(codec, tweaker));
        dagger.internal.Preconditions.checkNotNullFromProvides(filters);
        return filters;
    }

    /**
     * A new converter per call; its HybridContext gets the current user id provider from the
     * singleton module.
     */
    public final HybridFilterConverter createJsonSerializer() {
        return new HybridFilterConverter(new HybridSetup(new RequestHeadersFactory()), new HybridContext(SingletonProviders.provideCurrentUserIdProvider(appComponent.singletonModule)));
    }

    /**
     * Passes the FragmentActivity through host, factory and observables, each stage going through
     * a module method and a null check. Every call builds a new chain, once per model build and
     * once for the cursor leads source.
     */
    public final LoaderObservable createLoaderObservables() {
        FragmentActivity activity = activityComponent.activityModule.provideFragmentActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        FragmentActivityHost activityHost = new FragmentActivityHost(activity);
        ScreenHost host = ixtaBexModule.providesContextHost(activityHost);
        dagger.internal.Preconditions.checkNotNullFromProvides(host);
        LoaderObservableFactory factory = ixtaBexModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(host));
        dagger.internal.Preconditions.checkNotNullFromProvides(factory);
        LoaderObservable observables = ixtaBexModule.provideLoaderObservables(factory);
        dagger.internal.Preconditions.checkNotNullFromProvides(observables);
        return observables;
    }

    /**
     * Uses the plain Activity rather than the FragmentActivity the other helpers use, plus the
     * interactions reporter, analytics and the module's entity type provider; nothing in this
     * class caches the result.
     */
    public final IxtaBexActions createIxtaBexInteractions() {
        Activity activity = activityComponent.activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        GatheringReporter interactions = appComponent.interactionsProvider.get();
        Analytics analytics = appComponent.analyticsProvider.get();
        EntityTypeProvider entityTypeProvider = ixtaBexModule.providesEntityTypeProvider();
        dagger.internal.Preconditions.checkNotNullFromProvides(entityTypeProvider);
        IxtaBexActions actions = ixtaBexModule.provideIxtaBexInteractions(
                new IxtaBexActionsImpl(activity, interactions, analytics, entityTypeProvider));
        dagger.internal.Preconditions.checkNotNullFromProvides(actions);
        return actions;
    }
}

/*
 * Deals version of a smart-list cards screen: it tells the shared base which card type, item
 * wrapper, horizontal card fragment and empty-state title, message and icon to use for deals.
 * onAttach builds the whole dependency graph by hand from the activity's and application's
 * components and four modules. It then stores the results in inherited fields: presenter, fab
 * manager, navigator, result parser, reporters and refresh handler. While resumed, the fragment
 * listens to the floating action button and opens deal creation when the add action fires; the
 * subscription lives in a composite that onPause clears. setupFab offers the add action only to
 * sessions allowed to create deals.
 */
package app.cards.attributes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.ScreenTraceStarter;
import androidx.fragment.app.Fragment;

import fab.ActionsPresenter;
import fab.AddAction;

import dataset.DataSetCache;
import dataset.CardDataFetcherImpl;
import app.dataset.CardDataSetFactory;
import app.dataset.DataSetSorter;
import app.dataset.QuadeNexResolver;
import app.dataset.QuadeNexStateFetcher;
import cards.FilterRepository;
import app.dataset.GenericListDataSourceController;
import app.dataset.RefreshSignal;
import app.dataset.WorkingListViewDataLoader;

import app.analytics.events.CardDefinitions;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.HybridSmartListComponentFactory;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.telderen.CardData;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.deals.smartlist.DealCardData;
import com.selratia.base.ui.deals.smartlist.HorizontalDealCardFragment;
import com.selratia.base.ui.list.CreateEntityAction;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.ui.smartlist.dagger.DealsHybridModule;
import com.selratia.base.ui.smartlist.dagger.HybridSmartListModule;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Preconditions;


import app.engage.SyncCheck;

import app.filtering3.FragmentWorkingListProvider;

import app.almetec.NearbyFilterResolver;
import app.almetec.ModelMapper;
import app.almetec.ParserFactory;
import app.almetec.SortingComparatorFactory;
import app.almetec.SourceHolder;
import app.almetec.SpecAdjuster;

import app.syrifen.FilterableIdsLoader;
import app.syrifen.FilterableIdsSource;
import app.hybrid.smartlists.HybridSmartListRepository;

import injection.ActivityComponent;
import app.injection.SingletonProviders;

import app.analytics.GatheringReporter;

import java.text.Collator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.list.filters.ActivityResultParser;
import app.list.filters.ContactIntentParser;
import app.list.filters.ListEventListener;
import app.list.filters.ListFilterSetupHelper;
import app.list.filters.SharedInstance;

import app.reactive.RxSchedulers;
import app.reactive.RxUtils;

import app.actions.ActionAdapter;

import app.attributes3.ArgumentsFilterableModelProvider;
import app.attributes3.CardsConfig;
import app.attributes3.CardsPresenter;
import app.attributes3.CardsSource;
import app.attributes3.ContentIdMapLoader;
import app.attributes3.ContextFilterSource;
import app.attributes3.FilterDataSource;
import app.attributes3.IdMapLoader;
import app.attributes3.SmartFilterAttributeMapper;
import app.attributes3.SmartListCardsFragment;
import app.attributes3.ValueTransform;

import app.syrifen.PaginatedCardLoader;

import app.deals.stages.WorkingListSource;

/**
 * Subclass of SmartListCardsFragment; the plain overrides only return deal-specific values, while
 * the lifecycle methods set up and tear down state.
 */
public final class DealsSmartListFragment extends SmartListCardsFragment {
    /**
     * Shown when the list is empty; getEmptyMessageRes returns this filter message, so one text
     * covers every empty case.
     */
    public final int emptyFilterMessageRes = R.string.deals_smart_list_empty_filter;
    public final int emptyTitleRes = R.string.empty_title_deals;
    public final int iconRes = R.drawable.ic_material_deals_72dp;
    /**
     * Holds the fab-click subscription made in onResume; clear in onPause unsubscribes it but
     * leaves the composite usable, so the next onResume can add a fresh one.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public final CardDefinitions.CardType createCardsRenderer() {
        // A fixed type, independent of any card data.
        return CardDefinitions.CardType.DEALS_SMART_LIST;
    }

    @Override
    public final Parcelable createCardItem(CardData cardData) {
        // Each raw CardData becomes a DealCardData, the Parcelable form that the deal list items
        // use.
        return new DealCardData(cardData);
    }

    @Override
    public final int getEmptyMessageRes() {
        return this.emptyFilterMessageRes;
    }

    @Override
    public final int getEmptyIconRes() {
        return this.iconRes;
    }

    @Override
    public final int getEmptyTitleRes() {
        return this.emptyTitleRes;
    }

    @Override
    public final Class<HorizontalDealCardFragment> getFragmentClass() {
        // Returned as a class, not an instance; deal cards are horizontal card fragments of this
        // type.
        return HorizontalDealCardFragment.class;
    }

    @Override
    public final void onAttach(Context context) {
        // Fails at once if a null context is passed in.
        Intrinsics.checkNotNullParameter(context, "context");
        // The platform requires super.onAttach; skipping it makes the fragment manager throw
        // SuperNotCalledException.
        super.onAttach(context);
        // Wires the fragment's dependencies from the activity component.
        ActivityComponent appComponentProvider = BaseApplication.activityComponent(getActivity());
        CommonCardsModule commonCardsModule = new CommonCardsModule(this);
        HybridSmartListModule hybridSmartListModule = new HybridSmartListModule();
        DealsHybridModule dealsHybridModule = new DealsHybridModule();
        FilteringManagerModule filteringManagerModule = new FilteringManagerModule(this);
        // The cast needs the activity's component to be ActivityComponentImpl, because its
        // appComponent and self fields supply everything below; any other implementation throws
        // ClassCastException here.
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) appComponentProvider;
        ApplicationComponentImpl applicationComponentImpl = activityComponentImpl.appComponent;
        ActivityComponentImpl activityComponentImpl2 = activityComponentImpl.self;
        // This factory joins both components with the four modules and supplies the shared
        // providers read below: currentQuadeNexProvider, smartListDataSource, filterProvider and
        // refresher, plus createSmartListManager and createAttributeDataParsers.
        HybridSmartListComponentFactory hybridSmartListComponentFactory = new HybridSmartListComponentFactory(applicationComponentImpl, activityComponentImpl2, commonCardsModule, hybridSmartListModule, dealsHybridModule, filteringManagerModule);
        Fragment providesFragment = commonCardsModule.providesFragment();
        // Dagger's check throws NullPointerException if a module method returned null; each
        // checkNotNullFromProvides below does the same for its own value.
        Preconditions.checkNotNullFromProvides(providesFragment);
        // The working list identifier comes from this fragment, through the module's wrapper.
        WorkingListSource provideWorkingListIdentifierProvider = hybridSmartListModule.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(providesFragment));
        Preconditions.checkNotNullFromProvides(provideWorkingListIdentifierProvider);
        CardsSource cardsSource = applicationComponentImpl.solleVioProvider.get();
        app.lambdas.WorkingListSource currentQuadeNexProvider = hybridSmartListComponentFactory.currentQuadeNexProvider.get();
        // Combines the working list source, the application's cards source and the current
        // provider; the state fetcher wrapped around it in the next step goes to the presenter.
        WorkingListViewDataLoader workingListViewDataLoader = new WorkingListViewDataLoader(provideWorkingListIdentifierProvider, cardsSource, currentQuadeNexProvider);
        QuadeNexStateFetcher provideQuadeNexStateFetcher = hybridSmartListModule.provideQuadeNexStateFetcher(workingListViewDataLoader);
        Preconditions.checkNotNullFromProvides(provideQuadeNexStateFetcher);
        // Taken from the data source provider twice, here and two lines below; one copy goes
        // straight into CardDataFetcherImpl and the other into CardDataSetFactory, and whether
        // both are one instance is up to that provider's scope.
        PaginatedCardLoader hybridSmartListRepository = (PaginatedCardLoader) hybridSmartListComponentFactory.smartListDataSource.get();
        Object obj = CardDataSetFactory.DEFAULT;
        PaginatedCardLoader hybridSmartListRepository2 = (PaginatedCardLoader) hybridSmartListComponentFactory.smartListDataSource.get();
        HybridSmartListRepository createSmartListManager = hybridSmartListComponentFactory.createSmartListManager();
        ScreenHost screenHost = filteringManagerModule.provideContextHost();
        Preconditions.checkNotNullFromProvides(screenHost);
        // Loader observables are built for the screen host and feed the id loader that
        // CardDataSetFactory uses for the server ids of local data.
        LoaderObservableFactory loaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(screenHost));
        Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
        LoaderObservable provideLoaderObservables = commonCardsModule.provideLoaderObservables(loaderObservablesFactory);
        Preconditions.checkNotNullFromProvides(provideLoaderObservables);
        FilterableIdsSource provideServerIdsForLocalData = commonCardsModule.provideServerIdsForLocalData(new FilterableIdsLoader(provideLoaderObservables));
        Preconditions.checkNotNullFromProvides(provideServerIdsForLocalData);
        // Locale-aware sorting: the collator makes the comparator factory, which together with the
        // interactions reporter forms the sorter for the card data set.
        Collator provideCollator = SingletonProviders.provideCollator(applicationComponentImpl.singletonModule);
        SortingComparatorFactory sortingComparatorFactory = new SortingComparatorFactory(provideCollator);
        GatheringReporter interactions = applicationComponentImpl.interactionsProvider.get();
        DataSetSorter cardSortingStrategy = new DataSetSorter(sortingComparatorFactory, interactions);
        // Gathers the data source, smart-list manager, id source and sorter that the card data
        // fetcher uses to build data sets.
        CardDataSetFactory cardDataSetFactory = new CardDataSetFactory(hybridSmartListRepository2, createSmartListManager, provideServerIdsForLocalData, cardSortingStrategy);
        ParserFactory createAttributeDataParsers = hybridSmartListComponentFactory.createAttributeDataParsers();
        SourceHolder sourceHolder = new SourceHolder(createAttributeDataParsers);
        SyncCheck analytics = applicationComponentImpl.getAnalytics();
        ConnectivityMonitor connectivityMonitor = applicationComponentImpl.connectivityProvider.get();
        // The data source controller combines the attribute data parsers, analytics and the
        // connectivity monitor.
        GenericListDataSourceController genericListDataSourceController = new GenericListDataSourceController(sourceHolder, analytics, connectivityMonitor);
        QuadeNexResolver provideDataSourceController = hybridSmartListModule.provideDataSourceController(genericListDataSourceController);
        Preconditions.checkNotNullFromProvides(provideDataSourceController);
        SpecAdjuster provideQuadeNexTweaker = commonCardsModule.provideQuadeNexTweaker();
        Preconditions.checkNotNullFromProvides(provideQuadeNexTweaker);
        // A second call to createSmartListManager; this result goes to CardDataFetcherImpl, while
        // the first went into CardDataSetFactory.
        HybridSmartListRepository createSmartListManager2 = hybridSmartListComponentFactory.createSmartListManager();
        // The filterProvider value is cast to NearbyFilterResolver; a provider yielding another
        // type throws ClassCastException.
        ModelMapper provideAsyncQuadeNexTweaker = commonCardsModule.provideAsyncQuadeNexTweaker((NearbyFilterResolver) hybridSmartListComponentFactory.filterProvider.get());
        Preconditions.checkNotNullFromProvides(provideAsyncQuadeNexTweaker);
        SingletonModule singletonModule = applicationComponentImpl.singletonModule;
        RxSchedulers provideRxSchedulers = SingletonProviders.provideRxSchedulers(singletonModule);
        // The card data fetcher takes seven parts built above, including the app's Rx schedulers,
        // and the module exposes it as a DataSetCache.
        CardDataFetcherImpl cardDataFetcherImpl = new CardDataFetcherImpl(hybridSmartListRepository, cardDataSetFactory, provideDataSourceController, provideQuadeNexTweaker, createSmartListManager2, provideAsyncQuadeNexTweaker, provideRxSchedulers);
        DataSetCache provideCardDataFetcher = commonCardsModule.provideCardDataFetcher(cardDataFetcherImpl);
        Preconditions.checkNotNullFromProvides(provideCardDataFetcher);
        Fragment providesFragment2 = commonCardsModule.providesFragment();
        Preconditions.checkNotNullFromProvides(providesFragment2);
        // Builds the filterable model from this fragment; it feeds the permissions fetcher through
        // ContentIdMapLoader together with the application context.
        FilterRepository provideFilterableModelFetcher = hybridSmartListModule.provideFilterableModelFetcher(new ArgumentsFilterableModelProvider(providesFragment2));
        Preconditions.checkNotNullFromProvides(provideFilterableModelFetcher);
        Context context2 = applicationComponentImpl.getContext();
        ContentIdMapLoader contentIdMapLoader = new ContentIdMapLoader(provideFilterableModelFetcher, context2);
        IdMapLoader providePermissionsFetcher = commonCardsModule.providePermissionsFetcher(contentIdMapLoader);
        Preconditions.checkNotNullFromProvides(providePermissionsFetcher);
        ValueTransform providePermissionIndexesScopeCalculator = commonCardsModule.providePermissionIndexesScopeCalculator();
        Preconditions.checkNotNullFromProvides(providePermissionIndexesScopeCalculator);
        Context context3 = applicationComponentImpl.getContext();
        ContextFilterSource contextFilterSource = new ContextFilterSource(context3);
        // Extra filtering data comes from a mapper over a context-based filter source.
        FilterDataSource provideAdditionalFilteringDataProvider = commonCardsModule.provideAdditionalFilteringDataProvider(new SmartFilterAttributeMapper(contextFilterSource));
        Preconditions.checkNotNullFromProvides(provideAdditionalFilteringDataProvider);
        ConnectivityMonitor connectivityMonitor2 = applicationComponentImpl.connectivityProvider.get();
        // The refresher is read here for the presenter and read again for refreshClicksHandler at
        // the end.
        RefreshSignal refreshSignal = hybridSmartListComponentFactory.refresher.get();
        EntityType providesEntityType = dealsHybridModule.providesEntityType();
        Preconditions.checkNotNullFromProvides(providesEntityType);
        FirebasePerformance provideFirebasePerformance = singletonModule.provideFirebasePerformance();
        Preconditions.checkNotNullFromProvides(provideFirebasePerformance);
        SharedPreferences preferences = applicationComponentImpl.getPreferences();
        SyncStatusHandler syncStatusHandler = applicationComponentImpl.syncDispatcherProvider.get();
        // The screen trace starter uses Firebase Performance, the shared preferences and the sync
        // status handler; together with the deal entity type it forms the presenter's config.
        ScreenTraceStarter performanceMonitor = new ScreenTraceStarter(provideFirebasePerformance, preferences, syncStatusHandler);
        CardsConfig cardsConfig = new CardsConfig(providesEntityType, performanceMonitor);
        // Final assembly: the presenter takes the state fetcher, card data fetcher, permissions,
        // scope calculator, extra filter data, connectivity, refresher and config built above.
        this.adapter = new CardsPresenter(provideQuadeNexStateFetcher, provideCardDataFetcher, providePermissionsFetcher, providePermissionIndexesScopeCalculator, provideAdditionalFilteringDataProvider, connectivityMonitor2, refreshSignal, cardsConfig);
        this.fabManager = activityComponentImpl2.activityHelper();
        this.itemCountsReporter = applicationComponentImpl.fuxPreferencesProvider.get();
        Fragment fragment2 = commonCardsModule.providesFragment();
        Preconditions.checkNotNullFromProvides(fragment2);
        SharedInstance providesHybridUriItemIntentParser = commonCardsModule.providesHybridUriItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesHybridUriItemIntentParser);
        ContactIntentParser providesContactItemIntentParser = commonCardsModule.providesContactItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesContactItemIntentParser);
        ListFilterSetupHelper listFilterSetupHelper = new ListFilterSetupHelper(providesHybridUriItemIntentParser, providesContactItemIntentParser);
        // A launcher over this fragment and a filter setup helper; the module turns it into the
        // activity result parser.
        ListActivityLauncher listActivityLauncher = new ListActivityLauncher(fragment2, listFilterSetupHelper);
        ActivityResultParser providesActivityResultParser = commonCardsModule.providesActivityResultParser(listActivityLauncher);
        Preconditions.checkNotNullFromProvides(providesActivityResultParser);
        this.activityResultParser = providesActivityResultParser;
        Fragment fragment3 = commonCardsModule.providesFragment();
        Preconditions.checkNotNullFromProvides(fragment3);
        SharedInstance providesHybridUriItemIntentParser2 = commonCardsModule.providesHybridUriItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesHybridUriItemIntentParser2);
        ContactIntentParser providesContactItemIntentParser2 = commonCardsModule.providesContactItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesContactItemIntentParser2);
        ListFilterSetupHelper listFilterSetupHelper2 = new ListFilterSetupHelper(providesHybridUriItemIntentParser2, providesContactItemIntentParser2);
        // A second launcher, with its own helper and parser instances but the same inputs, which
        // the module turns into the navigator that the onResume handler uses.
        ListActivityLauncher listActivityLauncher2 = new ListActivityLauncher(fragment3, listFilterSetupHelper2);
        ListEventListener providesNavigator = commonCardsModule.providesNavigator(listActivityLauncher2);
        Preconditions.checkNotNullFromProvides(providesNavigator);
        this.navigator = providesNavigator;
        this.bottomNavigationClickDispatcher = applicationComponentImpl.captureProvider.get();
        this.interactions = applicationComponentImpl.interactionsProvider.get();
        // Read from the same refresher provider as the presenter's; whether it yields the same
        // object depends on that provider.
        this.refreshClicksHandler = hybridSmartListComponentFactory.refresher.get();
    }

    @Override
    public final void onPause() {
        // Fab actions stop being handled while the fragment is paused.
        super.onPause();
        // Dropping the subscription here pairs with the one added in onResume, so repeated resume
        // and pause cycles never stack handlers.
        this.subscriptions.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stream of fab actions; the handler below is subscribed to it for this resume only.
        rx.Observable actions = getFabManager().observeFabs();

        // Starts deal creation when the add action is clicked.
        final class AddActionHandler extends Lambda implements Function1 {
            AddActionHandler() {
                // Arity one, matching Function1.
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                AddAction addAction = (AddAction) obj;
                // Any action other than ADD is ignored.
                if (addAction == AddAction.ADD) {
                    // Asks the navigator to start deal creation; the CreateDeal action here
                    // carries null.
                    DealsSmartListFragment.this.getNavigator().setActivityResultListener(new CreateEntityAction.CreateDeal(null));
                }
                // Function1 must return a value, so Unit stands for none.
                return Unit.INSTANCE;
            }
        }

        AddActionHandler addActionHandler = new AddActionHandler();
        // ActionAdapter wraps the handler as the subscriber of the action stream.
        rx.Subscription subscription = actions.subscribe(new ActionAdapter(11, addActionHandler));
        // Added to the composite so that onPause can cancel it.
        RxUtils.addSubscription(this.subscriptions, subscription);
    }

    @Override
    public final void setupFab() {
        // The session permission is read each time the fab is set up, so the shown action follows
        // the current session.
        ActionsPresenter presenter = getFabManager();
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // The add action is offered only with the deals permission.
        if (SessionPreferences.canCreate(PermissionItemType.DEALS)) {
            // With the permission, the fab shows just the add action.
            presenter.showOnly(AddAction.ADD);
        } else {
            // Without it, every fab action is hidden.
            presenter.hideAll();
        }
    }
}

/*
 * Shows contacts as cards in a smart list. onAttach wires the presenter, FAB manager, navigator,
 * activity-result parser, interaction reporter and refresh handler by hand from the activity's
 * dependency component and four modules, and stores them in fields inherited from
 * SmartListCardsFragment. onResume subscribes to FAB action clicks and routes each one through
 * handleAddContactMenuAction, which asks the navigator to open a create or import flow. onPause
 * drops that subscription again, so clicks are handled only while the fragment is resumed.
 * setupFab decides whether the add-contact menu is offered. Each card's data is wrapped as
 * ContactCardData and drawn by HorizontalContactCardFragment.
 */
package app.contacts.smartlist;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.analytics.events.CardDefinitions;

import app.attributes3.ArgumentsFilterableModelProvider;
import app.attributes3.CardsConfig;
import app.attributes3.CardsPresenter;
import app.attributes3.ContentIdMapLoader;
import app.attributes3.ContextFilterSource;
import app.attributes3.FilterDataSource;
import app.attributes3.IdMapLoader;
import app.attributes3.SmartFilterAttributeMapper;
import app.attributes3.SmartListCardsFragment;
import app.attributes3.ValueTransform;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SmartListComponent;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.telderen.CardData;
import com.selratia.base.ui.contacts.smartlist.ContactCardData;
import com.selratia.base.ui.contacts.smartlist.HorizontalContactCardFragment;
import com.selratia.base.ui.list.CreateEntityAction;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.ui.smartlist.dagger.ContactsHybridModule;
import com.selratia.base.ui.smartlist.dagger.HybridSmartListModule;
import com.selratia.base.ui.things.edit.model.CleanupAction;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Preconditions;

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

import app.engage.SyncCheck;

import fab.ActionsPresenter;
import fab.AddAction;

import app.filtering3.FragmentWorkingListProvider;

import app.functions.DispatchingAdapter;

import app.syrifen.FilterableIdsLoader;
import app.syrifen.FilterableIdsSource;
import app.syrifen.PaginatedCardLoader;

import app.hybrid.smartlists.HybridSmartListRepository;

import injection.ActivityComponent;
import app.injection.SingletonProviders;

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

import app.analytics.GatheringReporter;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import app.almetec.ModelMapper;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SortingComparatorFactory;
import app.almetec.SourceHolder;
import app.almetec.SpecAdjuster;

import app.deals.stages.WorkingListSource;

public final class ContactsSmartListFragment extends SmartListCardsFragment {
    /**
     * Empty-state resource ids returned by the three getters below; they are set once in the
     * constructor and never change.
     */
    public final int emptyIconRes;
    public final int emptyTitleRes;
    public final int emptyFilterRes;
    /**
     * Holds the FAB subscription made in onResume. clear() unsubscribes its members but keeps the
     * composite usable, so the same instance can take a new subscription on every resume.
     */
    public final CompositeSubscription disposables = new CompositeSubscription();

    public ContactsSmartListFragment() {
        super();
        this.emptyIconRes = R.drawable.ic_material_contacts_72dp;
        this.emptyTitleRes = R.string.empty_title_contacts;
        this.emptyFilterRes = R.string.contacts_smart_list_empty_filter;
    }

    /**
     * Returns the message for an empty filter result, not the general empty-list title.
     */
    @Override // app.attributes3.SmartListCardsFragment
    public final int getEmptyMessageRes() { return emptyFilterRes; }
    @Override // app.attributes3.SmartListCardsFragment
    public final int getEmptyIconRes() { return emptyIconRes; }
    @Override // app.attributes3.SmartListCardsFragment
    public final int getEmptyTitleRes() { return emptyTitleRes; }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);
        // getActivity() returns the host only once the fragment is attached, so this lookup must
        // follow super.onAttach.
        ActivityComponent appComponent = BaseApplication.activityComponent(getActivity());
        CommonCardsModule commonCardsModule = new CommonCardsModule(this);
        HybridSmartListModule hybridSmartListModule = new HybridSmartListModule();
        ContactsHybridModule contactsHybridModule = new ContactsHybridModule();
        FilteringManagerModule filteringManagerModule = new FilteringManagerModule(this);
        // The cast throws ClassCastException if the activity's component is any other
        // ActivityComponent implementation; the app and self components read from it feed
        // everything below.
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) appComponent;
        ApplicationComponentImpl applicationComponentImpl = activityComponentImpl.appComponent;
        ActivityComponentImpl activityComponentImpl2 = activityComponentImpl.self;
        // Combines the application and activity components with the four modules. Its providers
        // supply the smart-list data source, current filter state, attribute data and refresh
        // signal used in the steps below.
        final SmartListComponent smartListComponent = new SmartListComponent(applicationComponentImpl, activityComponentImpl2, commonCardsModule, hybridSmartListModule, contactsHybridModule, filteringManagerModule);
        Fragment fragment = commonCardsModule.providesFragment();
        // Throws if a module method returned null. Each provides call below is checked the same
        // way, so a null dependency fails here during attach rather than later inside the
        // presenter.
        Preconditions.checkNotNullFromProvides(fragment);
        WorkingListSource workingListSource = hybridSmartListModule.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(fragment));
        Preconditions.checkNotNullFromProvides(workingListSource);
        // Loads the working list's view data from the working-list source, an application-level
        // provider and the current filter state; the fetcher built from it becomes the presenter's
        // first collaborator.
        WorkingListViewDataLoader workingListViewDataLoader = new WorkingListViewDataLoader(workingListSource, applicationComponentImpl.solleVioProvider.get(), smartListComponent.currentQuadeNexProvider.get());
        QuadeNexStateFetcher quadeNexStateFetcher = hybridSmartListModule.provideQuadeNexStateFetcher(workingListViewDataLoader);
        Preconditions.checkNotNullFromProvides(quadeNexStateFetcher);
        // This loader goes to CardDataFetcherImpl; the separate lookup two lines below goes to
        // CardDataSetFactory.
        PaginatedCardLoader smartListDataSourcePaginatedCardLoader = (PaginatedCardLoader) smartListComponent.smartListDataSourceProvider.get();
        Object cardDataSetFactory = CardDataSetFactory.EMPTY;
        PaginatedCardLoader smartListDataSourcePaginatedCardLoader2 = (PaginatedCardLoader) smartListComponent.smartListDataSourceProvider.get();
        HybridSmartListRepository hybridSmartListRepository = smartListComponent.createHybridSmartList();
        ScreenHost screenHostFragment = filteringManagerModule.provideContextHost();
        Preconditions.checkNotNullFromProvides(screenHostFragment);
        // Loader observables are bound to the screen host, then wrapped in FilterableIdsLoader to
        // give the server-id source for local data.
        LoaderObservableFactory loaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(screenHostFragment));
        Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
        LoaderObservable providesLoaderObservable = commonCardsModule.provideLoaderObservables(loaderObservablesFactory);
        Preconditions.checkNotNullFromProvides(providesLoaderObservable);
        FilterableIdsSource serverIdsForLocalData = commonCardsModule.provideServerIdsForLocalData(new FilterableIdsLoader(providesLoaderObservable));
        Preconditions.checkNotNullFromProvides(serverIdsForLocalData);
        // The sorter compares through a Collator, so names are ordered by locale collation rules
        // rather than by raw character codes.
        Collator provideCollator = SingletonProviders.provideCollator(applicationComponentImpl.singletonModule);
        SortingComparatorFactory sortingComparatorFactory = new SortingComparatorFactory(provideCollator);
        GatheringReporter gatheringReporter = applicationComponentImpl.interactionsProvider.get();
        DataSetSorter dataSetSortedLoader = new DataSetSorter(sortingComparatorFactory, gatheringReporter);
        // Builds card data sets from the paginated loader, the hybrid repository, the server-id
        // source and the sorter.
        CardDataSetFactory cardDataSetFactory2 = new CardDataSetFactory(smartListDataSourcePaginatedCardLoader2, hybridSmartListRepository, serverIdsForLocalData, dataSetSortedLoader);
        ParserFactory createAttributeParsersFactory = smartListComponent.createAttributeParsersFactory();
        SourceHolder sourceHolder = new SourceHolder(createAttributeParsersFactory);
        SyncCheck syncCheckImpl = applicationComponentImpl.getAnalytics();
        ConnectivityMonitor connectivityMonitor = applicationComponentImpl.connectivityProvider.get();
        // Pairs the attribute parsers with the sync check and the connectivity monitor; the module
        // turns this controller into the resolver handed to the card fetcher.
        GenericListDataSourceController genericListDataSourceController = new GenericListDataSourceController(sourceHolder, syncCheckImpl, connectivityMonitor);
        QuadeNexResolver provideDataSourceController = hybridSmartListModule.provideDataSourceController(genericListDataSourceController);
        Preconditions.checkNotNullFromProvides(provideDataSourceController);
        SpecAdjuster provideQuadeNexTweaker = commonCardsModule.provideQuadeNexTweaker();
        Preconditions.checkNotNullFromProvides(provideQuadeNexTweaker);
        HybridSmartListRepository hybridSmartListRepository2 = smartListComponent.createHybridSmartList();
        ModelMapper provideAsyncQuadeNexTweaker = commonCardsModule.provideAsyncQuadeNexTweaker((NearbyFilterResolver) smartListComponent.attributeDataProvider.get());
        Preconditions.checkNotNullFromProvides(provideAsyncQuadeNexTweaker);
        SingletonModule singletonModule = applicationComponentImpl.singletonModule;
        RxSchedulers provideRxSchedulers = SingletonProviders.provideRxSchedulers(singletonModule);
        // The main card loader. It joins paging, data-set building, the resolver, both spec
        // adjusters, a second hybrid repository and the shared Rx schedulers; the module then
        // wraps it as the DataSetCache that the presenter reads.
        CardDataFetcherImpl cardDataLoader = new CardDataFetcherImpl(smartListDataSourcePaginatedCardLoader, cardDataSetFactory2, provideDataSourceController, provideQuadeNexTweaker, hybridSmartListRepository2, provideAsyncQuadeNexTweaker, provideRxSchedulers);
        DataSetCache provideCardDataFetcher = commonCardsModule.provideCardDataFetcher(cardDataLoader);
        Preconditions.checkNotNullFromProvides(provideCardDataFetcher);
        Fragment fragmentProvider = commonCardsModule.providesFragment();
        Preconditions.checkNotNullFromProvides(fragmentProvider);
        // The filterable model comes from a provider built on the fragment; the permissions loader
        // below reads it together with the application context.
        FilterRepository provideFilterableModelFetcher = hybridSmartListModule.provideFilterableModelFetcher(new ArgumentsFilterableModelProvider(fragmentProvider));
        Preconditions.checkNotNullFromProvides(provideFilterableModelFetcher);
        IdMapLoader providePermissionsFetcher = commonCardsModule.providePermissionsFetcher(new ContentIdMapLoader(provideFilterableModelFetcher, applicationComponentImpl.getContext()));
        Preconditions.checkNotNullFromProvides(providePermissionsFetcher);
        ValueTransform providePermissionIndexesScopeCalculator = commonCardsModule.providePermissionIndexesScopeCalculator();
        Preconditions.checkNotNullFromProvides(providePermissionIndexesScopeCalculator);
        SmartFilterAttributeMapper smartFilterAttributeMapper = new SmartFilterAttributeMapper(new ContextFilterSource(applicationComponentImpl.getContext()));
        FilterDataSource provideAdditionalFilteringDataProvider = commonCardsModule.provideAdditionalFilteringDataProvider(smartFilterAttributeMapper);
        Preconditions.checkNotNullFromProvides(provideAdditionalFilteringDataProvider);
        ConnectivityMonitor connectivityMonitor2 = applicationComponentImpl.connectivityProvider.get();
        RefreshSignal refreshSignal = smartListComponent.refresherProvider.get();
        EntityType providesEntityType = contactsHybridModule.providesEntityType();
        Preconditions.checkNotNullFromProvides(providesEntityType);
        FirebasePerformance provideFirebasePerformance = singletonModule.provideFirebasePerformance();
        Preconditions.checkNotNullFromProvides(provideFirebasePerformance);
        // The screen trace is built from Firebase Performance, the preferences and the sync
        // dispatcher. Together with the entity type from the contacts module it forms the
        // presenter's CardsConfig.
        com.selratia.base.ui.things.edit.model.ScreenTraceStarter sourceConfig = new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(provideFirebasePerformance, applicationComponentImpl.getPreferences(), applicationComponentImpl.syncDispatcherProvider.get());
        CardsConfig cardsConfig = new CardsConfig(providesEntityType, sourceConfig);
        // The presenter takes eight collaborators in this order. adapter, fabManager and
        // itemCountsReporter are not declared in this class, so these assignments fill fields of
        // SmartListCardsFragment.
        this.adapter = new CardsPresenter(quadeNexStateFetcher, provideCardDataFetcher, providePermissionsFetcher, providePermissionIndexesScopeCalculator, provideAdditionalFilteringDataProvider, connectivityMonitor2, refreshSignal, cardsConfig);
        this.fabManager = activityComponentImpl2.activityHelper();
        this.itemCountsReporter = applicationComponentImpl.fuxPreferencesProvider.get();
        Fragment fragment2 = commonCardsModule.providesFragment();
        Preconditions.checkNotNullFromProvides(fragment2);
        SharedInstance providesHybridUriItemIntentParser = commonCardsModule.providesHybridUriItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesHybridUriItemIntentParser);
        ContactIntentParser providesContactItemIntentParser = commonCardsModule.providesContactItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesContactItemIntentParser);
        // The first launcher, built from fresh intent parsers, only backs the activity-result
        // parser stored just below.
        ListFilterSetupHelper listFilterSetupHelper = new ListFilterSetupHelper(providesHybridUriItemIntentParser, providesContactItemIntentParser);
        ListActivityLauncher listActivityLauncher = new ListActivityLauncher(fragment2, listFilterSetupHelper);
        ActivityResultParser providesActivityResultParser = commonCardsModule.providesActivityResultParser(listActivityLauncher);
        Preconditions.checkNotNullFromProvides(providesActivityResultParser);
        this.activityResultParser = providesActivityResultParser;
        Fragment fragment3 = commonCardsModule.providesFragment();
        Preconditions.checkNotNullFromProvides(fragment3);
        SharedInstance navigatorProvider = commonCardsModule.providesHybridUriItemIntentParser();
        Preconditions.checkNotNullFromProvides(navigatorProvider);

        ContactIntentParser providesContactItemIntentParser2 = commonCardsModule.providesContactItemIntentParser();
        Preconditions.checkNotNullFromProvides(providesContactItemIntentParser2);
        // A second launcher with its own parsers backs the navigator that
        // handleAddContactMenuAction calls to open create and import flows.
        ListFilterSetupHelper listFilterSetupHelper2 = new ListFilterSetupHelper(navigatorProvider, providesContactItemIntentParser2);
        ListActivityLauncher listActivityLauncher2 = new ListActivityLauncher(fragment3, listFilterSetupHelper2);
        ListEventListener createListEditableItemIntentParser2 = commonCardsModule.providesNavigator(listActivityLauncher2);
        Preconditions.checkNotNullFromProvides(createListEditableItemIntentParser2);
        this.navigator = createListEditableItemIntentParser2;

        this.bottomNavigationClickDispatcher = applicationComponentImpl.captureProvider.get();
        GatheringReporter interactions = applicationComponentImpl.interactionsProvider.get();
        this.interactions = interactions;
        // This refresh signal is a separate get() from the one passed to the presenter and is kept
        // as the refresh-click handler.
        RefreshSignal refresherProvider = smartListComponent.refresherProvider.get();
        this.refreshClicksHandler = refresherProvider;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ends the FAB subscription made in onResume, which also fires its unsubscribe cleanup;
        // the composite stays reusable for the next resume.
        this.disposables.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The FAB manager was set in onAttach, which the fragment lifecycle always runs before
        // onResume.
        ActionsPresenter actionsPresenter = this.getFabManager();

        // Unsubscribing detaches the FAB manager (CleanupAction 1).
        Observable mappedActions = actionsPresenter.observeFabs().doOnUnsubscribe(new CleanupAction(1, this));

        handleAddContactMenuAction addActionHandler = new handleAddContactMenuAction();
        // Each emitted FAB action is delivered through DispatchingAdapter to the handler.
        Subscription subscription = mappedActions.subscribe(new DispatchingAdapter(22, addActionHandler));
        // Keeping the subscription in disposables lets onPause end it. Without this, every resume
        // would add another live subscription, and one click would run the handler several times.
        RxUtils.addSubscription(this.disposables, subscription);
    }

    @Override
    public final void setupFab() {
        ActionsPresenter actionsPresenter = this.getFabManager();
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Permission is checked on every call, so the FAB follows the current session's create
        // rights for contacts.
        boolean hasContactsPermission = SessionPreferences.canCreate(PermissionItemType.CONTACTS);

        if (hasContactsPermission) {
            // Only the add-contact menu is shown and every other FAB action is hidden. Without
            // create permission, no FAB action is shown at all.
            actionsPresenter.showOnly(AddAction.ADD_CONTACT_MENU);
        } else {
            actionsPresenter.hideAll();
        }
    }

    @Override
    public final Parcelable createCardItem(CardData cardData) {
        // Wraps each card's raw data as a Parcelable contact card item.
        return new ContactCardData(cardData);
    }

    @Override
    public final Class<HorizontalContactCardFragment> getFragmentClass() {
        return HorizontalContactCardFragment.class;
    }

    @Override
    public final CardDefinitions.CardType createCardsRenderer() {
        // Tags the cards renderer as the contacts smart list.
        return CardDefinitions.CardType.CONTACTS_SMART_LIST;
    }

    // Opens the create or import screen that matches the chosen FAB action.
    public final class handleAddContactMenuAction extends Lambda implements Function1 {
        public handleAddContactMenuAction() {
            // Arity 1 matches Function1's single argument.
            super(1);
        }

        @Override
        public final Object invoke(Object p1) {
            // The argument is cast to AddAction; a null action is ignored. ADD_CONTACT_MENU and
            // any other unlisted value also do nothing.
            AddAction addAction = (AddAction) p1;
            if (addAction != null) {
                switch (addAction) {
                    case ADD_COMPANY:
                        // Company and contact creation each pass their own CreateEntityAction to
                        // the navigator, while import from phone passes the shared Empty instance.
                        ContactsSmartListFragment.this.getNavigator().setActivityResultListener(new CreateEntityAction.CreateOrganization(null, 3));
                        break;
                    case ADD_CONTACT:
                        ContactsSmartListFragment.this.getNavigator().setActivityResultListener(new CreateEntityAction.CreateContact(null, null, 3));
                        break;
                    case IMPORT_FROM_PHONE:
                        ContactsSmartListFragment.this.getNavigator().setActivityResultListener(CreateEntityAction.Empty.INSTANCE);
                        break;
                }
            }

            // Always returns Unit, because Function1 has to return a value even though the handler
            // only acts.
            return Unit.INSTANCE;
        }
    }
}

/*
 * Shows leads as a smart list of cards. It supplies the base cards fragment with the card type, a
 * LeadCardData wrapper for each row, the empty-state resources and the horizontal card fragment
 * class. onAttach builds the whole object graph by hand from the activity and application
 * components plus four modules, then stores the presenter, FAB manager, navigator, result parser
 * and reporters in base-class fields. While resumed, the fragment listens to FAB events and opens
 * lead creation on the add action, and pausing drops that subscription. setupFab shows the add
 * button only when the session may create leads.
 */
package smartlist.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.analytics.events.CardDefinitions;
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
import dataset.DataSetCache;
import dataset.CardDataFetcherImpl;
import app.dataset.CardDataSetFactory;
import app.dataset.DataSetSorter;
import app.dataset.QuadeNexStateFetcher;
import app.dataset.QuadeNexResolver;
import cards.FilterRepository;
import app.dataset.GenericListDataSourceController;
import app.dataset.RefreshSignal;
import app.dataset.WorkingListViewDataLoader;
import app.deals.stages.WorkingListSource;
import fab.ActionsPresenter;
import fab.AddAction;
import app.syrifen.FilterableIdsLoader;
import app.syrifen.FilterableIdsSource;
import app.syrifen.PaginatedCardLoader;
import app.hybrid.smartlists.HybridSmartListRepository;
import injection.ActivityComponent;
import app.injection.SingletonProviders;
import app.list.filters.ActivityResultParser;
import app.list.filters.ContactIntentParser;
import app.list.filters.SharedInstance;
import app.list.filters.ListFilterSetupHelper;
import app.list.filters.ListEventListener;
import app.reactive.RxSchedulers;
import app.reactive.RxUtils;
import app.analytics.GatheringReporter;
import app.almetec.ModelMapper;
import app.almetec.ParserFactory;
import app.almetec.NearbyFilterResolver;
import app.almetec.SortingComparatorFactory;
import app.almetec.SourceHolder;
import app.almetec.SpecAdjuster;
import app.engage.SyncCheck;
import app.filtering3.FragmentWorkingListProvider;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.SmartListComponentImpl;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.telderen.CardData;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.leads.smartlist.HorizontalLeadCardFragment;
import com.selratia.base.ui.leads.smartlist.LeadCardData;
import com.selratia.base.ui.list.CreateEntityAction;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.ui.smartlist.dagger.CommonCardsModule;
import com.selratia.base.ui.smartlist.dagger.HybridSmartListModule;
import com.selratia.base.ui.smartlist.dagger.LeadsHybridModule;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import app.adapters.LambdaAdapter;

import java.text.Collator;

public final class LeadsSmartListFragment extends SmartListCardsFragment {
    /**
     * Holds the FAB subscription made in onResume; onPause calls clear, which releases it but
     * leaves the composite able to take the next resume's subscription.
     */
    public final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();
    public final int emptyIconRes;
    public final int emptyTitleRes;
    public final int emptyMessageRes;

    /**
     * Empty-state icon, title and message resource ids are fixed here and returned unchanged by
     * the three getters.
     */
    public LeadsSmartListFragment() {
        emptyIconRes = com.selratia.base.R.drawable.ic_material_leads_72dp;
        emptyTitleRes = com.selratia.base.R.string.empty_title_leads;
        emptyMessageRes = com.selratia.base.R.string.leads_smart_list_empty_filter;
    }

    @Override
    public final CardDefinitions.CardType createCardsRenderer() {
        // Marks these cards as LEADS_SMART_LIST in the analytics card definitions.
        return CardDefinitions.CardType.LEADS_SMART_LIST;
    }

    @Override
    public final Parcelable createCardItem(CardData cardData) {
        // Each raw CardData becomes a new LeadCardData, which the base fragment receives as a
        // Parcelable.
        return new LeadCardData(cardData);
    }

    @Override
    public final int getEmptyIconRes() {
        return emptyIconRes;
    }

    @Override
    public final int getEmptyMessageRes() {
        return emptyMessageRes;
    }

    @Override
    public final int getEmptyTitleRes() {
        return emptyTitleRes;
    }

    @Override
    public final Class<HorizontalLeadCardFragment> getFragmentClass() {
        // The base fragment gets HorizontalLeadCardFragment as the class for each lead card.
        return HorizontalLeadCardFragment.class;
    }

    @Override
    public final void onAttach(Context context) {
        // A null context fails here before super.onAttach runs.
        Intrinsics.checkNotNullParameter(context, "context");
        // super.onAttach comes first so the fragment is attached and getActivity returns the host
        // before the activity component is looked up.
        super.onAttach(context);
        // The activity component comes from the host activity through BaseApplication.
        ActivityComponent appComponentProvider = BaseApplication.activityComponent(getActivity());
        CommonCardsModule commonCardsModule = new CommonCardsModule(this);
        HybridSmartListModule hybridSmartListModule = new HybridSmartListModule();
        LeadsHybridModule leadsHybridModule = new LeadsHybridModule();
        FilteringManagerModule filteringManagerModule = new FilteringManagerModule(this);
        // The cast assumes the activity component is an ActivityComponentImpl; its application
        // component and self reference feed the new smart list component.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponentProvider;
        ApplicationComponentImpl applicationComponentImpl = activityComponent.appComponent;
        ActivityComponentImpl activityComponentImpl = activityComponent.self;
        // This per-fragment component supplies the quadeNexProvider, local and remote fetcher,
        // repository, parser factory and refresher objects used below.
        SmartListComponentImpl smartListComponentImpl = new SmartListComponentImpl(applicationComponentImpl, activityComponentImpl, commonCardsModule, hybridSmartListModule, leadsHybridModule, filteringManagerModule);
        // Every provider result is passed to Preconditions.checkNotNullFromProvides right after it is obtained, before it is
        // used.
        Fragment fragment = commonCardsModule.providesFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        // The working list source is derived from this same fragment through
        // FragmentWorkingListProvider.
        WorkingListSource provideWorkingListIdentifierProvider = hybridSmartListModule.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(fragment));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideWorkingListIdentifierProvider);
        CardsSource cardsSource = applicationComponentImpl.solleVioProvider.get();
        app.lambdas.WorkingListSource quadeNexSource = smartListComponentImpl.quadeNexProvider.get();
        // The state fetcher joins the working list source with the application cards source and
        // the component's quadeNex source, and becomes the presenter's first argument.
        QuadeNexStateFetcher provideQuadeNexStateFetcher = hybridSmartListModule.provideQuadeNexStateFetcher(new WorkingListViewDataLoader(provideWorkingListIdentifierProvider, cardsSource, quadeNexSource));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideQuadeNexStateFetcher);
        // This loader goes straight into CardDataFetcherImpl, while the second one taken from the
        // same provider feeds CardDataSetFactory.
        PaginatedCardLoader paginatedCardLoader = (PaginatedCardLoader) smartListComponentImpl.localFetcherProvider.get();
        Object emptyDataSet = CardDataSetFactory.EMPTY;
        PaginatedCardLoader paginatedCardLoader2 = (PaginatedCardLoader) smartListComponentImpl.localFetcherProvider.get();
        HybridSmartListRepository hybridSmartListRepository = smartListComponentImpl.hybridSmartListRepository();
        ScreenHost provideContextHost = filteringManagerModule.provideContextHost();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideContextHost);
        // Loader observables are bound to the screen host from the filtering module, and the
        // filterable id source is built over them.
        LoaderObservableFactory provideLoaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(provideContextHost));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideLoaderObservablesFactory);
        LoaderObservable provideLoaderObservables = commonCardsModule.provideLoaderObservables(provideLoaderObservablesFactory);
        dagger.internal.Preconditions.checkNotNullFromProvides(provideLoaderObservables);
        FilterableIdsSource provideServerIdsForLocalData = commonCardsModule.provideServerIdsForLocalData(new FilterableIdsLoader(provideLoaderObservables));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideServerIdsForLocalData);
        // Sorting uses comparators built on the shared Collator and reports through the same
        // interactions provider that later fills the interactions field.
        Collator provideCollator = SingletonProviders.provideCollator(applicationComponentImpl.singletonModule);
        SortingComparatorFactory sortingComparatorFactory = new SortingComparatorFactory(provideCollator);
        GatheringReporter gatheringReporter = applicationComponentImpl.interactionsProvider.get();
        DataSetSorter dataSetSorter = new DataSetSorter(sortingComparatorFactory, gatheringReporter);
        // The data set factory combines the second local loader, a repository instance, the
        // filterable id source and the sorter.
        CardDataSetFactory cardDataSetFactory = new CardDataSetFactory(paginatedCardLoader2, hybridSmartListRepository, provideServerIdsForLocalData, dataSetSorter);
        ParserFactory parserFactory = smartListComponentImpl.attributeDataParsersFactory();
        SourceHolder sourceHolder = new SourceHolder(parserFactory);
        SyncCheck analytics = applicationComponentImpl.getAnalytics();
        ConnectivityMonitor connectivityMonitor = applicationComponentImpl.connectivityProvider.get();
        // The data source controller gets attribute parsers through SourceHolder, the analytics
        // SyncCheck and the connectivity monitor.
        QuadeNexResolver provideDataSourceController = hybridSmartListModule.provideDataSourceController(new GenericListDataSourceController(sourceHolder, analytics, connectivityMonitor));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideDataSourceController);
        SpecAdjuster provideQuadeNexTweaker = commonCardsModule.provideQuadeNexTweaker();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideQuadeNexTweaker);
        HybridSmartListRepository hybridSmartListRepository2 = smartListComponentImpl.hybridSmartListRepository();
        // The remote fetcher provider's object must be a NearbyFilterResolver, or this cast throws
        // ClassCastException.
        ModelMapper provideAsyncQuadeNexTweaker = commonCardsModule.provideAsyncQuadeNexTweaker((NearbyFilterResolver) smartListComponentImpl.remoteFetcherProvider.get());
        dagger.internal.Preconditions.checkNotNullFromProvides(provideAsyncQuadeNexTweaker);
        SingletonModule singletonModule = applicationComponentImpl.singletonModule;
        RxSchedulers provideRxSchedulers = SingletonProviders.provideRxSchedulers(singletonModule);
        // CardDataFetcherImpl brings together the first local loader, the data set factory, the
        // controller, both tweakers, another repository instance and the Rx schedulers.
        DataSetCache provideCardDataFetcher = commonCardsModule.provideCardDataFetcher(new CardDataFetcherImpl(paginatedCardLoader, cardDataSetFactory, provideDataSourceController, provideQuadeNexTweaker, hybridSmartListRepository2, provideAsyncQuadeNexTweaker, provideRxSchedulers));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideCardDataFetcher);
        Fragment fragment1 = commonCardsModule.providesFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment1);
        // A fresh providesFragment call supplies the fragment for the filterable model fetcher,
        // which, together with the application context, backs the id map loader.
        FilterRepository provideFilterableModelFetcher = hybridSmartListModule.provideFilterableModelFetcher(new ArgumentsFilterableModelProvider(fragment1));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideFilterableModelFetcher);
        Context context1 = applicationComponentImpl.getContext();
        IdMapLoader provideUuidMapLoader = commonCardsModule.providePermissionsFetcher(new ContentIdMapLoader(provideFilterableModelFetcher, context1));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideUuidMapLoader);
        // The value transform and the additional filtering data provider complete the presenter's
        // filtering inputs; the latter maps attributes from a context-based filter source.
        ValueTransform providePermissionIndexesScopeCalculator = commonCardsModule.providePermissionIndexesScopeCalculator();
        dagger.internal.Preconditions.checkNotNullFromProvides(providePermissionIndexesScopeCalculator);
        Context context2 = applicationComponentImpl.getContext();
        ContextFilterSource contextFilterSource = new ContextFilterSource(context2);
        FilterDataSource provideAdditionalFilteringDataProvider = commonCardsModule.provideAdditionalFilteringDataProvider(new SmartFilterAttributeMapper(contextFilterSource));
        dagger.internal.Preconditions.checkNotNullFromProvides(provideAdditionalFilteringDataProvider);
        // A second connectivity monitor and a refresh signal go to the presenter; the refresher
        // provider is read again at the end for refreshClicksHandler.
        ConnectivityMonitor connectivityMonitor2 = applicationComponentImpl.connectivityProvider.get();
        RefreshSignal refreshSignal = smartListComponentImpl.refresherProvider.get();
        // The entity type is supplied by LeadsHybridModule.
        EntityType providesEntityType = leadsHybridModule.providesEntityType();
        dagger.internal.Preconditions.checkNotNullFromProvides(providesEntityType);
        com.google.firebase.perf.FirebasePerformance provideFirebasePerformance = singletonModule.provideFirebasePerformance();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideFirebasePerformance);
        SharedPreferences preferences = applicationComponentImpl.getPreferences();
        SyncStatusHandler syncStatusHandler = applicationComponentImpl.syncDispatcherProvider.get();
        // The screen trace starter combines Firebase Performance, the application preferences and
        // the sync status handler, and travels inside CardsConfig with the entity type.
        com.selratia.base.ui.things.edit.model.ScreenTraceStarter performanceTracker = new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(provideFirebasePerformance, preferences, syncStatusHandler);
        CardsConfig cardsConfig = new CardsConfig(providesEntityType, performanceTracker);
        // The presenter is stored as the base-class adapter and receives, in order, the state
        // fetcher, data fetcher, id map loader, value transform, filtering data provider,
        // connectivity monitor, refresh signal and config.
        this.adapter = new CardsPresenter(provideQuadeNexStateFetcher, provideCardDataFetcher, provideUuidMapLoader, providePermissionIndexesScopeCalculator, provideAdditionalFilteringDataProvider, connectivityMonitor2, refreshSignal, cardsConfig);
        // The FAB manager comes from the activity's helper, and item counts are reported through
        // the application's fuxPreferencesProvider.
        this.fabManager = activityComponentImpl.activityHelper();
        this.itemCountsReporter = applicationComponentImpl.fuxPreferencesProvider.get();
        // The result parser and, below, the navigator each get their own ListActivityLauncher and
        // ListFilterSetupHelper built from fresh provider calls, so they share no instance created
        // here.
        Fragment fragment2 = commonCardsModule.providesFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment2);
        SharedInstance hybridUriItemIntentParser = commonCardsModule.providesHybridUriItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(hybridUriItemIntentParser);
        ContactIntentParser contactItemIntentParser = commonCardsModule.providesContactItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(contactItemIntentParser);
        ListFilterSetupHelper listFilterSetupHelper = new ListFilterSetupHelper(hybridUriItemIntentParser, contactItemIntentParser);
        ActivityResultParser activityResultParser = commonCardsModule.providesActivityResultParser(new ListActivityLauncher(fragment2, listFilterSetupHelper));
        dagger.internal.Preconditions.checkNotNullFromProvides(activityResultParser);
        this.activityResultParser = activityResultParser;
        Fragment fragment3 = commonCardsModule.providesFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment3);
        SharedInstance hybridUriItemIntentParser2 = commonCardsModule.providesHybridUriItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(hybridUriItemIntentParser2);
        ContactIntentParser contactItemIntentParser2 = commonCardsModule.providesContactItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(contactItemIntentParser2);
        ListFilterSetupHelper listFilterSetupHelper2 = new ListFilterSetupHelper(hybridUriItemIntentParser2, contactItemIntentParser2);
        ListEventListener navigator = commonCardsModule.providesNavigator(new ListActivityLauncher(fragment3, listFilterSetupHelper2));
        dagger.internal.Preconditions.checkNotNullFromProvides(navigator);
        // AddActionHandler reaches lead creation through this navigator, which is therefore in
        // place before onResume subscribes to FAB events.
        this.navigator = navigator;
        // The bottom navigation dispatcher, interactions reporter and refresh clicks handler come
        // from providers last; interactionsProvider is read a second time here.
        this.bottomNavigationClickDispatcher = applicationComponentImpl.captureProvider.get();
        this.interactions = applicationComponentImpl.interactionsProvider.get();
        this.refreshClicksHandler = smartListComponentImpl.refresherProvider.get();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Every subscription added in onResume is released here, so add actions are not handled
        // while paused.
        this.disposables.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each emitted FAB action is passed through LambdaAdapter to a new AddActionHandler, and
        // the subscription is kept in disposables until onPause.
        RxUtils.addSubscription(this.disposables, getFabManager().observeFabs().subscribe(new LambdaAdapter(14, new AddActionHandler())::callAction));
    }

    @Override
    public final void setupFab() {
        ActionsPresenter fabManager = getFabManager();
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Only canCreate decides the FAB state: with lead creation allowed the add button is the
        // sole visible action, otherwise every FAB is hidden.
        if (SessionPreferences.canCreate(PermissionItemType.LEADS)) {
            fabManager.showOnly(AddAction.ADD);
        } else {
            fabManager.hideAll();
        }
    }

    // Opens the lead creation screen when the FAB's add action is chosen.
    public final class AddActionHandler extends Lambda implements Function1 {
        /**
         * Arity 1 tells the Kotlin Lambda base class this function takes one argument.
         */
        public AddActionHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            AddAction addAction = (AddAction) obj;
            // Actions other than ADD fall through and return Unit without any effect.
            if (addAction == AddAction.ADD) {
                // Lead creation is handed to the navigator as a CreateLead action with a null
                // argument.
                LeadsSmartListFragment.this.getNavigator().setActivityResultListener(new CreateEntityAction.CreateLead(null));
            }
            return Unit.INSTANCE;
        }
    }
}

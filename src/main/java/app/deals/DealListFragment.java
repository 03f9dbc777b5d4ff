/*
 * Shows deals in a RecyclerView in one of three roles: the main deal list, a single or multiple
 * pick chooser, or a block inside a details screen, where a contact item type also gets an
 * association filter header. onCreate builds the collaborators by hand from the activity's
 * component, and onCreateView builds the empty-state helper, the optional name filter, the adapter
 * and the fast scroller. onStart combines grouping, pipeline, association filter, name filter and
 * bookings-flag streams into the deal repository and sends each result to the adapter. Those
 * subscriptions live in one CompositeDisposable that is cleared in onStop. Filter changes and the
 * empty view's action feed refreshSubject, which drives the pipeline stream outside details mode.
 */
package app.deals;

import deals.DealSortOrder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.GatheringReporter;
import app.analytics.events.CardDefinitions;
import app.analytics.events.FilterEvent;
import app.analytics.events.ScreenEvent;
import app.appointments.ui.ReassignView;
import app.features.BooleanMetadataStorer;
import ma.DealCallbacks;
import fab.ActionsPresenter;
import fab.AddAction;
import app.filter3.IntentFilterPresenter;
import app.filters.FilterableModel;
import filters2.SmartFilterCodec;
import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;
import customfields.CustomFieldsSource;
import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;
import telderen.worklist.IntentAndOptions;
import app.hilt2.ClickHandler;
import injection.ActivityComponent;
import app.injection.SingletonProviders;
import app.onboarding.MultiCallback;
import optional.Absent;
import optional.Optional;
import optional.PresentOptional;
import app.permissions.DirectPermissionsApi;
import app.reactive.DataSourceProvider;
import app.reactive.ContentChangeSource;
import app.reactive.RxUtils;
import app.shared.AccountEnabledSource;
import app.shared.AccountEnabledSourceImpl;
import app.shared.BookingsAccountPreferencesLoaderIdProvider;
import app.tabs.ProgressAwareFragment;
import app.contacts.details.EmptyStateObserver;
import app.ui.main.ContentVisibility;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;
import app.ui.tasks.DealRecyclerListAdapter;
import app.ui.tasks.HeaderViewAdapter;
import checks.Preconditions;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.FilteringManagerDealListModule;
import com.selratia.base.R;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.deals.DealListModule;
import com.selratia.base.ui.deals.SelectedStages;
import com.selratia.base.util.PipelineProvider;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Supplier;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.chalup.microorm.MicroOrm;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

import xyz.danoz.recyclerviewfastscroller.AbsRecyclerViewFastScroller;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * Listens for reassign selections from a host that implements ReassignView, from onAttach until
 * onDetach, and for filter state changes from onResume until onPause when not in details mode.
 */
public final class DealListFragment extends ProgressAwareFragment implements ReassignView.ReassignViewListener, IntentFilterPresenter.FilterStateListener {

    public GatheringReporter interactions;
    public IntentFilterPresenter filteringFacade;
    public AccountEnabledSource bookingsAccountPreferencesFetcher;
    public ActionsPresenter fabManager;
    public DealEntitiesRepository dealEntitiesProvider;
    public DataSourceProvider rx2Schedulers;

    public RecyclerView recyclerView;
    public DealRecyclerListAdapter dealRecyclerListAdapter;
    public VerticalRecyclerViewFastScroller fastScroller;
    public LongRunningOperationToolbar emptyHelper;

    /**
     * Stays null unless the data URI has more than two path segments, which is why every
     * comparison goes through Preconditions.equal and never calls equals on it.
     */
    public String mimeType;
    public ReassignView hostCallback;
    /**
     * Read from the "details_mode" intent extra, defaulting to false; it switches sort order, the
     * fast scroller, FAB handling, filter subscription and which headers are built.
     */
    public boolean detailsMode;
    public SelectedStages selectedStages;

    /**
     * Present only in details mode for a contact item; built in onActivityCreated, so it is still
     * absent when onCreateView runs.
     */
    public Optional<ContactFilterController> contactFilterHeader = Absent.INSTANCE;
    /**
     * Present for the plain list and single pick, absent in details mode and multi-pick, so it
     * never coexists with the contact filter header.
     */
    public Optional<NameFilterController> contactWidgets = Absent.INSTANCE;

    /**
     * Its emissions are the refresh signal for the pipeline stream built in onStart.
     */
    public final rx.subjects.PublishSubject<Unit> refreshSubject = rx.subjects.PublishSubject.create();
    /**
     * Holds every subscription made in onStart; onStop clears it, so the streams are rebuilt on
     * each start.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts with an absent pipeline id; onCreate replaces it when the arguments carry
     * "pipeline_local_id_key".
     */
    public MultiCallback pipelineFilter = new MultiCallback(11, Absent.INSTANCE);
    /**
     * Stays absent unless the intent carries the primary-contact edit extra.
     */
    public Optional<Boolean> canEditPrimaryContact = Absent.INSTANCE;

    /**
     * Redraws every row once a reassign selection completes, so rows reflect the new state.
     */
    @Override
    public final void onSelectionDone() {
        dealRecyclerListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void loadIntent(final Bundle bundle) {
        // Called first because intent and data are read right after it.
        super.loadIntent(bundle);
        detailsMode = intent.getBooleanExtra("details_mode", false);
        final ContentResolver contentResolver = getActivity().getContentResolver();

        // A URI with three path segments, such as one for a contact's deals, passes this check and
        // its mime type is taken from the two-segment parent URI; with two or fewer segments
        // mimeType stays null.
        if (data.getPathSegments().size() > 2) {
            // deals for contact
            mimeType = contentResolver.getType(UriQueryUtils.truncatePath(2, data));
        }
    }

    @Override
    public final EmptyViewController getProgressController() {
        // This is null until onCreateView has run.
        return emptyHelper;
    }

    @Override
    public final void handleResult(final Object result) {
        // The raw cast requires the result to be a List; its size is reported as the card count
        // before the items reach the adapter.
        final List data = (List) result;
        interactions.track(new CardDefinitions(isPickAction() ? CardDefinitions.CardType.DEALS_PICK : CardDefinitions.CardType.DEALS_PIPELINE, CardDefinitions.ViewType.LIST, data.size()));
        dealRecyclerListAdapter.setItems(data);
    }

    public final IntentFilterPresenter getFilteringFacade() {
        return filteringFacade;
    }

    public final boolean isPickAction() {
        // Multi-pick uses its own action string, so this returns false in that mode and callers
        // check it separately.
        return Intent.ACTION_PICK.equals(action);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        // Runs after onCreateView, so the adapter, list and empty helper read below already exist.
        super.onActivityCreated(savedInstanceState);

        DealRecyclerListAdapter adapter = dealRecyclerListAdapter;
        RecyclerView recyclerView = this.recyclerView;
        LongRunningOperationToolbar emptyHelper = this.emptyHelper;

        // Emptiness is judged from the deal adapter itself, even when the list shows it wrapped in
        // a header adapter.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, emptyHelper) {
            @Override
            public final boolean isEmpty2() {
                return dealRecyclerListAdapter.isEmpty();
            }
        });
        // The contact filter header needs both details mode and the contact item mime type;
        // savedInstanceState is passed so the selection saved as an ordinal in onSaveInstanceState
        // can come back.
        if (detailsMode && Preconditions.equal(mimeType, "vnd.android.cursor.item/vnd.pipejump.contacts")) {
            final ContactFilterController contactFilterController = new ContactFilterController(getActivity(), savedInstanceState);
            // header row with the contact association filter
            contactFilterController.filterView = LayoutInflater.from(contactFilterController.activity)
                    .inflate(R.layout.contact_deal_list_header_filter, recyclerView, false);
            contactFilterController.filterLabel = (TextView) contactFilterController.filterView.findViewById(R.id.deals_filter);
            // The label shows the string for the currently selected association filter value.
            contactFilterController.filterLabel.setText(ContactFilterController.AssociationFilter.getStringResourceId(contactFilterController.selectedFilter.getValue()));
            contactFilterController.filterView.setOnClickListener(new ClickHandler(17, contactFilterController));
            final PresentOptional<ContactFilterController> present = new PresentOptional<>(contactFilterController);
            contactFilterHeader = present;
            // The controller doubles as the adapter's header widget.
            dealRecyclerListAdapter.headerWidget = Optional.of((ContentVisibility) present.get());
        }

        // FAB state is managed only for the plain list; details, pick and multi-pick leave it as
        // the host set it.
        if (!detailsMode && !isPickAction() && !"intent.action.PICK_MULTIPLE".equals(action)) {
            Supplier<SessionPreferences> sessionPreferencesSupplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            // The add action is shown only when the user may create deals and pipelineFilter
            // reports an active pipeline; in any other case all actions are hidden.
            if (SessionPreferences.canCreate(PermissionItemType.DEALS)
                    && pipelineFilter.isActivePipeline()) {
                fabManager.showOnly(AddAction.ADD);
            }
            else {
                fabManager.hideAll();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request codes 3 or 4 with non-null data opens the returned URI for
        // viewing; all other results are dropped without calling super.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 3 || requestCode == 4)
                && data != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, data.getData()));
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // A host that does not implement ReassignView leaves hostCallback null, and that null is
        // also what the adapter receives.
        if (context instanceof ReassignView) {
            hostCallback = (ReassignView) context;
            hostCallback.addListener(this);
        }
    }

    /**
     * Builds the dependencies by hand from the activity's component; the component cast fails if
     * the host provides a different ActivityComponent.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityComponent componentProvider = BaseApplication.activityComponent(getActivity());
        final FilteringManagerModule module = new FilteringManagerModule(this);
        final ActivityComponentImpl activityComponent = (ActivityComponentImpl) componentProvider;
        final ApplicationComponentImpl applicationComponent = activityComponent.appComponent;
        final ActivityComponentImpl activityComponentImpl = activityComponent.self;
        // This component supplies the custom-fields provider and the DealListModule used below.
        final FilteringManagerDealListModule dealListComponent = new FilteringManagerDealListModule(applicationComponent, activityComponentImpl, module);

        interactions = applicationComponent.gatheringReporterProvider.get();

        final Intent filteredScreenIntent = module.provideFilteredScreenIntent();
        // Each provided object is checked here so a missing binding fails during creation and not
        // later inside a stream.
        Preconditions.checkNotNull(filteredScreenIntent);
        final SingletonModule singletonModule = applicationComponent.singletonModule;
        final PipelineProvider configurationStorage = SingletonProviders.providePipelineConfiguration(singletonModule);
        final IntentAndOptions intentAndOptions = new IntentAndOptions(filteredScreenIntent, configurationStorage);
        final fn.Preconditions adaptersFactory = new fn.Preconditions();
        final FilterResolver filterResolver = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        Preconditions.checkNotNull(filterResolver);
        final ValuesMapperFactory valuesMapperFactory = module.provideSelectedValuesProviders(new FilterValuesProviderFactory());
        Preconditions.checkNotNull(valuesMapperFactory);
        final FilterFactoryProvider operationProviders = module.provideOperationProviders(new AttributeOperationResolver());
        Preconditions.checkNotNull(operationProviders);
        final CustomFieldsSource customFieldsInFiltering = dealListComponent.customFieldsInFilteringProvider.get();
        // The filter applier is assembled from the resolver, value mappers, operation providers
        // and custom fields, then passed through the module.
        final FilterApplierApi operationsConverter = module.provideOperationsConverter(new FilterApplier(
                adaptersFactory,
                filterResolver,
                valuesMapperFactory,
                operationProviders,
                customFieldsInFiltering
        ));
        Preconditions.checkNotNull(operationsConverter);
        final SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        // The presenter that onResume subscribes to and onPause unsubscribes from.
        filteringFacade = new IntentFilterPresenter(
                intentAndOptions,
                operationsConverter,
                smartFilterCodec
        );

        final Context context = applicationComponent.getContext();
        final BooleanMetadataStorer betaFlags = applicationComponent.betaFlagsProvider.get();
        final Context loaderContext = applicationComponent.getContext();
        final LoaderManager loaderManager = module.provideLoaderManager();
        Preconditions.checkNotNull(loaderManager);
        // Wraps the module's loader manager so account preferences can be loaded as a stream.
        final LoaderObservable loaderObservable = new LoaderObservable(loaderContext, loaderManager);
        final DealListModule target = dealListComponent.dealListModule;
        final BookingsAccountPreferencesLoaderIdProvider loaderIdProvider = target.provideBookingsAccountPreferencesLoaderIdProvider();
        Preconditions.checkNotNull(loaderIdProvider);
        // The fetcher is consulted only in details mode; onStart uses a constant false otherwise.
        final AccountEnabledSource preferencesFetcher = target.provideBookingsAccountPreferencesFetcher(
                new AccountEnabledSourceImpl(
                        context,
                        betaFlags,
                        loaderObservable,
                        loaderIdProvider
                )
        );
        Preconditions.checkNotNull(preferencesFetcher);
        bookingsAccountPreferencesFetcher = preferencesFetcher;
        fabManager = activityComponentImpl.activityHelper();

        final DataSourceProvider entitiesSchedulers = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(entitiesSchedulers);
        final ContentChangeSource rxSchedulers = applicationComponent.contentChanges();
        final ContentResolver resolver = applicationComponent.contentResolver();
        final MicroOrm microOrm = singletonModule.provideMicroOrm();
        Preconditions.checkNotNull(microOrm);
        final DirectPermissionsApi directPermissionsApi = applicationComponent.directPermissionsResolverProvider.get();
        // The repository that onStart queries; it needs the content resolver, permissions, the ORM
        // and both scheduler sources.
        dealEntitiesProvider = new DealEntitiesRepository(resolver, directPermissionsApi, microOrm, rxSchedulers, entitiesSchedulers);
        DataSourceProvider dataSourceProvider = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(dataSourceProvider);
        // The scheduler source whose getCache() is used for delivering results in onStart.
        this.rx2Schedulers = dataSourceProvider;

        if (intent.hasExtra("_deals_pick_extra_can_edit_primary_contact_")) {
            // defaults to true if the extra is not set
            Boolean canEdit = intent.getBooleanExtra("_deals_pick_extra_can_edit_primary_contact_", true);
            canEditPrimaryContact = new PresentOptional<>(canEdit);
        }
        // When the stages argument is absent selectedStages stays null, and onStart then passes a
        // null stage set.
        if (getArguments().containsKey("deals_stages_arg")) {
            selectedStages = (SelectedStages) getArguments().getParcelable("deals_stages_arg");
        }
        if (getArguments().containsKey("pipeline_local_id_key")) {
            Long id = getArguments().getLong("pipeline_local_id_key");
            PresentOptional<Long> present = new PresentOptional<>(id);
            // The id is wrapped so pipelineFilter now reports a concrete pipeline, which the FAB
            // check in onActivityCreated consults.
            pipelineFilter = new MultiCallback(11, present);
        }
        setHasOptionsMenu(true);
        // The screen view is reported only on first creation of the plain list, so recreation
        // after a configuration change does not report it again.
        if (savedInstanceState == null && !detailsMode && !isPickAction() && !"intent.action.PICK_MULTIPLE".equals(action)) {
            interactions.buildActivityUiReport(getActivity(), new ScreenEvent(ScreenEvent.Screen.Deals, ScreenEvent.Action.List));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        final FragmentActivity activity = getActivity();

        final int emptyTitle;
        // A contact's details get their own empty title; otherwise the title depends on how many
        // pipelines the current user can see, for example two visible pipelines pick the
        // multiple-pipelines title and one or none pick the plain one.
        if (Preconditions.equal(mimeType, "vnd.android.cursor.item/vnd.pipejump.contacts")) {
            emptyTitle = R.string.empty_title_deals_detail;
        } else {
            final PipelineRepository pipelineRepository = PipelineRepository.getInstance();
            Supplier<SessionPreferences> sessionPreferencesSupplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            emptyTitle = (pipelineRepository.getVisiblePipelines(SessionPreferences.getCurrentUserId()).size() > 1)
                    ? R.string.empty_title_deals_multiple_pipelines
                    : R.string.empty_title_deals;
        }
        // The empty helper must exist before onActivityCreated registers the empty-state observer
        // and before onResume calls register.
        emptyHelper = new LongRunningOperationToolbar(activity, view, R.drawable.ic_material_deals_72dp, emptyTitle, 0);
        emptyHelper.setFilterAction(new DealCallbacks(24, this));

        // The name filter exists for the plain list and single pick; its state is saved in
        // onSaveInstanceState and its watcher is released in onDestroyView.
        if (!detailsMode && !"intent.action.PICK_MULTIPLE".equals(action)) {
            final PresentOptional<NameFilterController> present = new PresentOptional<>(new NameFilterController(getActivity()));
            contactWidgets = present;
            present.get().createView(inflater, null, savedInstanceState);
            contactWidgets.get().listener = FilterEvent.Origin.DEAL;
        }
        recyclerView = view.findViewById(R.id.recyclerList);
        // Fixed size lets the list skip relayout of itself when only item contents change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        fastScroller = view.findViewById(R.id.fast_scroller);
        // INVISIBLE keeps the scroller's space in the layout; in details mode its scroll listener
        // is never attached either.
        fastScroller.setVisibility(detailsMode ? View.INVISIBLE : View.VISIBLE);
        AbsRecyclerViewFastScroller scroller = fastScroller;
        scroller.setRecyclerView(recyclerView);

        DealRecyclerListAdapter adapter = dealRecyclerListAdapter = new DealRecyclerListAdapter(getActivity(), null, interactions);

        if (contactWidgets.isPresent()) {
            // Uses the name filter as the header; the contact filter header replaces this only in
            // details mode, where this branch cannot run.
            adapter.headerWidget = Optional.of((ContentVisibility) contactWidgets.get());
        }

        adapter.owner = this;
        adapter.pickMode = isPickAction();
        adapter.pickMultipleMode = "intent.action.PICK_MULTIPLE".equals(action);
        // The adapter gets the same host callback, which is null when the host does not implement
        // ReassignView.
        adapter.reassignView = hostCallback;

        // Mode mapping: plain list shows PRIMARY_CONTACT, details shows PIPELINE_STAGE, and both
        // pick modes use SCOPE_PRIMARY_CONTACT.
        if (!isPickAction() && !"intent.action.PICK_MULTIPLE".equals(action)) {
            adapter.contactMode = detailsMode ? DealRecyclerListAdapter.ContactMode.PIPELINE_STAGE : DealRecyclerListAdapter.ContactMode.PRIMARY_CONTACT;
        } else {
            adapter.contactMode = DealRecyclerListAdapter.ContactMode.SCOPE_PRIMARY_CONTACT;
        }

        // For a contact's details the deals sit under a widgets header, so the list holds a
        // HeaderViewAdapter wrapping the deal adapter and item animation is turned off.
        if (detailsMode && Preconditions.equal("vnd.android.cursor.item/vnd.pipejump.contacts", mimeType)) {
            HeaderViewAdapter headerAdapter = new HeaderViewAdapter(dealRecyclerListAdapter);
            headerAdapter.addHeader(inflater.inflate(R.layout.contact_activity_widgets, recyclerView, false), new RevenueBoxListener(this));
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(headerAdapter);
        } else {
            recyclerView.setAdapter(dealRecyclerListAdapter);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (contactWidgets.isPresent()) {
            // Releases the text watcher tied to the view that is being destroyed.
            contactWidgets.get().unregisterWatcher();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (hostCallback != null) {
            // Mirrors onAttach: the listener is removed and the reference dropped so the detached
            // host is not kept.
            hostCallback.removeListener(this);
            hostCallback = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Each step mirrors onResume; filter subscription and the scroll listener are undone only
        // outside details mode because only there were they set up.
        if (!detailsMode) {
            getFilteringFacade().unsubscribe(this);
        }

        emptyHelper.unregister();
        if (!detailsMode) {
            recyclerView.removeOnScrollListener(fastScroller.getOnScrollListener());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!detailsMode) {
            // Subscribes for deal filters; each change reaches onFiltersChanged and then
            // refreshSubject.
            getFilteringFacade().subscribe(this, FilterableModel.DEAL);
        }

        emptyHelper.register();
        if (!detailsMode) {
            recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        }
    }

    @Override
    public final void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        if (contactWidgets.isPresent()) {
            contactWidgets.get().saveState(outState);
        }
        if (contactFilterHeader.isPresent()) {
            // The selected association filter is stored as its enum ordinal so it fits in an int.
            outState.putInt("deal_contact_association_filter_selected_index", contactFilterHeader.get().selectedFilter.getValue().ordinal());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Observable bookingsEnabled;
        // Outside details mode the bookings flag is a constant false; in details mode it comes
        // from the account preferences fetcher.
        if (!detailsMode) {
            bookingsEnabled = Observable.just(false);
        } else {
            bookingsEnabled = bookingsAccountPreferencesFetcher.observeEnabled();
        }
        // latest value is shared between all subscribers
        final io.reactivex.Observable betaFlagReplay = RxJavaInterop.toV2Observable(bookingsEnabled).replay(1).refCount();

        // Outside details mode the order is always BY_STAGE_NAME; in details mode a true flag
        // gives BY_STAGE_CATEGORY_AND_BOOKING_SCHEDULE and false gives BY_STAGE_CATEGORY.
        final Function1<Boolean, DealSortOrder> toGroupingVariant = should -> detailsMode
                ? should
                        ? DealSortOrder.BY_STAGE_CATEGORY_AND_BOOKING_SCHEDULE
                        : DealSortOrder.BY_STAGE_CATEGORY
                : DealSortOrder.BY_STAGE_NAME;
        final io.reactivex.Observable firstLevelGroupingSource =
                betaFlagReplay.map(new DealCallbacks(19, toGroupingVariant)).replay(1).refCount();

        final Function1<DealSortOrder, Unit> applyGrouping = variant -> {
            // The adapter's section grouper is swapped each time a variant arrives, before the
            // matching entities are delivered.
            dealRecyclerListAdapter.grouping = variant.sectionGrouper();
            return Unit.INSTANCE;
        };
        final Disposable groupingSubscription = firstLevelGroupingSource.subscribe(new DealCallbacks(20, applyGrouping));
        RxUtils.addDisposable(disposables, groupingSubscription);

        final PermissionsHelper.PermissionPack permissionPack = PermissionsHelper.getPermissionPack(intent.getExtras());
        // A null stage set is passed on when no stages were given in the arguments.
        final Set stageIds = selectedStages != null ? selectedStages.getStagesIds() : null;

        Observable pipelineChanges;
        if (detailsMode) {
            // Details mode emits a single null for the pipeline.
            pipelineChanges = Observable.just(null);
        } else {
            // refreshSubject is a PublishSubject, so only signals sent after this subscription
            // reach the chain; distinctUntilChanged drops repeats of the same mapped value so they
            // do not trigger another query.
            pipelineChanges = refreshSubject.map(new DealCallbacks(26, new DealFragmentLambda(this, 0))::call_2)
                    .lift(OperatorDistinctUntilChanged.instance())
                    .doOnNext(new DealCallbacks(27, new DealFragmentLambda(this, 1)));
        }
        final io.reactivex.Observable pipelineProvider = RxUtils.toCache(pipelineChanges);

        Observable associationFilterChanges;
        // With an association header the stream follows the selected filter value, skipping
        // repeats; without one it is a single null.
        if (contactFilterHeader.isPresent()) {
            final ContactFilterController contactFilterController = contactFilterHeader.get();
            associationFilterChanges = contactFilterController.selectedFilter
                    .map(new DealCallbacks(11, contactFilterController)::call_2)
                    .lift(OperatorDistinctUntilChanged.instance());
        } else {
            associationFilterChanges = Observable.just(null);
        }
        final io.reactivex.Observable contactFilterProvider = RxUtils.toCache(associationFilterChanges);

        // The name filter's text stream, or a single null when there is no name filter.
        final io.reactivex.Observable revenueWidgetFilterProvider = RxUtils.toCache(
                contactWidgets.isPresent()
                        ? contactWidgets.get().observeText()
                        : Observable.just(null));

        // The repository receives the orderBy key of each variant.
        final io.reactivex.Observable secondLevelGrouping =
                firstLevelGroupingSource.map(new DealCallbacks(21, VariantKeyExtractor.INSTANCE));

        // All streams are combined by the repository into deal results.
        final Flowable entitiesProvider = dealEntitiesProvider.observeEntities(
                data,
                permissionPack,
                stageIds,
                secondLevelGrouping,
                pipelineProvider,
                contactFilterProvider,
                revenueWidgetFilterProvider,
                betaFlagReplay
        );

        // Loading is marked finished by doOnNext before showResult runs for the same item.
        final Function1<DealEntitiesResult, Unit> markLoaded = result -> {
            emptyHelper.setLoading(false);
            return Unit.INSTANCE;
        };
        final Function1<DealEntitiesResult, Unit> showResult = result -> {
            // Results flagged as offline fallback data dismiss the host's reassign view before the
            // entities are shown.
            if (result.offlineFallbackData) {
                hostCallback.onDismiss();
            }
            completeWith(result.entities);
            return Unit.INSTANCE;
        };
        RxUtils.addDisposable(disposables, entitiesProvider
                .observeOn(rx2Schedulers.getCache())
                .doOnNext(new DealCallbacks(22, markLoaded))
                .subscribe(new DealCallbacks(23, showResult)));

        // The FAB presses are subscribed here and disposed with the rest in onStop.
        final io.reactivex.Observable fabProvider = RxJavaInterop.toV2Observable(fabManager.observeFabs());
        final Disposable fabSubscription = fabProvider.subscribe(new DealCallbacks(25, new DealFragmentLambda(this, 2)));
        RxUtils.addDisposable(disposables, fabSubscription);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear() disposes every subscription but keeps the container reusable, so the next
        // onStart can add to it again.
        disposables.clear();
    }

    @Override
    public final void onFiltersChanged(IntentFilterPresenter.FilterState filters) {
        // The filter state is ignored here; only a refresh signal is sent.
        refreshSubject.onNext(Unit.INSTANCE);
    }

    /**
     * The empty view's action: the same refresh signal reloads the list.
     */
    public final void reload() {
        refreshSubject.onNext(Unit.INSTANCE);
    }
}

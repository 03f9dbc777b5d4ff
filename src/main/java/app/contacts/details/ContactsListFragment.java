/*
 * A contact list screen that either opens a contact (ACTION_VIEW) or returns one to the caller
 * (ACTION_PICK). The mode comes from the request intent, which is rebuilt from the fragment
 * arguments in onCreate. onCreate wires the filter presenter and the contacts repository by hand
 * from the activity and application components. onCreateView builds the list, its header views and
 * the empty-state view. loadContacts combines the presenter's last filter operations with the
 * contact URI and the name-filter text into one repository stream. That stream runs from onStart
 * to onStop, and filter changes restart it. Presenter, scroll-listener and FAB subscriptions are
 * paired between onResume and onPause.
 */
package app.contacts.details;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.FilteringManagerProviders;
import com.selratia.base.R;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.PipelineProvider;
import com.google.common.collect.ImmutableList;

import fab.ActionsPresenter;
import fab.AddAction;
import app.ui.tasks.ContactListAdapter;
import app.analytics.GatheringReporter;
import app.analytics.events.CardDefinitions;
import app.analytics.events.FilterEvent;
import app.analytics.events.ScreenEvent;
import checks.Preconditions;
import kotlin.collections.EmptyList;
import contacts2.ContactEntity;
import contacts2.ContactsRepository;
import app.filters3.FilterApplierApi;
import customfields.CustomFieldsSource;
import io.reactivex.disposables.CompositeDisposable;
import app.filters.FilterableModel;
import app.filter3.IntentFilterPresenter;
import app.filters3.FilterApplier;
import filters2.SmartFilterCodec;
import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import app.tabs.ProgressAwareFragment;
import injection.ActivityComponent;
import app.injection.SingletonProviders;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;
import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;
import org.chalup.microorm.MicroOrm;
import app.permissions.DirectPermissionsApi;
import app.reactive.DataSourceProvider;
import app.reactive.ContentChangeSource;
import app.reactive.RxUtils;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle;
import rx.subscriptions.CompositeSubscription;
import telderen.worklist.IntentAndOptions;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * Implements the filter-state callback (onFiltersChanged) and the adapter's row-click callback
 * (onItemClick).
 */
public class ContactsListFragment extends ProgressAwareFragment implements IntentFilterPresenter.FilterStateListener, ContactListAdapter.ItemClickListener {
    public static final int DEFAULT_LOADER_ID = 0;
    public RecyclerView recyclerView;
    public VerticalRecyclerViewFastScroller fastScroller;
    public LongRunningOperationToolbar emptyStateView;
    public IntentFilterPresenter presenter;
    /**
     * Taken from the request intent's data. It is the base for both the filtered list query and
     * the insert intent.
     */
    public Uri contactUri;
    public ContactListAdapter adapter;
    public GatheringReporter analytics;
    /**
     * Action of the request intent. Every branch that compares it handles only ACTION_VIEW and
     * ACTION_PICK, and other actions fall through without doing anything.
     */
    public String action2;
    public NameFilterController filterHeader;
    /**
     * True only when picking with type_filter "company". This adds the item_individual header row
     * in onCreateView.
     */
    public boolean isCompanyPick;
    /**
     * Starts true and is overwritten in onCreate. onActivityCreated reads it to choose which add
     * buttons to show.
     */
    public boolean hasContactsPermission = true;
    public ActionsPresenter addButtonController;
    public Intent requestIntent;
    /**
     * Holds the FAB subscription, which lives from onResume until it is cleared in onPause.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public DataSourceProvider schedulers;
    public ContactsRepository contactsStore;

    /**
     * Holds the contact stream started by loadContacts. It is cleared before each new load and in
     * onStop, so at most one load stream is active.
     */
    public final CompositeDisposable loadSubscriptions = new CompositeDisposable();

    @Override
    public final EmptyViewController getProgressController() {
        return emptyStateView;
    }

    @Override
    public final void handleResult(final Object result) {
        // Unchecked cast: the result is assumed to be the contact list emitted by the stream built
        // in loadContacts.
        final List<ContactEntity> contacts = (List<ContactEntity>) result;
        // Reports the number of loaded contacts as a CONTACTS_PICK list card before the adapter
        // receives the rows.
        analytics.buildUiReport(new CardDefinitions(CardDefinitions.CardType.CONTACTS_PICK, CardDefinitions.ViewType.LIST, contacts.size()));

        adapter.setContacts(contacts);
    }

    /**
     * The company flag travels as is_company_extra. Request code 10 (view mode) makes
     * onActivityResult open the new contact. Request code 1 (pick mode) makes it finish with that
     * contact as a new pick.
     */
    public final void startInsertActivity(final boolean company) {
        final Intent intent = new Intent(Intent.ACTION_INSERT, contactUri).putExtra("is_company_extra", company);
        if (Intent.ACTION_VIEW.equals(action2)) {
            startActivityForResult(intent, 10);
        } else if (Intent.ACTION_PICK.equals(action2)) {
            // In pick mode, a phone number passed by the caller is copied to the insert screen so
            // the new contact can be pre-filled from it.
            if (requestIntent.hasExtra("phone_number_extra")) {
                intent.putExtra("phone_number_extra", requestIntent.getStringExtra("phone_number_extra"));
            }
            startActivityForResult(intent, 1);
        }
    }

    public final void loadContacts() {
        // Drops any previous stream first, so a reload after a filter change does not leave two
        // streams updating the adapter.
        loadSubscriptions.clear();

        final ImmutableList.Builder filtersBuilder = ImmutableList.builder();
        final IntentFilterPresenter.FilterState lastResult = presenter.lastResult;
        List filterList;
        // A missing last filter state, or one without operations, is treated as "no filters". The
        // URI then carries no filter operations.
        if (lastResult == null || (filterList = lastResult.operations) == null) {
            filterList = EmptyList.INSTANCE;
        }
        filtersBuilder.addAll(filterList);
        final ImmutableList filters = filtersBuilder.build();
        // The filters are encoded into the URI itself, so the repository receives one URI that
        // describes both the table and the filtering.
        final Uri uriWithFilters = new SmartFilterCodec().appendFilters(contactUri, filters);

        // Combines the filtered URI, the permission pack from the fragment arguments and the
        // cached name-filter text stream. Results are delivered on the scheduler from
        // schedulers.getCache(), with delayError false and RxJava's default buffer size.
        final Flowable obs =
                contactsStore.observeContacts(uriWithFilters, PermissionsHelper.getPermissionPack(requireArguments()), RxUtils.toCache(filterHeader.observeText()))
                        .observeOn(schedulers.getCache(), false, Flowable.bufferSize());

        // The wrapper runs handler 2 when the subscription starts. Request and cancel hooks are
        // no-ops. Handler 3 receives each emitted item, and the resulting Disposable is kept so
        // onStop can cancel it.
        loadSubscriptions.add(new FlowableDoOnLifecycle<>(obs, new ContactsActionHandler(this, 2), Functions.EMPTY_LONG_CONSUMER, Functions.EMPTY_ACTION)
                .subscribe(new ContactsActionHandler(this, 3)));
    }

    /**
     * Returns the chosen contact URI to the caller with RESULT_OK and closes the activity.
     * is_new_extra tells the caller whether the contact was just created.
     */
    public final void finishWithResult(final boolean isNew, final Uri contactUri) {
        final Activity activity = requireActivity();
        final Intent intent = new Intent().setData(contactUri).putExtra("is_new_extra", isNew);

        // The caller's request_extras bundle is copied back unchanged, so the caller can match the
        // result to its request.
        if (requestIntent.hasExtra("request_extras")) {
            intent.putExtra("request_extras", requestIntent.getBundleExtra("request_extras"));
        }

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    // ContactListAdapter.ItemClickListener
    @Override
    public final void onItemClick(final ContactEntity contact) {
        // Builds the URI from the row's local id instead of the list URI. The same URI is used
        // both for viewing and as a pick result.
        final Uri contactUri = ProviderContract.ContactUris.fromLocalId(contact.localId);

        // View mode opens the contact with its name as an extra. Pick mode returns it with is_new
        // false. Any other action ignores the click.
        if (Intent.ACTION_VIEW.equals(action2)) {
            startActivity(new Intent(Intent.ACTION_VIEW, contactUri).putExtra("name", contact.name));
        } else if (Intent.ACTION_PICK.equals(action2)) {
            finishWithResult(false, contactUri);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created in onCreateView, which runs earlier in the lifecycle, so it is
        // already available to attach here.
        recyclerView.setAdapter(adapter);

        if (hasContactsPermission) {
            // With contact-creation permission, an empty type_filter shows the add-contact menu,
            // and any non-empty type_filter shows the single add action. Without that permission,
            // all buttons are hidden.
            if (TextUtils.isEmpty(requestIntent.getStringExtra("type_filter"))) {
                addButtonController.showOnly(AddAction.ADD_CONTACT_MENU);
            } else {
                addButtonController.showOnly(AddAction.ADD);
            }
        } else {
            addButtonController.hideAll();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are ignored whatever the request code.
        final boolean ok = resultCode == Activity.RESULT_OK;
        if (ok) {
            switch (requestCode) {
                // Result of the insert started in pick mode: the new contact's URI is returned to
                // the caller as a new pick.
                case 1:
                    final Uri result = data.getData();
                    finishWithResult(true, result);
                    break;
                // Request code 10 comes from the insert started in view mode. Codes 10 and 11 both
                // open the returned URI in a viewer, and only when data is present.
                case 10:
                case 11:
                    if (data != null) {
                        final Uri uri = data.getData();
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is cast to ActivityComponentImpl to reach the application component and
        // the activity component. The filtering graph below is assembled from these by hand.
        final ActivityComponent componentProvider = BaseApplication.activityComponent(requireActivity());
        final FilteringManagerModule filteringModule = new FilteringManagerModule(this);
        final ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) componentProvider;
        final ApplicationComponentImpl applicationComponent = activityComponentImpl.appComponent;
        final ActivityComponentImpl activityComponent = activityComponentImpl.self;
        final FilteringManagerProviders component = new FilteringManagerProviders(applicationComponent, activityComponent, filteringModule);

        analytics = applicationComponent.analyticsReporterProvider.get();

        // The filtering module supplies the intent that the presenter reads its filter state from.
        // That intent is wrapped together with the pipeline configuration.
        final Intent intent = filteringModule.provideFilteredScreenIntent();
        final SingletonModule singletonModule = applicationComponent.singletonModule;
        final PipelineProvider pipelineProvider = SingletonProviders.providePipelineConfiguration(singletonModule);
        final IntentAndOptions intentAndOptions = new IntentAndOptions(intent, pipelineProvider);
        final fn.Preconditions preconditions = new fn.Preconditions();
        final FilterResolver definitionStateProvider =
                filteringModule.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        final ValuesMapperFactory selectedValuesProviders =
                filteringModule.provideSelectedValuesProviders(new FilterValuesProviderFactory());
        final FilterFactoryProvider operationProviders =
                filteringModule.provideOperationProviders(new AttributeOperationResolver());
        final CustomFieldsSource filterApplier = component.customFieldsInFilteringProvider.get();
        final FilterApplierApi operationsConverter = filteringModule.provideOperationsConverter(
                new FilterApplier(preconditions, definitionStateProvider, selectedValuesProviders, operationProviders, filterApplier));
        // The presenter combines the intent-and-options source, the operations converter and a
        // SmartFilterCodec. Its lastResult later supplies the operations used by loadContacts.
        presenter =
                new IntentFilterPresenter(
                        intentAndOptions,
                        operationsConverter,
                        new SmartFilterCodec());

        addButtonController = activityComponent.activityHelper();

        final MicroOrm microOrm = singletonModule.provideMicroOrm();
        final DataSourceProvider repositorySchedulers = singletonModule.provideRx2Schedulers();
        final ContentResolver contentResolver = applicationComponent.contentResolver();
        final ContentChangeSource reactiveSupport = applicationComponent.contentChanges();
        final DirectPermissionsApi directPermissionsApi = applicationComponent.directPermissionsResolverProvider.get();
        // The repository receives its own schedulers instance from provideRx2Schedulers. The field
        // assigned next gets a separate call to the same method.
        contactsStore = new ContactsRepository(contentResolver, directPermissionsApi, microOrm, reactiveSupport, repositorySchedulers);
        schedulers = singletonModule.provideRx2Schedulers();

        // The fragment arguments are turned back into an Intent, and action, data and extras are
        // all read from this rebuilt intent.
        requestIntent = BaseActivity.argumentsToIntent(getArguments());
        action2 = requestIntent.getAction();
        contactUri = requestIntent.getData();
        isCompanyPick = Intent.ACTION_PICK.equals(action2) && Preconditions.areEqual("company", requestIntent.getStringExtra("type_filter"));

        // finish() only asks the activity to close. The rest of onCreate still runs, with
        // contactUri left null.
        if (contactUri == null) {
            Log.e("eb.g", "This fragment requires a contact uri");
            requireActivity().finish();
        }
        // initializes the shared checker before the static lookup
        SessionPreferences.Provider.get();
        // Reads the contacts create permission once at creation. The value is not refreshed while
        // the fragment lives.
        hasContactsPermission = SessionPreferences.canCreate(PermissionItemType.CONTACTS);

        setHasOptionsMenu(true);

        // The screen event is sent only on a first creation, not when restoring saved state, and
        // never in pick mode.
        if (savedInstanceState == null && ! Intent.ACTION_PICK.equals(action2)) {
            analytics.buildActivityUiReport(requireActivity(), new ScreenEvent(ScreenEvent.Screen.Contacts, ScreenEvent.Action.List));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recycler_view_fast_scroll, container, false);

        // The empty-state view is built over the inflated layout with the contacts illustration
        // and title. Its filter action goes to handler 0.
        emptyStateView = new LongRunningOperationToolbar(requireActivity(), view, R.drawable.ic_material_contacts_72dp, R.string.empty_title_contacts, 0);
        emptyStateView.setFilterAction(new ContactsActionHandler(this, 0));

        filterHeader = new NameFilterController(requireActivity());
        filterHeader.listener = FilterEvent.Origin.CONTACT;

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);
        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        SectionTitleIndicator fastScrollerSectionTitle =
                (SectionTitleIndicator) view.findViewById(R.id.fast_scroller_section_title_indicator);
        fastScroller = (VerticalRecyclerViewFastScroller) view.findViewById(R.id.fast_scroller);

        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setSectionIndicator(fastScrollerSectionTitle);

        final Context context = requireContext();
        final LinearLayout headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        headers.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The name-filter header receives savedInstanceState, so the text saved in
        // onSaveInstanceState is restored here.
        headers.addView(filterHeader.createView(inflater, recyclerView, savedInstanceState));
        if (isCompanyPick) {
            final View header = inflater.inflate(R.layout.item_individual, recyclerView, false);
            // The header row starts an insert with company false, so during a company pick the
            // user can create a non-company contact instead.
            header.setOnClickListener(v -> startInsertActivity(false));
            headers.addView(header);
        }

        // The header container goes into the adapter rather than the layout. The last argument is
        // true for every action except ACTION_PICK.
        adapter = new ContactListAdapter(requireContext(), analytics, headers, this, ! Intent.ACTION_PICK.equals(action2));
        adapter.setHasStableIds(true);
        // Only onChanged is handled by the observer, so notifyDataSetChanged calls, such as the
        // one in onFiltersChanged, switch between the empty state and the list.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, emptyStateView) {
            @Override
            public final boolean isEmpty2() {
                return adapter.isListEmpty();
            }
        });

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The name-filter header belongs to the destroyed view, so its text watcher is removed
        // here. onCreateView creates a new header next time.
        filterHeader.unregisterWatcher();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Each step undoes one step of onResume, so nothing registered while visible outlives the
        // paused state.
        presenter.unsubscribe(this);
        emptyStateView.unregister();

        recyclerView.removeOnScrollListener(fastScroller.getOnScrollListener());
        subscriptions.clear();
        addButtonController.collapseMenus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.subscribe(this, FilterableModel.CONTACT);
        emptyStateView.register();

        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());

        subscriptions.add(addButtonController.observeFabs().subscribe(new ContactsActionHandler(this, 1)));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        filterHeader.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start begins a fresh load. onStop cancels it, so no updates arrive while the
        // fragment is stopped.
        loadContacts();
    }

    @Override
    public final void onStop() {
        super.onStop();
        loadSubscriptions.clear();
    }

    @Override
    public final void onFiltersChanged(IntentFilterPresenter.FilterState result) {
        final EmptyViewController statusController = emptyStateView;
        final Bundle arguments = getArguments();
        // A missing arguments bundle is treated the same as a missing identifier.
        final WorkingListIdentifier identifier = arguments == null ? null : (WorkingListIdentifier)arguments.getParcelable("working_list_identifier");

        // Only a screen without a working-list identifier is handled here; loading mode is set
        // before reloading.
        if (identifier == null) {
            // In this order, the adapter enters loading mode and is notified before the new stream
            // starts. The filter control becomes visible once the presenter holds any filter
            // state.
            statusController.setTitle(R.string.empty_title_contacts);
            adapter.loading = true;
            adapter.notifyDataSetChanged();

            loadContacts();

            emptyStateView.setFilterVisible(presenter.lastResult != null);

            return;
        }
        else if (identifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {

        }
        else if (!(identifier instanceof WorkingListIdentifier.AdHocWorkingListIdentifier)) {
            // Reached only for an identifier of neither known subtype.
            throw new NoWhenBranchMatchedException();
        }

        // Reached for a ProperWorkingListIdentifier (its branch is empty and falls through) and
        // for an AdHocWorkingListIdentifier. For example, an ad hoc identifier throws with its own
        // description in the message.
        throw new IllegalArgumentException("Asked for contacts empty list state title for " + identifier);
    }
}

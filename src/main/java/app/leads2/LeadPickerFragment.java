/*
 * Lets the user pick an existing lead, or create one, and returns its URI to the calling activity.
 * onCreate builds the filtering presenter by hand and reads the launch intent, which must be a
 * PICK action. onCreateView builds the empty-state view and the name search header, and
 * onActivityCreated installs the adapters and decides whether the add action is shown. The cursor
 * loader merges the current filter operations, the permission filter and the name text into one
 * query and is restarted on every filter change. Tapping a row or returning from the insert
 * activity leads to finishWithResult, which sets RESULT_OK and closes the activity.
 */
package app.leads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.FilteringManagerProviders;
import com.selratia.base.R;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.loaders.ContentObserverLoader;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Permissions;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.mentions.picker.TaskRunnable;
import com.selratia.base.util.PipelineProvider;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import app.filters.FilterableModel;
import fn.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import strings.StringConcat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import app.filter3.IntentFilterPresenter;
import app.ui.tasks.FilterableListAdapter;
import app.ui.tasks.SectionedLeadAdapter;
import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;
import customfields.CustomFieldsSource;
import app.filters5.FilterResolver;
import app.filters5.AttributeFilterResolver;
import rx.subscriptions.CompositeSubscription;
import telderen.worklist.IntentAndOptions;
import fab.ActionsPresenter;
import fab.AddAction;
import kotlin.collections.EmptyList;
import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;
import app.tabs.ProgressAwareListFragment;
import app.injection.AppComponent;
import app.injection.SingletonProviders;
import app.analytics.GatheringReporter;
import filters2.SmartFilterCodec;
import app.analytics.events.CardDefinitions;
import app.analytics.events.FilterEvent;
import app.ui.main.ActivityBinding;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class LeadPickerFragment extends ProgressAwareListFragment implements LoaderManager.LoaderCallbacks, IntentFilterPresenter.FilterStateListener {
    /**
     * The only loader id this fragment answers; every loader callback ignores other ids.
     */
    public static final int LOADER_ID = 0;
    /** The view_leads columns the picker rows show: the lead's name line and its title/company line. */
    public static final String[] PROJECTION = {"view_leads._id AS _id", "header", "subheader"};
    /**
     * Taken from the launch intent's data; it is both the base of the list query and the target of
     * the insert intent.
     */
    public Uri leadUri;
    public SectionedLeadAdapter leadsAdapter;
    /**
     * Rebuilt from the fragment arguments in onCreate; the result, loader and insert paths all
     * read extras from it.
     */
    public Intent launchIntent;
    public LongRunningOperationToolbar listStateView;
    public NameFilterController leadsSearchBar;
    public GatheringReporter analytics;
    /**
     * Its lastResult holds the current filter state; null means no filter has arrived yet.
     */
    public IntentFilterPresenter filterManager;
    /**
     * Wraps leadsAdapter and is the adapter the ListView actually uses; its filter text comes from
     * the search bar.
     */
    public FilterableListAdapter searchTextProvider;
    public ActionsPresenter permissionRequester;
    /**
     * Holds the FAB subscription added in onResume; onPause clears it, so a callback is not kept
     * while the fragment is paused.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override // app.tabs.ProgressAwareListFragment
    public final EmptyViewController getProgressController() {
        return this.listStateView;
    }

    @Override // app.tabs.ProgressAwareListFragment
    public final void handleResult(Object obj) {
        Cursor cursor = (Cursor) obj;
        int count = cursor.getCount();
        // Reports the row count with the analytics card; for example, a count of 0 shows the
        // name-filter divider and a count of 3 hides it.
        this.analytics.buildUiReport(new CardDefinitions(CardDefinitions.CardType.LEADS_PICK, CardDefinitions.ViewType.LIST, count));
        this.leadsSearchBar.filterView.findViewById(R.id.filter_by_name_divider).setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        this.leadsAdapter.swapCursor(cursor);
    }

    /**
     * isNew is true from the insert flow and false from a list tap; request_extras from the launch
     * intent are copied into the result unchanged.
     */
    public final void finishWithResult(boolean isNew, Uri uri) {
        Activity requireActivity = requireActivity();
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("is_new_extra", isNew);
        if (this.launchIntent.hasExtra("request_extras")) {
            intent.putExtra("request_extras", this.launchIntent.getBundleExtra("request_extras"));
        }
        requireActivity.setResult(Activity.RESULT_OK, intent);
        requireActivity.finish();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity requireActivity = requireActivity();
        Context themedContext = new androidx.appcompat.app.AlertDialog.Builder(requireActivity).getContext();
        LayoutInflater themedInflater = (LayoutInflater) new ContextThemeWrapper(requireActivity,
                themedContext.getTheme()).getSystemService("layout_inflater");
        Context context = requireContext();
        // Creates the section adapter with an empty section index and its own inflater, then wraps
        // it in searchTextProvider for the list; leadsAdapter is kept so cursors can be swapped on
        // it directly.
        SectionedLeadAdapter adapter = new SectionedLeadAdapter(context, 0);
        adapter.sectionIndex = new SparseArray<>();
        adapter.inflater = LayoutInflater.from(context);
        this.leadsAdapter = adapter;
        this.searchTextProvider.setAdapter(adapter);
        setListAdapter(this.searchTextProvider);
        // ensureList makes listView available before it is registered for the context menu.
        ensureList();
        registerForContextMenu(this.listView);
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // The add action appears only when the session allows creating leads; otherwise every FAB
        // action is hidden.
        if (SessionPreferences.canCreate(PermissionItemType.LEADS)) {
            this.permissionRequester.showOnly(AddAction.ADD);
        } else {
            this.permissionRequester.hideAll();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled. Codes 1 and 2 open the returned URI for viewing when an
        // intent is present; code 6, the insert launched by AddLeadCallback, finishes with isNew
        // true.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 1 && requestCode != 2) {
                if (requestCode == 6) {
                    finishWithResult(true, intent.getData());
                }
            } else if (intent != null) {
                startActivity(new Intent("android.intent.action.VIEW", intent.getData()));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Builds the filter pipeline from the activity and application components. The filter
        // resolver, value mapper, operation factory and custom fields feed a FilterApplier, and
        // the presenter combines that applier with the intent options and codec.
        ActivityComponentImpl component = BaseApplication.activityComponent(requireActivity());
        FilteringManagerModule filteringManagerModule = new FilteringManagerModule(this);
        ActivityComponentImpl activityComponentImpl = component;
        ApplicationComponentImpl applicationComponent = activityComponentImpl.appComponent;
        ActivityComponentImpl activityComponent = activityComponentImpl.self;
        FilteringManagerProviders filteringComponent = new FilteringManagerProviders(applicationComponent, activityComponent, filteringManagerModule);
        this.analytics = applicationComponent.interactionsProvider.get();
        Intent intent = filteringManagerModule.provideFilteredScreenIntent();
        // Each provided value is checked for null as soon as it is obtained, so a module that
        // returns null fails here, not in the presenter.
        dagger.internal.Preconditions.checkNotNullFromProvides(intent);
        PipelineProvider pipelineProvider = SingletonProviders.providePipelineConfiguration(applicationComponent.singletonModule);
        IntentAndOptions intentAndOptions = new IntentAndOptions(intent, pipelineProvider);
        Preconditions preconditions = new Preconditions();
        FilterResolver filterResolver = filteringManagerModule.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        dagger.internal.Preconditions.checkNotNullFromProvides(filterResolver);
        ValuesMapperFactory valuesMapper = filteringManagerModule.provideSelectedValuesProviders(new FilterValuesProviderFactory());
        dagger.internal.Preconditions.checkNotNullFromProvides(valuesMapper);
        FilterFactoryProvider filterFactoryProvider = filteringManagerModule.provideOperationProviders(new AttributeOperationResolver());
        dagger.internal.Preconditions.checkNotNullFromProvides(filterFactoryProvider);
        CustomFieldsSource customFieldsSource = filteringComponent.customFieldsInFilteringProvider.get();
        FilterApplierApi operationsConverter = filteringManagerModule.provideOperationsConverter(new FilterApplier(preconditions, filterResolver, valuesMapper, filterFactoryProvider, customFieldsSource));
        dagger.internal.Preconditions.checkNotNullFromProvides(operationsConverter);
        SmartFilterCodec codec = new SmartFilterCodec();
        this.filterManager = new IntentFilterPresenter(intentAndOptions, operationsConverter, codec);
        this.permissionRequester = activityComponent.activityHelper();
        this.launchIntent = BaseActivity.argumentsToIntent(getArguments());
        // Any action other than PICK throws. A PICK without data logs an error and finishes the
        // activity, but onCreate still returns normally with leadUri null.
        if (Objects.equals(this.launchIntent.getAction(), "android.intent.action.PICK")) {
            Uri data = this.launchIntent.getData();
            this.leadUri = data;
            if (data == null) {
                Log.e("od.r", "This fragment requires a lead uri");
                requireActivity().finish();
            }
            setHasOptionsMenu(true);
            return;
        }
        throw new IllegalStateException("Unexpected action: " + this.launchIntent.getAction());
    }

    @Override // l1.LoaderManager.LoaderCallbacks
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Any other id returns null, so only loader 0 produces a query.
        if (id != LOADER_ID) {
            return null;
        }
        this.listStateView.setLoading(true);
        IntentFilterPresenter intentFilterPresenter = this.filterManager;
        Uri uri = this.leadUri;
        intentFilterPresenter.getClass();
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Uses the operations from the last filter state, or an empty list before any state
        // arrives, and appends them to the lead URI.
        IntentFilterPresenter.FilterState filterState = intentFilterPresenter.lastResult;
        List list = filterState == null ? null : filterState.operations;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Uri filteredUri = intentFilterPresenter.tracker.appendFilters(uri, com.google.common.collect.ImmutableList.copyOf((Collection) list));
        Intrinsics.checkNotNullExpressionValue(filteredUri, "applyFilters(...)");
        Bundle arguments = getArguments();
        Permissions permissions = Permissions.ATTRIBUTE;
        Attribute attribute = new Attribute(permissions);
        Intrinsics.checkNotNullParameter(arguments, "args");
        // An optional PermissionPack in the arguments narrows the URI; a pack that carries another
        // user's permission is rejected.
        PermissionsHelper.PermissionPack permissionPack = (PermissionsHelper.PermissionPack) arguments.getParcelable("permission_extra");
        if ((permissionPack != null ? permissionPack.getOtherUserPermission() : null) != null) {
            throw new IllegalArgumentException("Only current user permissions are supported");
        }
        Uri permittedUri = PermissionsHelper.withPermissionFilter(filteredUri, permissionPack, attribute, null);
        Object projection = LeadPickerFragment.PROJECTION;
        FragmentActivity activity = requireActivity();
        String filterText = this.leadsSearchBar.getFilterText();
        // The loader watches both the leads view and the tasks URI, so a change to either reloads
        // the list.
        Uri[] notificationUris = {ProviderContract.LeadsView.CONTENT_URI, ProviderContract.TaskContract.CONTENT_URI};
        CursorLoader loader = new ContentObserverLoader(activity, notificationUris);
        loader.setProjection(LeadPickerFragment.PROJECTION);
        // Null or empty search text leaves the query unfiltered; the text ann becomes header LIKE
        // ? with the argument %ann%, which matches anywhere in the header.
        if (!TextUtils.isEmpty(filterText)) {
            loader.setSelection("header LIKE ?");
            loader.setSelectionArgs(new String[]{StringConcat.concat("%", filterText, "%")});
        }
        loader.setUri(permittedUri);
        // Sorts headers with localized collation; leads with equal headers are listed newest
        // first.
        loader.setSortOrder("header COLLATE LOCALIZED, view_leads.created_at DESC");
        return loader;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_material_list, viewGroup, false);
        FragmentActivity activity = requireActivity();
        Integer iconRes = R.drawable.ic_material_leads_72dp;
        LongRunningOperationToolbar longRunningOperationToolbar = new LongRunningOperationToolbar(activity, inflate, iconRes, R.string.empty_title_leads, 0);
        this.listStateView = longRunningOperationToolbar;
        // The empty-state action goes to AddLeadCallback, whose onAction only reads the filter
        // presenter.
        longRunningOperationToolbar.setFilterAction(new AddLeadCallback(this));
        NameFilterController nameFilterController = new NameFilterController(requireActivity());
        this.leadsSearchBar = nameFilterController;
        nameFilterController.listener = FilterEvent.Origin.LEAD;
        nameFilterController.filterCallback = new TaskRunnable(2, this);
        this.searchTextProvider = new FilterableListAdapter() {
            @Override // app.ui.tasks.FilterableListAdapter
            public final String getFilterText() {
                return LeadPickerFragment.this.leadsSearchBar.getFilterText();
            }
        };
        ListView listView = (ListView) inflate.findViewById(android.R.id.list);
        // The search bar becomes a header row that cannot be selected; onListItemClick uses the
        // row id, not the position, so the header offset has no effect on the chosen lead.
        listView.addHeaderView(this.leadsSearchBar.createView(layoutInflater, listView, bundle), null, false);
        listView.setOnScrollListener(new ActivityBinding(requireActivity()));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.leadsSearchBar.unregisterWatcher();
    }

    @Override // app.tabs.ProgressAwareListFragment
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        // id is the row's _id from the cursor, turned into a lead URI.
        finishWithResult(false, ProviderContract.LeadUris2.buildUri(id));
    }

    @Override // l1.LoaderManager.LoaderCallbacks
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        if (loader.getId() == LOADER_ID) {
            completeWith(cursor);
        }
    }

    @Override // l1.LoaderManager.LoaderCallbacks
    public final void onLoaderReset(Loader loader) {
        if (loader.getId() == LOADER_ID) {
            // Drops the cursor when the loader resets, so the adapter stops reading a cursor the
            // loader is about to release.
            this.leadsAdapter.swapCursor(null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Undoes each registration made in onResume: the filter subscription, the state view
        // registration and the FAB subscription.
        this.filterManager.unsubscribe(this);
        this.listStateView.unregister();
        this.subscriptions.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Subscribes for LEAD filters; each change calls back into onFiltersChanged.
        this.filterManager.subscribe(this, FilterableModel.LEAD);
        this.listStateView.register();
        // Each resume adds a new AddLeadCallback subscription; the clear in onPause removes it, so
        // subscriptions do not pile up across resumes.
        this.subscriptions.add(this.permissionRequester.observeFabs().subscribe(new AddLeadCallback(this)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        this.leadsSearchBar.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override // app.filter3.IntentFilterPresenter.FilterStateListener
    public final void onFiltersChanged(IntentFilterPresenter.FilterState filterState) {
        // Invalidates the wrapped list, then restarts the loader so onCreateLoader rebuilds the
        // URI from the new operations; the filter indicator shows once any filter state exists.
        this.searchTextProvider.notifyDataSetInvalidated();
        getLoaderManager().restartLoader(LOADER_ID, null, this);
        this.listStateView.setFilterVisible(this.filterManager.lastResult != null);
    }
}

/*
 * Shows tasks in a RecyclerView, either as the main list narrowed by a FilteringFragment or, in
 * details mode, for the content URI carried by the launch intent. onCreate reads the intent and
 * builds the adapter. onCreateView builds the state view, filter controller and list.
 * onActivityCreated starts the loaders: loader 0 queries task rows, loader 1 feeds the propagation
 * scope controller, and loader 2 hands a raw task cursor to the adapter. In list mode, loader 0 is
 * started by reloadTasks from the filter callbacks. Loaded rows are passed to completeWith, and
 * handleResult gives the adapter the rows plus a flag for showing historical tasks.
 */
package app.hilt2;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;
import optional.Absent;
import optional.PresentOptional;
import optional.Optional;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilterInterface;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.filtering.model.tasks.ActionBarFilterShowHistorical;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.details.PropagationScopeController;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SectionGrouper;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.agenda.Builders;
import app.agenda.SortComparator;
import app.analytics.GatheringReports;
import app.analytics.events.ScreenEvent;
import app.contacts.details.EmptyStateObserver;
import app.filtering.loaders.FilterPredicate;
import app.filtering.loaders.FragmentManagerIterable;
import analytics.Analytics;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.tasks.TasksAdapter;
import app.visits.minimap.DelegatingCallback;
import filters2.FilterCallbacks;

public class TasksFragment extends HiltListFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks, PropagationScopeController.PropagationScopeFilterListener, FilterCallbacks {
    /**
     * Built in onCreate; onCreateView, onActivityCreated and every loader callback dereference it,
     * so onCreate must have run first.
     */
    public TasksAdapter adapter = null;
    public Intent launchIntent;
    /**
     * From the details_mode extra. When true, the filter controller is not listened to, the
     * floating button is hidden and historical tasks are always shown.
     */
    public boolean detailsMode;
    public FilteringFragment filterController;
    public Analytics rowFactory;
    public String sortOrder;
    public Uri contentUri;
    /**
     * Present only in details mode, once onActivityCreated has built the scope controller.
     */
    public Optional<PropagationScopeController> detailsPresenter = (Optional<PropagationScopeController>) (Optional) Absent.INSTANCE;
    public LongRunningOperationToolbar stateView;
    public RecyclerView recyclerView;

    /**
     * One row of the task query, filled by CursorMapper from the columns named in the annotations.
     * The fields use boxed types so they can hold null.
     */
    public static class TaskRow {

        @org.chalup.microorm.annotations.Column("assigned_to")
        public Long assignedToId;

        @org.chalup.microorm.annotations.Column("content")
        public String content;

        @org.chalup.microorm.annotations.Column("done")
        public Boolean done;

        @org.chalup.microorm.annotations.Column("due_date")
        public Long dueDate;

        @org.chalup.microorm.annotations.Column("is_floating")
        public Boolean isFloating;

        @org.chalup.microorm.annotations.Column("_id")
        public Long rowId;

        @org.chalup.microorm.annotations.Column("related_item_description")
        public String relatedItemDescription;

        @org.chalup.microorm.annotations.Column("username")
        public String username;
    }

    /**
     * Callbacks for loader 2, an unfiltered query of the permission-wrapped task URI whose cursor
     * the adapter keeps in cursorProvider.
     */
    public final class FilterCursorLoader implements androidx.loader.app.LoaderManager.LoaderCallbacks {
        @Override
        public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
            Uri uri = PermissionsUris.permissionsUriFor(ProviderContract.TaskContract.CONTENT_URI);
            ArrayList list = new ArrayList<>();
            QueryBuilder queryBuilder = new QueryBuilder(uri);
            FragmentActivity activity = TasksFragment.this.getActivity();
            return new loaders.CursorQueryLoader<>(activity, queryBuilder.build(), ImmutableList.copyOf(list), new ResultFunction(com.google.common.base.Functions.identity()));
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
            Cursor cursor = (Cursor) obj;
            TasksAdapter tasksAdapter = TasksFragment.this.adapter;
            // fromNullable turns a null cursor into an absent provider instead of storing null.
            tasksAdapter.cursorProvider = Optional.fromNullable(cursor);
            tasksAdapter.notifyDataSetChanged();
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader loader) {
            TasksAdapter tasksAdapter = TasksFragment.this.adapter;
            // On reset the adapter drops the cursor the loader is releasing and redraws without
            // it.
            tasksAdapter.cursorProvider = (Optional<Cursor>) (Optional) Absent.INSTANCE;
            tasksAdapter.notifyDataSetChanged();
        }
    }

    @Override // app.hilt2.HiltListFragment
    public final EmptyViewController getProgressController() {
        return this.stateView;
    }

    /**
     * Outside details mode, historical tasks show only if the filter set holds a checked
     * ActionBarFilterShowHistorical. The loop stops at the first filter of that class, and no such
     * filter means false.
     */
    @Override // app.hilt2.HiltListFragment
    public final void handleResult(Object obj) {
        List list = (List) obj;
        boolean showHistorical;
        if (!this.detailsMode) {
            Iterator<FilterInterface> iterator = this.filterController.filters.iterator();
            iterator.getClass();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!ActionBarFilterShowHistorical.class.isInstance(candidate));
            // Casting null yields null, so fromNullable gives absent when the loop found nothing.
            Optional historicalFilter = Optional.fromNullable(ActionBarFilterShowHistorical.class.cast(candidate));
            showHistorical = historicalFilter.isPresent() ? ((ActionBarFilterShowHistorical) historicalFilter.get()).isChecked() : false;
        } else {
            showHistorical = true;
        }
        this.adapter.setTasks(list, showHistorical);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // Puts the current user's tasks first. For user id 7 this gives assigned_to=7 DESC, which
        // is 1 for that user's rows and 0 otherwise, so DESC lists theirs first, followed by
        // username order.
        this.sortOrder = String.format("assigned_to=%S DESC, username ASC", Long.valueOf(SessionPreferences.getCurrentUserId()));
        if (this.detailsMode) {
            // The scope controller receives the saved bundle so it can restore its own state, and
            // loader 1 uses it as its callbacks.
            PropagationScopeController propagationScopeController = new PropagationScopeController(requireActivity(), this.contentUri, this, bundle);
            this.detailsPresenter = new PresentOptional<>(propagationScopeController);
            getLoaderManager().initLoader(1, null, propagationScopeController);
            // Inflated with the list as parent for layout params but not attached; attachView
            // hands it to the controller.
            View viewInflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_propagation_scope_filter, (ViewGroup) this.recyclerView, false);
            this.detailsPresenter.get().attachView(viewInflate);
            PropagationScopeController controller = this.detailsPresenter.get();
            // The listener is set before the visibility check, so a mismatch between scopeVisible
            // and the presence of scopes calls back into onScopeVisibilityChanged and updates the
            // adapter.
            controller.listener = this;
            boolean scopeFilterActive = !controller.scopes.isEmpty();
            if (controller.scopeVisible != scopeFilterActive) {
                controller.scopeVisible = scopeFilterActive;
                Fragment listenerFragment = controller.listener;
                if (listenerFragment != null) {
                    ((PropagationScopeController.PropagationScopeFilterListener) listenerFragment).onScopeVisibilityChanged(scopeFilterActive);
                }
            }
            // Only details mode starts the task loader here; in list mode, loader 0 is first
            // started by reloadTasks.
            getLoaderManager().initLoader(0, null, this);
        }
        getLoaderManager().initLoader(2, null, new FilterCursorLoader());
        // Attached here because recyclerView comes from onCreateView and the adapter from
        // onCreate.
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fragment arguments are turned back into the launching Intent; its data URI is the task
        // source.
        Intent intent = BaseActivity.argumentsToIntent(getArguments());
        this.launchIntent = intent;
        this.contentUri = intent.getData();
        this.detailsMode = this.launchIntent.getBooleanExtra("details_mode", false);
        setHasOptionsMenu(true);
        // The screen event is reported only on a fresh start of the main list, not on recreation
        // and not in details mode.
        if (bundle == null && !this.detailsMode) {
            GatheringReports.describeActivity(getActivity(), new ScreenEvent(ScreenEvent.Screen.Tasks));
        }
        FragmentActivity activity = getActivity();
        Analytics analytics = this.rowFactory;
        // The adapter is built field by field: empty headers and items, absent user and cursor
        // providers, an empty hidden-id list, and a stable-id generator with its own id map and
        // counter.
        TasksAdapter tasksAdapter = new TasksAdapter();
        tasksAdapter.headers = new SparseArray<>();
        Absent absent = Absent.INSTANCE;
        tasksAdapter.userProvider = absent;
        tasksAdapter.cursorProvider = absent;
        tasksAdapter.hiddenTaskIds = new ArrayList<>();
        tasksAdapter.activity = activity;
        tasksAdapter.host = this;
        tasksAdapter.inflater = LayoutInflater.from(activity);
        tasksAdapter.items = ImmutableList.of();
        tasksAdapter.headerCache = new SectionGrouper<>(TasksAdapter.cache, new SortComparator(20));
        TasksAdapter.StableIdGenerator stableIdGenerator = new TasksAdapter.StableIdGenerator();
        stableIdGenerator.ids = new HashMap<>();
        stableIdGenerator.nextId = new AtomicLong();
        tasksAdapter.stableIds = stableIdGenerator;
        tasksAdapter.setHasStableIds(true);
        // Reads the theme's secondary text colour for due dates, falling back to 0 if the
        // attribute is missing, and recycles the TypedArray right away.
        TypedArray typedArrayObtainStyledAttributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        int color = typedArrayObtainStyledAttributes.getColor(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        tasksAdapter.defaultDueDateColor = color;
        tasksAdapter.settings = analytics;
        // On recreation, the ids of tasks marked done during this session are restored, replacing
        // the empty list set above.
        if (bundle != null) {
            tasksAdapter.hiddenTaskIds = (ArrayList) bundle.getSerializable("marked_as_done_on_the_fly");
        }
        this.adapter = tasksAdapter;
        tasksAdapter.setHasStableIds(true);
    }

    @Override
    public final androidx.loader.content.Loader<List<TaskRow>> onCreateLoader(int id, Bundle bundle) {
        // Builds the query URI in layers. List mode adds the filter controller's parameters. A
        // present scope controller adds its filter settings and sets whether the filter indicator
        // shows.
        Uri uri = this.contentUri;
        if (!this.detailsMode) {
            uri = this.filterController.toFilteredUri(uri);
        }
        if (this.detailsPresenter.isPresent()) {
            uri = ActivityPropagationFilterSettingsKt.appendToUri(this.detailsPresenter.get().filterSettings, uri);
            this.stateView.setFilterVisible(this.detailsPresenter.get().isActive());
        }
        this.stateView.setLoading(true);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // After sortOrder, tasks with a due date come before those without and are sorted by due
        // date, because nullif turns the has-date flag into null and ifnull then takes due_date;
        // rows without a date all sort as 0. Example: due dates 200, 100 and none give the order
        // 100, 200, none. Rows with a creation time then come first, ordered by it.
        String orderBy = Builders.buildString(new StringBuilder(), this.sortOrder, ", due_date IS NOT NULL DESC, ifnull(nullif(due_date IS NOT NULL ,1), due_date) ASC, created_at is null, created_at");
        list.add(ProviderContract.TaskContract.CONTENT_URI);
        return new loaders.QueryLoader<>(new account.QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), orderBy, 9), ImmutableList.copyOf(list), new RowListFunction(new mapping.CursorMapper<>(ModelRegistry.adapters, TaskRow.class))).load(getActivity());
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_recycler_list_with_fab, viewGroup, false);
        FragmentActivity activity = getActivity();
        Integer num = R.drawable.ic_material_tasks_72dp;
        // With more than two path segments, the last segment is dropped before the resolver is
        // asked for a MIME type. A null type throws at the getClass call.
        String type = getActivity().getContentResolver().getType(this.contentUri.getPathSegments().size() > 2 ? UriQueryUtils.dropLastPathSegment(this.contentUri) : this.contentUri);
        type.getClass();
        // The three known item types map to 0, 1 and 2 and get the detail empty title; any other
        // type gets the general one.
        int typeIndex = 2;
        switch (type) {
            case "vnd.android.cursor.item/vnd.pipejump.deals":
                typeIndex = 0;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.leads":
                typeIndex = 1;
                break;
            case "vnd.android.cursor.item/vnd.pipejump.contacts":
                break;
            default:
                typeIndex = -1;
                break;
        }
        int emptyTitle;
        switch (typeIndex) {
            case 0:
            case 1:
            case 2:
                emptyTitle = R.string.empty_title_tasks_detail;
                break;
            default:
                emptyTitle = R.string.empty_title_tasks;
                break;
        }
        LongRunningOperationToolbar longRunningOperationToolbar = new LongRunningOperationToolbar(activity, viewInflate, num, emptyTitle, 0);
        this.stateView = longRunningOperationToolbar;
        longRunningOperationToolbar.setFilterAction(new DelegatingCallback(23, this));
        // The filter controller is created in both modes, but only list mode registers as its
        // listener.
        this.filterController = FilteringFragment.findOrCreate(new FragmentManagerIterable(this), getChildFragmentManager(), getActivity(), BaseActivity.argumentsToIntent(getArguments()));
        View viewFindViewById = viewInflate.findViewById(R.id.floating_action_button);
        // Details mode hides the floating action button; list mode gives it a click handler.
        if (this.detailsMode) {
            viewFindViewById.setVisibility(View.GONE);
        } else {
            viewFindViewById.setOnClickListener(new ClickHandler(3, this));
        }
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.recycler_list);
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(false);
        // The list counts as empty when it has no items and either no scope controller is set or
        // the set one reports no content.
        this.adapter.registerAdapterDataObserver(new EmptyStateObserver(this.recyclerView, this.stateView) {
            @Override // app.contacts.details.EmptyStateObserver
            public final boolean isEmpty2() {
                TasksAdapter tasksAdapter = TasksFragment.this.adapter;
                return (tasksAdapter.items.isEmpty() && !tasksAdapter.userProvider.isPresent()) || (tasksAdapter.items.isEmpty() && tasksAdapter.userProvider.isPresent() && !tasksAdapter.userProvider.get().hasContent());
            }
        });
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        return viewInflate;
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
        // Rows go to completeWith rather than straight to the adapter; handleResult later receives
        // the list.
        completeWith((List) obj);
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {
        // On reset, the adapter gets a null list with historical tasks off.
        this.adapter.setTasks(null, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Filter listening is tied to the resumed state: removed here, added in onResume, and in
        // list mode only.
        if (!this.detailsMode) {
            this.filterController.listeners.remove(this);
        }
        this.stateView.unregister();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (!this.detailsMode) {
            this.filterController.addListener(this);
        }
        this.stateView.register();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the scope controller's state and the hidden ids into the same bundle that
        // onActivityCreated and onCreate read back.
        if (this.detailsPresenter.isPresent()) {
            this.detailsPresenter.get().saveState(bundle);
        }
        bundle.putSerializable("marked_as_done_on_the_fly", this.adapter.hiddenTaskIds);
    }

    @Override // com.selratia.base.ui.details.PropagationScopeController.PropagationScopeFilterListener
    public final void onScopeVisibilityChanged(boolean enabled) {
        PropagationScopeController controller = enabled ? this.detailsPresenter.get() : null;
        TasksAdapter tasksAdapter = this.adapter;
        tasksAdapter.getClass();
        tasksAdapter.userProvider = Optional.fromNullable(controller);
        tasksAdapter.notifyDataSetChanged();
    }

    /**
     * Both filter callbacks, refresh and clear, simply reload the task query.
     */
    @Override
    public final void onRefresh() {
        reloadTasks();
    }

    public final void reloadTasks() {
        // Restarting loader 0 makes onCreateLoader rebuild the URI with the current filters.
        getLoaderManager().restartLoader(0, null, this);
        LinkedHashSet<FilterInterface> filters = this.filterController.filters;
        // The filter indicator shows when any ActionBarFilter in the set passes the predicate; a
        // null filter set hides it.
        this.stateView.setFilterVisible(filters != null && com.google.common.collect.Iterables.any(com.google.common.collect.Iterables.filter(filters, ActionBarFilter.class), new FilterPredicate(2)));
    }

    @Override
    public final void onClear() {
        reloadTasks();
    }
}

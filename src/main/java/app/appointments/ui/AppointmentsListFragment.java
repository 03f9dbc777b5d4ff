/*
 * Shows appointments in a sectioned RecyclerView list, with a multi-select action mode for
 * deleting them and a scope filter that narrows the query. onViewCreated builds the adapter and
 * the PropagationScopeController. onActivityCreated, which runs afterwards, relies on both: it
 * starts a permissions cursor loader whose result is kept in the adapter, and loader 0, whose
 * grouped result goes to completeWith. The controller runs as loader 1 and calls back through
 * onClear, which restarts loader 0 with a new filter URI, and through onScopeVisibilityChanged.
 * handleResult flattens the grouped map into the adapter's items and header positions.
 */
package app.appointments.ui;

import app.ui.main.ContentVisibility;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.agenda.AgendaActions;
import app.contacts.details.EmptyStateObserver;
import app.ui.main.LongRunningOperationToolbar;
import com.selratia.base.R;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.loaders.AppointmentsGroupedLoader;
import com.selratia.base.ui.appointments.model.AppointmentOwner;
import com.selratia.base.ui.details.PropagationScopeController;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import filters2.FilterCallbacks;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import loadercallbacks.LoaderHelper;
import loaders.CursorQueryLoader;
import optional.Absent;
import com.google.common.base.Functions;
import optional.Optional;
import com.google.common.primitives.Longs;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.joda.time.MutableDateTime;

/**
 * Receives loader 0's results as a map from section header text to that section's appointments.
 */
public class AppointmentsListFragment extends GenericAppointmentFragmentBase implements FilterCallbacks, PropagationScopeController.PropagationScopeFilterListener, LoaderManager.LoaderCallbacks<HashMap<String, List<AppointmentOwner>>> {

    /**
     * Supplies the permissions cursor used to decide which appointments may be deleted; its result
     * only ever lands in mAdapter.cursorOptional.
     */
    public static final LoaderHelper<Cursor> UPCOMING_APPOINTMENTS_LOADER = new LoaderHelper<Cursor>(2) {

        @Override
        public final Loader<Cursor> createLoader(Context context, Bundle bundle) {
            final ArrayList<String> fields = new ArrayList<>();

            // Queries the permissions URI derived from the appointments content URI, passing the
            // empty field list above and Guava's identity function wrapped in ResultFunction.
            final QueryBuilder where = new QueryBuilder(PermissionsUris.permissionsUriFor(ProviderContract.Appointments.CONTENT_URI));
            return new CursorQueryLoader<>(context, where.build(), ImmutableList.copyOf(fields), new ResultFunction(Functions.identity()));
        }
    };

    /**
     * Created in onViewCreated. It serves as the progress controller and as the empty view for
     * EmptyStateObserver, and it is registered only between onResume and onPause.
     */
    public LongRunningOperationToolbar mEmptyView;
    public PropagationScopeController propagationScopeController;
    public AppointmentListAdapter mAdapter;
    public RecyclerView mRecyclerView;
    public AgendaActions mDeleter;
    /**
     * Non-null only while the multi-select action mode is shown: set in onCreateActionMode and
     * cleared in onDestroyActionMode.
     */
    public ActionMode mActionMode;

    /**
     * Handed to the adapter in onViewCreated; it drives the multi-select bar used for deleting or
     * selecting all appointments.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
            final MenuInflater menuInflater = actionMode.getMenuInflater();
            menuInflater.inflate(R.menu.appointments_multipick_list, menu);
            mActionMode = actionMode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // The title shows the selection count: for example, 3 selected ids pick the plural
            // form for 3 and pass 3 as the format argument.
            final int numberOfSelectedItems = mAdapter.selectedIds.size();
            final Resources res = getResources();
            mode.setTitle(res.getQuantityString(R.plurals.multiselection_action_bar_title_v2, numberOfSelectedItems, numberOfSelectedItems));
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
            final int id = menuItem.getItemId();
            if (id == R.id.menu_delete) {
                // Longs.toArray copies the ids before finish() below, because finishing runs
                // onDestroyActionMode, which clears selectedIds.
                mDeleter.confirmDelete(AppointmentsListFragment.this, Longs.toArray(mAdapter.selectedIds));
                mActionMode.finish();
            } else if (id == R.id.menu_select_all) {
                // Select only the appointments the user is allowed to delete.
                for (AppointmentOwner owner : (List<AppointmentOwner>) mAdapter.items) {
                    final long appointmentId = owner.owner.localId;
                    // If the permissions cursor has not loaded yet, nothing is selected.
                    // selectedIds is a set, so ids that are already selected are not duplicated.
                    if (mAdapter.cursorOptional.isPresent()
                            && PermissionsCursor.checkById(mAdapter.cursorOptional.get(), appointmentId, PermissionAction.DELETE)) {
                        mAdapter.selectedIds.add(appointmentId);
                    }
                    // Invalidates the adapter's action mode, which makes Android call
                    // onPrepareActionMode again so the title count is recomputed.
                    mAdapter.actionMode.invalidate();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Returning false leaves any other menu item unhandled by this callback.
                return false;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode actionMode) {
            // However the action mode ends (after a delete, through setUserVisibleHint or closed
            // by the user), the selection is dropped, selection mode is left and every row is
            // redrawn.
            mAdapter.selectedIds.clear();
            mAdapter.selectionMode = false;
            mAdapter.notifyDataSetChanged();
            mActionMode = null;
        }
    };

    @Override
    public EmptyViewController getProgressController() {
        return mEmptyView;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void handleResult(final Object map) {
        final HashMap<String, List<AppointmentOwner>> groups = (HashMap<String, List<AppointmentOwner>>) map;
        // Replaces both collections instead of clearing them, so a null map leaves the list empty.
        // Section order follows the map's key iteration order.
        mAdapter.sectionHeaders = new SparseArray<>();
        mAdapter.items = new ArrayList<>();
        if (groups != null) {
            // Each header sits at the position after all earlier headers and items.
            for (String header : groups.keySet()) {
                final int size = mAdapter.items.size();
                // Example with keys iterated as "Today" holding two appointments, then "Later"
                // holding one. Today goes at 0 + 0 = 0 and its items take 1 and 2. Later goes at 1
                // + 2 = 3 and its item takes 4. Positions only grow, which suits
                // SparseArray.append.
                mAdapter.sectionHeaders.append(mAdapter.sectionHeaders.size() + size, header);
                mAdapter.items.addAll(groups.get(header));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so propagationScopeController and mAdapter already exist. A
        // reset sets cursorOptional back to absent, so select-all then chooses nothing.
        UPCOMING_APPOINTMENTS_LOADER.initLoader(this, null, new LoaderHelper.Callbacks() {

            @Override
            public final void onLoadFinished(Loader loader, Object result) {
                mAdapter.cursorOptional = Optional.of((Cursor) result);
            }

            @Override
            public final void onLoaderReset(Loader loader) {
                mAdapter.cursorOptional = (Optional<Cursor>) (Optional) Absent.INSTANCE;
            }
        });
        // Loader 0 gets its URI through args under "uri": the controller's filter settings
        // appended to the base class's data. onClear builds the same bundle.
        final Uri quickFilterUri = ActivityPropagationFilterSettingsKt.appendToUri(propagationScopeController.filterSettings, data);
        // Shows the loading state, and shows the filter indicator only while the controller is
        // active.
        mEmptyView.setLoading(true);
        mEmptyView.setFilterVisible(propagationScopeController.isActive());
        final Bundle args = new Bundle();
        args.putParcelable("uri", quickFilterUri);
        // initLoader reuses an existing loader 0 together with its old args; onClear uses
        // restartLoader to apply a new URI.
        getLoaderManager().initLoader(0, args, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden ends multi-select, which clears the selection through
        // onDestroyActionMode. isAdded guards calls that arrive before the fragment is attached.
        if (isAdded() && !isVisibleToUser && mActionMode != null) {
            mActionMode.finish();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 0 with RESULT_OK passes the returned intent to deleteAppointments; any
        // other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            mDeleter.deleteAppointments(data);
        }
    }

    @Override
    public Loader<HashMap<String, List<AppointmentOwner>>> onCreateLoader(int id, Bundle args) {
        final FragmentActivity activity = getActivity();
        // Args must carry "uri", which both onActivityCreated and onClear provide.
        final Uri uri = ((Uri) args.getParcelable("uri"));
        // The loader is built on the appointments content URI, then given the filtered URI, the
        // current time, and the appointment_upcoming text as its default group key.
        final AppointmentsGroupedLoader loader = new AppointmentsGroupedLoader(activity,
                new Uri[] {ProviderContract.Appointments.CONTENT_URI});
        loader.uri = uri;
        loader.groupDateTime = new MutableDateTime();
        loader.defaultGroupKey = activity.getResources().getString(R.string.appointment_upcoming);
        return loader;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_list, container, false);
    }

    @Override
    public void onLoadFinished(Loader<HashMap<String, List<AppointmentOwner>>> loader, HashMap<String, List<AppointmentOwner>> data) {
        // Only loader 0's results are forwarded. A reset passes null in place of the groups.
        if (loader.getId() == 0) {
            completeWith(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<HashMap<String, List<AppointmentOwner>>> loader) {
        if (loader.getId() == 0) {
            completeWith(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume.
        mEmptyView.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        mEmptyView.register();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored through savedInstanceState when onViewCreated rebuilds the controller.
        propagationScopeController.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = new LongRunningOperationToolbar(getActivity(), view, R.drawable.ic_material_calendar_add_72dp, R.string.empty_title_appointments_detail, 0);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerList);

        // All adapter collections and optionals are set before the observer is registered, because
        // isEmpty2 reads items, and select-all and handleResult use selectedIds, sectionHeaders
        // and cursorOptional.
        final AppointmentListAdapter adapter = new AppointmentListAdapter();
        adapter.sectionHeaders = new SparseArray<>();
        adapter.selectedIds = new HashSet<>();
        adapter.items = new ArrayList<>();
        adapter.cursorOptional = (Optional<Cursor>) (Optional) Absent.INSTANCE;
        adapter.accountOptional = (Optional<ContentVisibility>) (Optional) Absent.INSTANCE;
        adapter.inflater = LayoutInflater.from(getActivity());
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new EmptyStateObserver(mRecyclerView, mEmptyView) {

            @Override
            public final boolean isEmpty2() {
                // A filter that matches nothing does not count as empty, so the empty state
                // appears only with no items and no active filter.
                return mAdapter.items.isEmpty() && !propagationScopeController.isActive();
            }
        });
        mAdapter.actionModeCallback = actionModeCallback;

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(null);

        mRecyclerView.setAdapter(mAdapter);

        // Created after mAdapter exists, because the block below can call
        // onScopeVisibilityChanged, which uses mAdapter. The controller takes its saved state from
        // savedInstanceState and runs as loader 1.
        propagationScopeController = new PropagationScopeController(requireActivity(), data,
                this, savedInstanceState);
        getLoaderManager().initLoader(1, null, propagationScopeController);
        View filteringXButton = LayoutInflater.from(getActivity()).inflate(R.layout.activity_propagation_scope_filter, mRecyclerView, false);
        propagationScopeController.attachView(filteringXButton);

        // Register as scope listener and report the initial visibility.
        propagationScopeController.listener = this;
        // When scopeVisible already matches, no callback fires. Otherwise it is updated and the
        // listener, this fragment, is told once. For example, scopes present with scopeVisible
        // false runs onScopeVisibilityChanged(true).
        final boolean hasScopes = !propagationScopeController.scopes.isEmpty();
        if (propagationScopeController.scopeVisible != hasScopes) {
            propagationScopeController.scopeVisible = hasScopes;
            final Fragment listener = propagationScopeController.listener;
            if (listener != null) {
                ((PropagationScopeController.PropagationScopeFilterListener) listener).onScopeVisibilityChanged(hasScopes);
            }
        }
    }

    @Override
    public void onClear() {
        mEmptyView.setLoading(true);
        mEmptyView.setFilterVisible(propagationScopeController.isActive());
        final Uri quickFilterUri = ActivityPropagationFilterSettingsKt.appendToUri(propagationScopeController.filterSettings, data);
        final Bundle args = new Bundle();
        args.putParcelable("uri", quickFilterUri);
        // restartLoader discards loader 0's old args so the new filter URI is used; initLoader
        // would keep the existing loader.
        getLoaderManager().restartLoader(0, args, this);
    }

    @Override
    public void onScopeVisibilityChanged(boolean isVisible) {
        // When visible, the adapter gets the controller as its ContentVisibility; when hidden, it
        // gets absent. Then every row is redrawn.
        mAdapter.accountOptional = Optional.fromNullable(isVisible ? propagationScopeController : null);
        mAdapter.notifyDataSetChanged();
    }
}

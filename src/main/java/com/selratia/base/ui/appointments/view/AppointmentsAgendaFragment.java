/*
 * Shows one day's appointments as an agenda list and keeps its selection and edit state in step
 * with the hosting AppointmentsActivity. The day loader's results go to AgendaLoaderCallbacks,
 * which hands them to the AgendaListController and, on the first load for a new day, can preselect
 * an appointment for the details pane. The lifecycle order matters: onAttach stores the activity,
 * onCreate builds the controller and starts the day load, onCreateView inflates the list and empty
 * view, onViewCreated wires the controller to the list, and onActivityCreated starts the second
 * loader. Selection or edit-mode changes that arrive while the fragment is not visible are kept in
 * the pending fields and applied in onResume.
 */
package com.selratia.base.ui.appointments.view;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import app.agenda.AgendaActions;
import app.agenda.AgendaItem;
import app.onboarding.MultiCallback;
import app.agenda.AgendaListController;
import app.agenda2.AgendaItems;
import app.appointments.ui.AppointmentDialogFragmentBase;
import app.appointments.ui.InvitablesCallbacks;
import app.cards.DispatchingClickListener;
import com.google.common.base.Objects;
import app.sync4.CrossProcessSyncStorage;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.tasks.AgendaAdapter;
import loaders.QueryLoader;
import loadercallbacks.LoaderHelper;
import loaders.CursorQueryLoader;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionsUris;
import provider.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.model.PickedAppointmentInfo;
import com.selratia.base.ui.products.ProductDataSource;
import com.selratia.base.util.IntervalSortedSet;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.MultiColumnListView;
import com.selratia.base.widget.WeekView;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import optional.Absent;
import com.google.common.base.Functions;
import optional.Optional;
import optional.PresentOptional;

import org.joda.time.DateTime;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.RowListFunction;

public class AppointmentsAgendaFragment extends AppointmentDialogFragmentBase implements
        WeekView.OnTimeChangedListener,
        InvitablesCallbacks {

    /**
     * Both loaders are static, so every instance of this fragment shares them, and per-fragment
     * state reaches them only through the callbacks passed in.
     */
    public static final AppointmentsOnDayLoader APPOINTMENTS_ON_DAY_LOADER = new AppointmentsOnDayLoader();
    public static final SelectedAppointmentCursorLoader SELECTED_APPOINTMENT_LOADER = new SelectedAppointmentCursorLoader();

    /**
     * May be null, and then the day loader builds its URI with no date segment; set from
     * arguments, saved state or setSelectedDay.
     */
    public DateTime selectedDay;
    /**
     * Read from the arguments only on first creation, and cleared once a load for a new day has
     * been handled.
     */
    public boolean shouldPreselectAppointment;

    public final AppointmentsAgendaFragment.AgendaLoaderCallbacks loaderCallbacks = new AgendaLoaderCallbacks();
    public AgendaListController agendaAdapter;
    public MultiColumnListView listView;
    public View footerView;

    public EmptyViewController emptyViewHelper;

    public View floatingActionButton;

    /**
     * Day of the last load whose selection logic ran; comparing it with selectedDay tells a reload
     * of the same day apart from a load for a new day.
     */
    public DateTime lastLoadedDay;

    /**
     * Selection that arrived while the fragment was hidden; onResume applies it and then clears
     * it.
     */
    public Optional<Long> pendingItemId = (Optional<Long>) (Optional) Absent.INSTANCE;
    /**
     * Edit-mode change that arrived while the fragment was hidden; onResume applies it, so the
     * button and lock state match the last request.
     */
    public Optional<AppointmentsViewState.EditMode> pendingEditMode = (Optional<AppointmentsViewState.EditMode>) (Optional) Absent.INSTANCE;

    public AppointmentsActivity appointmentsActivity;

    public AgendaActions agendaActions;

    @Override
    public final void onCancel() {
        // While visible the list selection is cleared at once; otherwise any selection still
        // waiting for onResume is dropped so it is not applied later.
        if (this.isVisible()) {
            this.agendaAdapter.updateSelection(null);
        }
        else {
            this.pendingItemId = (Optional<Long>) (Optional) Absent.INSTANCE;
        }
    }

    @Override
    public final void onTimeChanged(DateTime dateTime) {
    }

    /**
     * Receives the day loader's results; it reaches the controller and empty view through the
     * outer fragment, so it relies on onCreate and onCreateView having run.
     */
    private final class AgendaLoaderCallbacks implements LoaderHelper.Callbacks<IntervalSortedSet<DateTime, AgendaItem>> {
        private AgendaLoaderCallbacks() {
        }

        @Override
        public final void onLoadFinished(Loader<IntervalSortedSet<DateTime, AgendaItem>> loader, IntervalSortedSet<DateTime, AgendaItem> data) {
            AgendaListController adapterWrapper = AppointmentsAgendaFragment.this.agendaAdapter;
            adapterWrapper.updateAgenda(data);
            AppointmentsAgendaFragment.this.emptyViewHelper.setLoading(false);

            // Objects.equal treats two nulls as equal, so a reload of the same day updates the
            // list but returns here. For example, the first load of day D sees lastLoadedDay null,
            // runs the code below and stores D, and later reloads of D stop here.
            if (Objects.equal(lastLoadedDay, selectedDay)) {
                return;
            }

            lastLoadedDay = selectedDay;

            // Preselect the first timed or all-day appointment of the newly loaded day.
            if (shouldPreselectAppointment) {
                if (lastLoadedDay != null) {
                    AgendaItem item = null;
                    // The controller's item list may be null, for example after onDestroyView
                    // cleared it, and then no item is picked.
                    ArrayList<AgendaItem> items = agendaAdapter.items;
                    if (items != null) {
                        Iterator<AgendaItem> it = items.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            AgendaItem item2 = it.next();
                            AgendaItem.ItemType itemType = item2.itemType;
                            AgendaItem.ItemType itemType2 = AgendaItem.ItemType.APPOINTMENT;
                            // Only the first item of type APPOINTMENT or ALL_DAY is chosen; items
                            // of any other type are skipped.
                            if (itemType != itemType2 && itemType != (itemType2 = AgendaItem.ItemType.ALL_DAY)) {
                            } else {
                                item = item2;
                                break;
                            }
                        }
                    }
                    if (item != null) {
                        AppointmentsAgendaFragment.this.agendaAdapter.updateSelection(item.appointmentId);
                        AppointmentsActivity activity = AppointmentsAgendaFragment.this.appointmentsActivity;
                        PickedAppointmentInfo pickedAppointmentInfo = new PickedAppointmentInfo(item.appointmentId);
                        // With the details pane visible the appointment opens at once. Otherwise
                        // any open details fragment is cancelled and the pick is stored on the
                        // activity as pendingAppointment.
                        if (activity.isDetailsPaneShown()) {
                            activity.showAppointment(pickedAppointmentInfo, true);
                        } else {
                            Fragment findFragmentByTag = activity.getPanes().detailsFragment;
                            if (findFragmentByTag != null) {
                                ((InvitablesCallbacks) findFragmentByTag).onCancel();
                            }
                            activity.pendingAppointment = pickedAppointmentInfo;
                        }
                    }
                } else {
                    shouldPreselectAppointment = true;
                }
                shouldPreselectAppointment = false;
            }
        }

        @Override
        public final void onLoaderReset(Loader<IntervalSortedSet<DateTime, AgendaItem>> loader) {
            AppointmentsAgendaFragment.this.agendaAdapter.updateAgenda(null);
        }

    }

    /**
     * Before the fragment is added this only stores the day, and onCreate later loads it; once
     * added, the day loader is restarted with the new day.
     */
    public final void setSelectedDay(DateTime selectedDay) {
        this.selectedDay = selectedDay;
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("weekViewDateOffset", selectedDay);
            APPOINTMENTS_ON_DAY_LOADER.restartLoader(this, bundle, this.loaderCallbacks);
        }
    }

    @Override
    public final void onOwnerSelected(long ownerId) {
        // A selection made while hidden is stored and applied in onResume, because the list may
        // not be showing yet.
        if (isVisible()) {
            agendaAdapter.updateSelection(ownerId);
        } else {
            pendingItemId = new PresentOptional<>(ownerId);
        }
    }

    @Override
    public final void onRetry() {
        // Leaves edit mode: shows the add button and unlocks the controller. When hidden it
        // records FINISH_EDIT_MODE so that onResume does the same.
        if (isVisible()) {
            floatingActionButton.setVisibility(View.VISIBLE);
            agendaAdapter.locked = false;
            pendingEditMode = (Optional<AppointmentsViewState.EditMode>) (Optional) Absent.INSTANCE;
        } else {
            pendingEditMode = Optional.of(AppointmentsViewState.EditMode.FINISH_EDIT_MODE);
        }
    }

    @Override
    public final void onDone() {
        // Enters edit mode, the reverse of onRetry: hides the add button and locks the controller,
        // or records START_EDIT_MODE when hidden.
        if (isVisible()) {
            floatingActionButton.setVisibility(View.GONE);
            agendaAdapter.locked = true;
            pendingEditMode = (Optional<AppointmentsViewState.EditMode>) (Optional) Absent.INSTANCE;
        } else {
            pendingEditMode = Optional.of(AppointmentsViewState.EditMode.START_EDIT_MODE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The second loader's cursor is handed to the controller as cursorSource, and on reset the
        // controller gets an empty Optional so it stops using a cursor that is no longer valid.
        SELECTED_APPOINTMENT_LOADER.initLoader(this, null, new LoaderHelper.Callbacks<Cursor>() {
            @Override
            public final void onLoaderReset(Loader<Cursor> loader) {
                agendaAdapter.cursorSource = Optional.fromNullable(null);
            }

            @Override
            public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                agendaAdapter.cursorSource = Optional.fromNullable(cursor);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 0 is acted on: its intent goes to
        // deleteAppointments. Any other code or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
                case 0:
                    agendaAdapter.actions.deleteAppointments(data);
                    return;

            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Rethrown with the context's description so the error shows which host activity was
            // wrong.
            appointmentsActivity = (AppointmentsActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be AppointmentsActivity");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // A day already given through setSelectedDay before creation wins over the argument.
            if (selectedDay == null) {
                selectedDay = (DateTime) requireArguments().getSerializable("extra_selected_day");
            }
            // Without this key the flag keeps its default of false.
            if (requireArguments().containsKey("should_preselect_appointment")) {
                shouldPreselectAppointment = requireArguments().getBoolean("should_preselect_appointment");
            }
        } else {
            // After recreation the saved day is used and the preselect argument is not read again.
            selectedDay = (DateTime) savedInstanceState.getSerializable("saved_selected_day");
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("weekViewDateOffset", selectedDay);
        Context context = requireActivity();
        boolean isLargeScreen = context.getResources().getBoolean(R.bool.is_large);
        // The controller must exist before the loader starts, since the load callbacks write into
        // it.
        agendaAdapter = new AgendaListController(this, isLargeScreen, agendaActions);
        APPOINTMENTS_ON_DAY_LOADER.restartLoader(this, bundle, this.loaderCallbacks);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda_list, container, false);

        View emptyView = view.findViewById(android.R.id.empty);
        ViewCompat.setNestedScrollingEnabled(emptyView, false);
        // Large screens use EmptyViewController; other screens use LongRunningOperationToolbar,
        // and only that case is registered and unregistered in onResume and onPause.
        if (com.selratia.base.util.ViewUtils.isLargeScreen(this.requireActivity())) {
            this.emptyViewHelper = new EmptyViewController(getActivity(), view, R.drawable.ic_material_calendar_add_72dp, R.string.empty_title_appointments, 0);
        } else {
            this.emptyViewHelper = new LongRunningOperationToolbar(getActivity(), view, R.drawable.ic_material_calendar_add_72dp, R.string.empty_title_appointments, 0);
        }
        listView = (MultiColumnListView) view.findViewById(android.R.id.list);
        listView.setEmptyView(emptyView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list is passed as parent so the footer gets matching layout params, but with false
        // it is not attached; onViewCreated adds it.
        footerView = inflater.inflate(R.layout.agenda_footer, this.listView, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Action mode is finished while the list is still wired. Clearing the listeners, the
        // adapter and the time-indicator callback afterwards keeps the controller from holding on
        // to the destroyed view or activity.
        agendaAdapter.finishActionMode();
        agendaAdapter.listView.setAdapter(null);
        agendaAdapter.listView.setOnItemClickListener(null);
        agendaAdapter.listView.setOnItemLongClickListener(null);
        agendaAdapter.handler.removeCallbacks(agendaAdapter.timeIndicatorRunnable);
        agendaAdapter.items = null;
        agendaAdapter.activity = null;
        agendaAdapter.selectedAdapter = null;
        agendaAdapter.adapter = null;
        agendaAdapter.pendingView = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the register call in onResume, under the same screen check.
        if (!com.selratia.base.util.ViewUtils.isLargeScreen(this.requireActivity())) {
            emptyViewHelper.unregister();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!com.selratia.base.util.ViewUtils.isLargeScreen(this.requireActivity())) {
            emptyViewHelper.register();
        }
        // Pending values are applied and cleared here, so each one takes effect only once.
        if (pendingItemId.isPresent()) {
            agendaAdapter.updateSelection(pendingItemId.get());
            pendingItemId = (Optional<Long>) (Optional) Absent.INSTANCE;
        }

        if (pendingEditMode.isPresent()) {
            // START_EDIT_MODE hides the button and locks the list, and FINISH_EDIT_MODE does the
            // reverse, as onDone and onRetry do when visible.
            boolean editing = pendingEditMode.get() == AppointmentsViewState.EditMode.START_EDIT_MODE;
            floatingActionButton.setVisibility(editing ? View.GONE : View.VISIBLE);
            agendaAdapter.locked = editing;
            pendingEditMode = (Optional<AppointmentsViewState.EditMode>) (Optional) Absent.INSTANCE;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("saved_selected_day", selectedDay);
        // Checked ids are saved only while an action mode is active; onViewStateRestored hands
        // them back to the controller as pendingCheckedIds.
        if (agendaAdapter.actionMode != null) {
            outState.putLongArray("checkedItemsIds", agendaAdapter.listView.getCheckedItemIds());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Added as not selectable, so the footer row cannot be picked.
        listView.addFooterView(footerView, null, false);
        agendaAdapter.pendingView = this;
        agendaAdapter.listView = listView;
        agendaAdapter.activity = requireActivity();
        // All-day items span two columns unless the screen is large.
        HashMap<Integer, Integer> columnSpans = new HashMap<>();
        if (!ViewUtils.isLargeScreen(agendaAdapter.activity)) {
            columnSpans.put(AgendaItem.ItemType.ALL_DAY.ordinal(), 2);
        }
        agendaAdapter.selectedAdapter = new AgendaAdapter(agendaAdapter.activity);
        agendaAdapter.adapter = new MultiColumnListView.MultiColumnListAdapter<>(agendaAdapter.activity, agendaAdapter.selectedAdapter, columnSpans);
        agendaAdapter.listView.setOnItemClickListener(agendaAdapter);
        agendaAdapter.listView.setOnItemLongClickListener(agendaAdapter);
        // Taps and long presses go to the controller's listeners instead of the list's own choice
        // handling.
        agendaAdapter.listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        agendaAdapter.listView.setAdapter(agendaAdapter.adapter);
        floatingActionButton = view.findViewById(R.id.floating_action_button);
        floatingActionButton.setOnClickListener(new DispatchingClickListener(26, this));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        // Present only when the saved state came from a session with an active action mode.
        if (savedInstanceState.containsKey("checkedItemsIds")) {
            agendaAdapter.pendingCheckedIds = savedInstanceState.getLongArray("checkedItemsIds");
        }
    }

    public static final class SelectedAppointmentCursorLoader extends LoaderHelper<Cursor> {
        SelectedAppointmentCursorLoader() {
            super(2);
        }

        @Override
        public final Loader<Cursor> createLoader(Context context, Bundle bundle) {
            // The appointments URI is wrapped by permissionsUriFor. The query adds no selection or
            // projection, and the list of dependent URIs is empty.
            Uri permissionsUri = PermissionsUris.permissionsUriFor(ProviderContract.Appointments.uri);
            ArrayList arrayList = new ArrayList();
            QueryBuilder from = new QueryBuilder(permissionsUri);
            // The identity function passes the cursor through unchanged to the callbacks set up in
            // onActivityCreated.
            return new CursorQueryLoader(context, from.build(), ImmutableList.copyOf(arrayList), new ResultFunction<>(Functions.identity()));
        }
    }

    public static final class AppointmentsOnDayLoader extends LoaderHelper<IntervalSortedSet<DateTime, AgendaItem>> {

        AppointmentsOnDayLoader() {
            super(1);
        }

        @Override
        public final Loader<IntervalSortedSet<DateTime, AgendaItem>> createLoader(Context context, Bundle bundle) {
            // The bundle must carry this key; it comes from onCreate or setSelectedDay and may
            // hold null.
            DateTime weekViewOffset = (DateTime) bundle.getSerializable("weekViewDateOffset");
            ModelRegistry.SingleUriBuilder uri = ProviderTables.uriBuilder.path("appointments_on_day");
            // With a day, the URI gains one more path segment, the day as printed by the
            // appointments dateFormatter; with null it ends at appointments_on_day.
            if (weekViewOffset != null) {
                uri = uri.path(ProviderContract.Appointments.dateFormatter.print(weekViewOffset));
            }
            Uri build = uri.build();
            ArrayList arrayList = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MultiCallback rowMapper = new MultiCallback(com.selratia.base.util.ModelRegistry.adapters, AgendaItem.class);
            // The selection and projection are empty builders, so the URI alone chooses the rows.
            // Each row is read into an AgendaItem.
            QueryParams queryParams = new QueryParams(build, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.args(), null, 9);
            // No dependent URIs are listed, so the loader is given only the query URI itself.
            ImmutableList<String> dependentUris = ImmutableList.copyOf(arrayList);
            RowListFunction sortingStrategy = new RowListFunction(rowMapper);
            ProductDataSource dataSource = new ProductDataSource(context, build, 3);
            return new QueryLoader(queryParams, dependentUris, new CrossProcessSyncStorage(sortingStrategy, new ResultFunction<>(dataSource))).build(context);
        }

    }
}

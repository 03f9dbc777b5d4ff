/*
 * Drives a screen for picking an appointment time slot: the host activity supplies a week strip
 * and a duration picker, and a filter fragment chooses whose calendars count. The loaders run in a
 * chain: owners (id 3), then calendar settings (id 0), then availability for the visible week (id
 * 1), then the merged slots (id 2). Each step stores its result in a fragment field and starts the
 * next step. The slots loader only runs once the duration, owners, settings and availability are
 * all non-null. Its result is indexed by day, and the slots for the selected day are shown in a
 * RecyclerView.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import app.loaders.VisitNotifier;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.agenda.SortComparator;
import app.filtering.loaders.FilterPredicate;

import account.QueryParams;

import app.helpers.ArrayUtils;

import app.adapters.DispatchFunction;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersLoader;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersSpec;
import com.selratia.base.ui.appointments.loaders.UserInfoResult;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SelectorFunction;
import com.selratia.base.widget.WeekView;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableMap;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.collect.Multimap;

import agenda.CursorRowMapper;
import agenda.DayEventsChecker;
import agenda.DividerItemDecoration;
import agenda.GroupedAppointments;
import agenda.ItemPredicate;
import agenda.MergeAvailabilityFunction;
import agenda.ResourceAvailabilityLoader;
import agenda.TimeSlotAdapter;
import agenda.TimeSlotFuxController;
import agenda.UserAvailabilityLoader;
import agenda.WeekViewProvider;

import app.contacts.details.EmptyStateObserver;

import provider.uris.CurrentUserTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.google.common.base.Functions;

import com.google.common.base.Joiner;
import optional.Optional;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.Weeks;

import app.tabs.ProgressAwareFragment;

import filters2.FilterCallbacks;

import app.ui.main.LongRunningOperationToolbar;

import loaders.QueryLoader;

/**
 * The host activity must implement both WeekViewProvider and TimeSlotPickView, because both are
 * cast from getActivity() without a check.
 */
public class TimeSlotPickerFragment extends ProgressAwareFragment implements WeekView.Listener, TimeSlotPickView.PickerListener, FilterCallbacks {
    private static final String INITIAL_SCROLL_PERFORMED = "initial_scroll_performed";
    private static final String OFFLINE_MESSAGE_SHOWN = "offline_message_shown";
    /**
     * These two flags are copied into the result intent in onActivityResult so the caller can tell
     * what changed while picking.
     */
    public boolean durationChanged;
    public boolean ownersFilterChanged;
    /**
     * Stays null until the first onRefresh or onClear; later values are compared with it to set
     * ownersFilterChanged.
     */
    public Uri filterUri;
    public TimeSlotFuxController presenter;
    public VisitNotifier snackbarHelper;
    public WeekView weekView;
    public TimeSlotAdapter actualAdapter;
    public ScrollState scrollState;
    public Duration slotDuration;
    public LongRunningOperationToolbar loadingView;
    public DayEventsChecker eventsScheduledProvider;
    /**
     * Set by the owners loader. A null value means no owners result has arrived yet, and the week
     * and settings callbacks use that to skip loading availability.
     */
    public Object owners;
    public List users;
    public Multimap<Long, UserAvailabilitySlot> eventsByUser;
    /**
     * Holds the slot list the adapter currently shows; updateSlots reads it as the previous
     * selection and replaces it with the merged list.
     */
    public ImmutableList selectedSlots = ImmutableList.of();
    /**
     * Compared with each new owners result to decide between reusing and restarting the settings
     * loader.
     */
    public ImmutableSet ownerIds = ImmutableSet.of();
    /**
     * Saved and restored across recreation so the offline snackbar appears at most once per screen
     * instance.
     */
    public boolean offlineMessageShown = false;

    @Override
    public final void onDaySelected(DateTime dateTime) {
        // Clears the old list so slots from the previous day are not merged into the new day's
        // list.
        this.selectedSlots = ImmutableList.of();
        updateSlots();
    }

    @Override
    public final void onWeekChanged(DateTime dateTime) {
        // Without an owners result, ownerIds is still empty, so the availability query is
        // deferred; the settings callback restarts it later.
        if (this.owners != null) {
            getLoaderManager().restartLoader(1, null, new EventsLoaderCallbacks());
        }
    }

    @Override
    public final void onRefresh() {
        FragmentActivity activity = getActivity();
        // Stripped of any filtering, the URI would be the plain CurrentUserTable URI;
        // buildOwnersSpec treats that value as "no filter".
        Uri filteredUri = FilteringFragment.findOrCreate(Collections.singleton(activity.getSupportFragmentManager()), activity.getSupportFragmentManager(), activity, activity.getIntent()).toFilteredUri(CurrentUserTable.CONTENT_URI);
        if (this.filterUri != null && !this.filterUri.equals(filteredUri)) {
            this.ownersFilterChanged = true;
        }
        this.filterUri = filteredUri;
        // initLoader reuses an existing owners loader and delivers its last result, so a refresh
        // without a filter change does not query again.
        getLoaderManager().initLoader(3, getArguments(), new OwnersLoaderCallbacks());
    }

    @Override
    public final EmptyViewController getProgressController() {
        return this.loadingView;
    }

    @Override
    public final void handleResult(Object result) {
        // The week view reads this multimap through the shared DayEventsChecker, so the refresh
        // has to come after the assignment.
        this.eventsScheduledProvider.eventsByDay = (Multimap) result;
        this.weekView.refresh();
        updateSlots();
        ScrollState scrollState = this.scrollState;
        ImmutableList slots = this.selectedSlots;
        Optional<DateTime> startDate = scrollState.startDate;
        // Scroll once to the last slot that does not lie after the requested start date.
        if (startDate.isPresent() && !scrollState.initialScrollPerformed) {
            if (slots.size() > 1) {
                if (((GroupedAppointments) slots.get(0)).key.getStart().isBefore(startDate.get())) {
                    for (int i = slots.size() - 1; i >= 0; i--) {
                        if (!((GroupedAppointments) slots.get(i)).key.getStart().isAfter(startDate.get())) {
                            scrollState.layoutManager.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        }
        // Set even when no scroll happened, so later results never move the list the user is
        // already looking at.
        scrollState.initialScrollPerformed = true;
        TimeSlotFuxController timeSlotFuxController = this.presenter;
        timeSlotFuxController.usersLoaded = true;
        timeSlotFuxController.showFirstSlide();
    }

    public final void updateSlots() {
        // Only the selected day's entries that pass FilterPredicate(29) become candidate slots.
        Collection daySlots = Collections2.filter(this.eventsScheduledProvider.eventsByDay.get(this.weekView.getSelectedDay()), new FilterPredicate(29));
        SelectorFunction order = GroupedAppointments.ORDER;
        // Guava's uniqueIndex throws IllegalArgumentException if two slots produce the same ORDER
        // key, so each key must be unique within a day and within the previous list.
        ImmutableMap dayIndex = Maps.uniqueIndex(daySlots, order);
        ImmutableMap selectedIndex = Maps.uniqueIndex(this.selectedSlots, order);
        // Example: a previous list with keys A and B and new day data with B and C gives the union
        // A, B, C. Each key is passed to MergeAvailabilityFunction with both indexes, and the
        // results are sorted by SortComparator(10).
        this.selectedSlots = FluentIterable.from(Sets.union(dayIndex.keySet(), selectedIndex.keySet())).transform(new MergeAvailabilityFunction(selectedIndex, dayIndex)).toSortedList(new SortComparator(10));
        TimeSlotAdapter adapter = this.actualAdapter;
        adapter.items = this.selectedSlots;
        adapter.notifyDataSetChanged();
    }

    public final AppointmentPotentialOwnersSpec buildOwnersSpec() {
        AppointmentPotentialOwnersSpec appointmentPotentialOwnersSpec = (AppointmentPotentialOwnersSpec) getArguments().getParcelable("appointment_potential_owners_spec");
        // Without a filter, the spec from the arguments is used as it is; otherwise it is narrowed
        // to the owners matching the filter. This relies on filterUri having been set by onRefresh
        // or onClear before the owners loader runs.
        return !CurrentUserTable.CONTENT_URI.equals(this.filterUri) ? appointmentPotentialOwnersSpec.intersect(AppointmentPotentialOwnersSpec.create(this.filterUri)) : appointmentPotentialOwnersSpec;
    }

    public final void maybeLoadSlots() {
        // Each of the four inputs arrives from a different callback in any order, so the check
        // runs after each one and the loader only starts once all four are set.
        if (this.slotDuration != null && this.owners != null && this.users != null && this.eventsByUser != null) {
            getLoaderManager().restartLoader(2, null, new SlotsLoaderCallbacks());
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        (this.weekView = ((WeekViewProvider) getActivity()).getWeekView()).setEventsScheduledProvider(this.eventsScheduledProvider);
        this.weekView.addListener(this);
        TimeSlotPickView timeSlotPickView = (TimeSlotPickView) getActivity();
        this.slotDuration = timeSlotPickView.getSelectedDuration();
        timeSlotPickView.setListener(this);
        FragmentActivity activity = getActivity();
        // Registering as a filter listener is what later triggers onRefresh and onClear, which
        // start the loader chain.
        FilteringFragment.findOrCreate(Collections.singleton(activity.getSupportFragmentManager()), activity.getSupportFragmentManager(), activity, activity.getIntent()).addListener(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the only one handled. The picked slot is passed on together with the
        // two change flags, and the activity then closes with RESULT_OK.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Intent result = TimeSlotPickResult.fromIntent(data).toIntent();
            result.putExtra("appointment_duration_changed", this.durationChanged);
            result.putExtra("appointment_owners_filter_changed", this.ownersFilterChanged);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ApplicationComponentImpl applicationComponent = BaseApplication.activityComponent(getActivity()).appComponent;
        this.presenter = applicationComponent.timeSlotFuxControllerProvider.get();
        this.snackbarHelper = new VisitNotifier(applicationComponent.getContext(), 6);
        // The scroll flag is not restored here; ScrollState reads it from the same bundle in
        // onViewCreated.
        if (bundle != null) {
            this.offlineMessageShown = bundle.getBoolean(OFFLINE_MESSAGE_SHOWN, false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_pick_time_slot, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        TimeSlotFuxController timeSlotFuxController = this.presenter;
        // Drops the presenter's reference to this view's RecyclerView so the presenter no longer
        // holds the destroyed view.
        timeSlotFuxController.usersList = null;
        timeSlotFuxController.usersLoaded = false;
        timeSlotFuxController.showFirstSlide();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.loadingView.unregister();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.loadingView.register();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ScrollState scrollState = this.scrollState;
        // scrollState is only created in onViewCreated, so it may still be null if state is saved
        // before the view exists.
        if (scrollState != null) {
            bundle.putBoolean(INITIAL_SCROLL_PERFORMED, scrollState.initialScrollPerformed);
        }
        bundle.putBoolean(OFFLINE_MESSAGE_SHOWN, this.offlineMessageShown);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // If any shown slot matches ItemPredicate(0), the whole list is cleared and rebuilt from
        // the current day data.
        if (ArrayUtils.anyMatch(this.selectedSlots, new ItemPredicate(0))) {
            this.selectedSlots = ImmutableList.of();
            updateSlots();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        DateTime dateTime;
        this.weekView = (WeekView) view.findViewById(R.id.agenda_week_view);
        this.loadingView = new LongRunningOperationToolbar(getActivity(), view.findViewById(R.id.list_root), Integer.valueOf(R.drawable.ic_material_calendar_empty_72dp), R.string.empty_title_slot_picker, 0);
        RecyclerView slotsList = (RecyclerView) view.findViewById(R.id.recycler_list);
        slotsList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        slotsList.setLayoutManager(linearLayoutManager);
        slotsList.addItemDecoration(new DividerItemDecoration(getContext()));
        slotsList.setAdapter(this.actualAdapter = new TimeSlotAdapter(getActivity(), this, this));
        // The empty state follows the adapter's own items, so it updates on every
        // notifyDataSetChanged from updateSlots.
        this.actualAdapter.registerAdapterDataObserver(new EmptyStateObserver(slotsList, this.loadingView) {
            @Override
            public final boolean isEmpty2() {
                return TimeSlotPickerFragment.this.actualAdapter.items.isEmpty();
            }
        });
        DayEventsChecker dayEventsChecker = new DayEventsChecker();
        // Starts with an empty multimap so the week view and updateSlots can read it before the
        // first slots result arrives.
        dayEventsChecker.eventsByDay = ImmutableListMultimap.of();
        this.eventsScheduledProvider = dayEventsChecker;
        // start_date is read as epoch milliseconds. When it is absent, the Optional in ScrollState
        // is empty and no initial scroll happens.
        if (getArguments().containsKey("start_date")) {
            dateTime = new DateTime(getArguments().getLong("start_date"));
        } else {
            dateTime = null;
        }
        this.scrollState = new ScrollState(linearLayoutManager, dateTime, bundle);
        TimeSlotFuxController timeSlotFuxController = this.presenter;
        timeSlotFuxController.usersList = slotsList;
        timeSlotFuxController.usersLoaded = timeSlotFuxController.usersLoaded;
        timeSlotFuxController.showFirstSlide();
    }

    @Override
    public final void onClear() {
        FragmentActivity activity = getActivity();
        // Uses the same filter check as onRefresh, but restartLoader forces a new owners query and
        // the previous selection is discarded.
        Uri filteredUri = FilteringFragment.findOrCreate(Collections.singleton(activity.getSupportFragmentManager()), activity.getSupportFragmentManager(), activity, activity.getIntent()).toFilteredUri(CurrentUserTable.CONTENT_URI);
        if (this.filterUri != null && !this.filterUri.equals(filteredUri)) {
            this.ownersFilterChanged = true;
        }
        this.filterUri = filteredUri;
        this.selectedSlots = ImmutableList.of();
        getLoaderManager().restartLoader(3, getArguments(), new OwnersLoaderCallbacks());
    }

    /**
     * Keeps the one-time scroll target together with the layout manager that performs the scroll;
     * the flag survives recreation through the saved bundle.
     */
    public static final class ScrollState {
        public final LinearLayoutManager layoutManager;
        public final Optional<DateTime> startDate;
        public boolean initialScrollPerformed;

        public ScrollState(LinearLayoutManager linearLayoutManager, DateTime dateTime, Bundle bundle) {
            this.layoutManager = linearLayoutManager;
            this.startDate = Optional.fromNullable(dateTime);
            this.initialScrollPerformed = bundle != null && bundle.getBoolean(INITIAL_SCROLL_PERFORMED);
        }
    }

    public final class EventsLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<ImmutableListMultimap<Long, UserAvailabilitySlot>> {
        @Override
        public final androidx.loader.content.Loader<ImmutableListMultimap<Long, UserAvailabilitySlot>> onCreateLoader(int i, Bundle bundle) {
            TimeSlotPickerFragment fragment = TimeSlotPickerFragment.this;
            FragmentActivity activity = fragment.getActivity();
            ImmutableSet ownerIds = fragment.ownerIds;
            // Covers seven days from the selected week's start.
            Interval interval = new Interval(fragment.weekView.getSelectedWeek(), Weeks.ONE);
            // Within the current week, leave out the part that has already passed.
            if (interval.containsNow()) {
                // Example: for a week from Monday 00:00 to the next Monday, opened on Wednesday at
                // 15:00, the interval becomes Wednesday 00:00 to the next Monday.
                interval = interval.withStartMillis(new DateTime().withTimeAtStartOfDay().getMillis());
            }
            // The selected day is requested as its own interval, next to the week interval.
            Interval interval2 = new Interval(fragment.weekView.getSelectedDay(), Days.ONE);
            return new UserAvailabilityLoader(activity, ownerIds, new Interval[]{interval, interval2});
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader<ImmutableListMultimap<Long, UserAvailabilitySlot>> loader, ImmutableListMultimap<Long, UserAvailabilitySlot> y2_2Var) {
            TimeSlotPickerFragment.this.eventsByUser = y2_2Var;
            // Availability is the last input for the slots loader in the normal chain, so its
            // arrival usually triggers the slots load.
            TimeSlotPickerFragment.this.maybeLoadSlots();
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader<ImmutableListMultimap<Long, UserAvailabilitySlot>> loader) {
        }
    }

    public final class OwnersLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<UserInfoResult> {
        @Override
        public final androidx.loader.content.Loader<UserInfoResult> onCreateLoader(int i, Bundle bundle) {
            // The loading state is turned on here, at the start of the chain, before the owners
            // query.
            TimeSlotPickerFragment.this.loadingView.setLoading(true);
            return new AppointmentPotentialOwnersLoader(TimeSlotPickerFragment.this.getContext(), TimeSlotPickerFragment.this.buildOwnersSpec());
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader<UserInfoResult> loader, UserInfoResult userInfoResult) {
            Object userInfo = userInfoResult.userInfo;
            TimeSlotPickerFragment fragment = TimeSlotPickerFragment.this;
            fragment.owners = userInfo;
            // Each owner is mapped to an id with ValueMapper(17), and the set is compared with the
            // ids from the previous result.
            ImmutableSet ids = FluentIterable.from((Iterable) userInfo).transform(new ValueMapper(17)).toSet();
            if (fragment.ownerIds.equals(ids)) {
                // With unchanged ids, initLoader keeps the existing settings result instead of
                // querying again; changed ids force a new query.
                fragment.getLoaderManager().initLoader(0, fragment.getArguments(), fragment.new UsersLoaderCallbacks());
            } else {
                fragment.ownerIds = ids;
                fragment.getLoaderManager().restartLoader(0, fragment.getArguments(), fragment.new UsersLoaderCallbacks());
            }
            // The offline notice is shown only when the owners came from the offline fallback, and
            // only once per screen instance.
            if (userInfoResult.offlineFallbackData && !fragment.offlineMessageShown) {
                Activity activity = fragment.requireActivity();
                VisitNotifier.showSnackbar(activity.findViewById(R.id.content_frame), fragment.snackbarHelper.context.getString(R.string.offline_users_picker), activity.findViewById(R.id.settings_bar));
                fragment.offlineMessageShown = true;
            }
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader<UserInfoResult> loader) {
        }
    }

    public final class SlotsLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<ImmutableListMultimap<DateTime, GroupedAppointments>> {
        @Override
        public final androidx.loader.content.Loader<ImmutableListMultimap<DateTime, GroupedAppointments>> onCreateLoader(int i, Bundle bundle) {
            TimeSlotPickerFragment fragment = TimeSlotPickerFragment.this;
            // owners and users are cast to Collection here; maybeLoadSlots has already ensured
            // that neither is null.
            return new ResourceAvailabilityLoader(fragment.getContext(), fragment.slotDuration, (Collection) fragment.owners, (Collection) fragment.users, fragment.eventsByUser);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader<ImmutableListMultimap<DateTime, GroupedAppointments>> loader, ImmutableListMultimap<DateTime, GroupedAppointments> y2_2Var) {
            TimeSlotPickerFragment.this.handleResult(y2_2Var);
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader<ImmutableListMultimap<DateTime, GroupedAppointments>> loader) {
        }
    }

    public final class UsersLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<List<CalendarSettings>> {
        @Override
        public final androidx.loader.content.Loader<List<CalendarSettings>> onCreateLoader(int i, Bundle bundle) {
            Uri uri = ProviderContract.CalendarSettingsTable.CONTENT_URI;
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            TimeSlotPickerFragment fragment = TimeSlotPickerFragment.this;
            // The owner ids are joined straight into the SQL text, for example ids 4 and 7 give
            // "user_id IN (4,7)"; no selection arguments are bound for them.
            selection.where("user_id" + " IN (" + Joiner.on(",").join(Collections2.transform(fragment.ownerIds, Functions.toStringFunction())) + ")");
            return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(DispatchFunction.newBinding(ModelRegistry.adapters, ModelRegistry.adapters, CalendarSettings.class))).build(fragment.getContext());
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader<List<CalendarSettings>> loader, List<CalendarSettings> list) {
            TimeSlotPickerFragment fragment = TimeSlotPickerFragment.this;
            fragment.users = list;
            TimeSlotPickView timeSlotPickView = (TimeSlotPickView) fragment.getActivity();
            ImmutableList durations;
            if (list.isEmpty()) {
                // With no calendar settings rows, the picker falls back to three fixed choices: 30
                // minutes, 1 hour and 2 hours.
                durations = ImmutableList.of(Duration.standardMinutes(30L), Duration.standardHours(1L), Duration.standardHours(2L));
            } else {
                FluentIterable settingsDurations = FluentIterable.from(list).transformAndConcat(new CursorRowMapper(3));
                // The durations from all settings rows are combined, and the natural-order sorted
                // set removes duplicates. For example, rows offering {60, 30} and {30, 120}
                // minutes give 30, 60 and 120.
                durations = settingsDurations.toSortedSet(Ordering.natural()).asList();
            }
            timeSlotPickView.setDurations(durations);
            // New settings can change the available durations, so availability is reloaded. This
            // reload is skipped if no owners result has been stored yet.
            if (fragment.owners != null) {
                fragment.getLoaderManager().restartLoader(1, null, fragment.new EventsLoaderCallbacks());
            }
        }

        @Override
        public final void onLoaderReset(androidx.loader.content.Loader<List<CalendarSettings>> loader) {
        }
    }
}

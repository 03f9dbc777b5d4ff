/*
 * Runs the time slot picking screen: a week header with a day picker, a duration chooser, an
 * ownership filter label, a settings bar, and TimeSlotPickerFragment in the content frame. As
 * TimeSlotPickView, it takes durations and the listener that DurationPickerPresenter notifies on
 * each duration change. Dialog results with request code 1 go to the duration presenter, and
 * activity result 127 carries a new ownership filter. The filter listener and the settings bar
 * controller are attached in onStart and detached in onStop. The duration list and the selection
 * survive recreation through the saved bundle.
 */
package com.selratia.base.ui.appointments.pickers.timeslotpicker;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session.PreferenceFile;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilteringFragment;
import com.selratia.base.filtering.model.ownership.teams.TeamInitialOwnershipFilterValueProvider;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersSpec;
import com.selratia.base.util.SelectorFunction;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.widget.WeekView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import app.filters.TeamIdLookup;

import agenda.AgendaHeader;
import agenda.AppBarOffsetListener;
import agenda.CursorRowMapper;
import agenda.HiltBaseActivity;
import agenda.OwnershipFilterLabelPresenter;
import agenda.TimeSlotFuxController;
import agenda.TitleDateListener;
import agenda.WeekViewProvider;

import app.cards.DispatchingClickListener;
import lambdas.DispatchingPredicate;

import com.google.common.collect.Iterables;

import app.contacts.dialog.DialogResultListener;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TimeSlotPickActivity extends HiltBaseActivity implements WeekViewProvider, TimeSlotPickView, DialogResultListener {
    public static final int DEFAULT_VALUE;
    public AgendaHeader weekHeader;
    public DurationPickerPresenter durationPicker;
    public OwnershipFilterLabelPresenter usersFilter;
    /**
     * Not assigned in this class, yet onCreate, onStart, onStop and onDestroy all use it, so it
     * must be set before onCreate runs.
     */
    public TimeSlotFuxController settingsBarController;
    /**
     * Not assigned in this class; it is passed as is to the ownership filter label presenter.
     */
    public TeamIdLookup usersFilterNavigator;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void setListener(TimeSlotPickView.PickerListener pickerListener) {
        DurationPickerPresenter durationPickerPresenter = durationPicker;
        // Because of the cast, any listener other than a TimeSlotPickerFragment throws
        // ClassCastException.
        durationPickerPresenter.targetFragment = (TimeSlotPickerFragment) pickerListener;
    }

    @Override
    public final void setDurations(List<Duration> list) {
        DurationPickerPresenter durationPickerPresenter = durationPicker;
        // The list must itself be an AbstractCollection, or the cast throws.
        durationPickerPresenter.durations = (AbstractCollection) list;
        Duration duration = durationPickerPresenter.selectedDuration;
        // A selection that is still offered is kept, so a new duration list does not reset the
        // user's choice.
        if (duration == null || !list.contains(duration)) {
            // With no initial duration, the first entry is chosen, which throws on an empty list.
            // Otherwise the first entry accepted by the predicate built on the presenter is
            // chosen, falling back to the last entry. Each path goes through selectDuration, which
            // notifies the fragment.
            durationPickerPresenter.selectDuration(durationPickerPresenter.initialDuration == null ? (Duration) ((List) durationPickerPresenter.durations).get(0) : (Duration) Iterables.tryFind(durationPickerPresenter.durations, new DispatchingPredicate(20, durationPickerPresenter)).or((Duration) Iterables.getLast(durationPickerPresenter.durations)));
        }
    }

    @Override
    public final Duration getSelectedDuration() {
        return durationPicker.selectedDuration;
    }

    @Override
    public final WeekView getWeekView() {
        return weekHeader.weekView;
    }

    @Override
    public final void onDialogResult(int requestCode, Intent intent) {
        // Results with other request codes are ignored.
        if (requestCode == 1) {
            durationPicker.onDialogResult(requestCode, intent);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_pick_time_slot;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 127: result of the users filter screen
        if (requestCode == 127) {
            OwnershipFilterLabelPresenter ownershipFilterLabelPresenter = usersFilter;
            // Throws NullPointerException if onCreate has not yet built the filter presenter.
            ownershipFilterLabelPresenter.getClass();
            // A null intent or a missing filter extra leaves the current filter unchanged.
            ActionBarFilter parcelableExtra = intent == null ? null : (ActionBarFilter) intent.getParcelableExtra("result_action_bar_filter");
            if (parcelableExtra == null) {
                return;
            }
            FilteringFragment filter = ownershipFilterLabelPresenter.filter;
            ImmutableList filters = ImmutableList.of(parcelableExtra);
            // Before the filtering fragment has loaded, the filter is queued in pendingFilters
            // instead of being applied.
            if (filter.loaded) {
                filter.filterSyncer.applyFilters(filters, true);
            } else {
                filter.pendingFilters.addAll(filters);
            }
        } else {
            // Every other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        AgendaHeader agendaHeader = new AgendaHeader(appBarLayout);
        this.weekHeader = agendaHeader;
        WeekView weekView = agendaHeader.weekView;
        weekView.setSelectedDayAlwaysInVisibleWeek(false);
        weekView.addListener(new TitleDateListener(agendaHeader));
        AppBarLayout appBarLayout2 = agendaHeader.appBar;
        appBarLayout2.findViewById(R.id.toolbar_title_container).setOnClickListener(new DispatchingClickListener(19, agendaHeader));
        appBarLayout2.addOnOffsetChangedListener(new AppBarOffsetListener(agendaHeader));
        TextView textView = (TextView) findViewById(R.id.appointment_duration);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Duration initialDuration;
        // The initial duration is the span in milliseconds between the "start_date" and "end_date"
        // extras. For example, 09:00 to 10:30 gives 5,400,000 ms, which setDurations then uses to
        // choose the first selection.
        if (getIntent().hasExtra("start_date")) {
            BaseBundle extras = getIntent().getExtras();
            long startDate = extras.getLong("start_date");
            long endDate = extras.getLong("end_date");
            initialDuration = new Duration(startDate, endDate);
        } else {
            initialDuration = null;
        }
        DurationPickerPresenter durationPickerPresenter = new DurationPickerPresenter(textView, supportFragmentManager, initialDuration);
        this.durationPicker = durationPickerPresenter;
        // Restores what onSaveInstanceState wrote. The integer list is mapped back to Durations,
        // and the saved milliseconds must equal one of them or selectDuration's check fails. The
        // fragment is not registered yet, so this only sets the text.
        if (bundle != null && bundle.containsKey("durations")) {
            ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList("durations");
            integerArrayList.getClass();
            durationPickerPresenter.durations = (AbstractCollection) Lists.transform(integerArrayList, new CursorRowMapper(0));
            durationPickerPresenter.selectDuration(new Duration(bundle.getLong("selected_duration")));
        }
        durationPickerPresenter.durationText.setOnClickListener(new DurationClickListener(durationPickerPresenter));
        TextView textView2 = (TextView) findViewById(R.id.appointment_users_filter);
        OwnershipFilterVisibleUsersProvider filterVisibleUsersProvider = null;
        if (getIntent().hasExtra("appointment_potential_owners_spec")) {
            AppointmentPotentialOwnersSpec parcelableExtra = getIntent().getParcelableExtra("appointment_potential_owners_spec");
            if (parcelableExtra != null) {
                filterVisibleUsersProvider = new OwnershipFilterVisibleUsersProvider(parcelableExtra);
            }
        }
        // The visible users provider is null when the intent carries no potential owners spec.
        OwnershipFilterLabelPresenter ownershipFilterLabelPresenter = new OwnershipFilterLabelPresenter(textView2, this, filterVisibleUsersProvider, this.usersFilterNavigator);
        this.usersFilter = ownershipFilterLabelPresenter;
        Intent putExtra = new Intent().putExtra("arg_content_type", ProviderContract.ContactSearchUris.CONTENT_TYPE);
        Bundle bundle2 = new Bundle();
        // A default value provider seeded with the current user's id is added only when the filter
        // preferences hold no entry for this content type.
        if (!PreferenceFile.FILTERS.getPreferences(this).contains(ProviderContract.ContactSearchUris.CONTENT_TYPE)) {
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            bundle2.putParcelable("default_value_provider", new TeamInitialOwnershipFilterValueProvider(SessionPreferences.getCurrentUserId()));
        }
        // The visible users provider goes into the filter arguments only when a spec was supplied.
        if (filterVisibleUsersProvider != null) {
            bundle2.putParcelable("visible_users_provider", filterVisibleUsersProvider);
        }
        putExtra.putExtra("arg_filter_arguments", bundle2);
        // An existing filtering fragment in the fragment manager is reused; otherwise one is
        // created with the arguments built above.
        ownershipFilterLabelPresenter.filter = FilteringFragment.findOrCreate(Collections.singleton(getSupportFragmentManager()), getSupportFragmentManager(), this, putExtra);
        textView2.setOnClickListener(new DispatchingClickListener(20, ownershipFilterLabelPresenter));
        TimeSlotFuxController timeSlotFuxController = this.settingsBarController;
        timeSlotFuxController.anchorView = findViewById(R.id.settings_bar);
        timeSlotFuxController.showFirstSlide();
        // On first creation only, the selected day is the later of "start_date" and now, so a
        // start date of yesterday opens on today. The picker fragment is added only here because
        // the fragment manager restores it on recreation.
        if (bundle == null) {
            long currentTimeMillis = System.currentTimeMillis();
            long longExtra = getIntent().getLongExtra("start_date", currentTimeMillis);
            AgendaHeader agendaHeader2 = this.weekHeader;
            if (longExtra <= currentTimeMillis) {
                longExtra = currentTimeMillis;
            }
            agendaHeader2.weekView.setSelectedDay(new DateTime(longExtra));
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            Fragment timeSlotPickerFragment = new TimeSlotPickerFragment();
            timeSlotPickerFragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
            transaction.add(R.id.content_frame, timeSlotPickerFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TimeSlotFuxController timeSlotFuxController = this.settingsBarController;
        // Clearing the anchor drops the controller's reference to this activity's settings bar
        // view.
        timeSlotFuxController.anchorView = null;
        timeSlotFuxController.showFirstSlide();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        DurationPickerPresenter durationPickerPresenter = durationPicker;
        // Nothing is saved until a duration is selected, so onCreate restores only when both keys
        // were written together.
        if (durationPickerPresenter.selectedDuration != null) {
            // Uses the same integer encoding as the dialog's request bundle; onCreate decodes it
            // again.
            bundle.putIntegerArrayList("durations", new ArrayList<>(Lists.transform((List) durationPickerPresenter.durations, new SelectorFunction(29))));
            bundle.putLong("selected_duration", durationPickerPresenter.selectedDuration.getMillis());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        OwnershipFilterLabelPresenter ownershipFilterLabelPresenter = usersFilter;
        // The filter presenter listens only between onStart and onStop, and onStop removes this
        // same instance.
        ownershipFilterLabelPresenter.filter.addListener(ownershipFilterLabelPresenter);
        TimeSlotFuxController timeSlotFuxController = this.settingsBarController;
        // The controller holds the activity only while it is started; onStop clears it again.
        timeSlotFuxController.activity = this;
        timeSlotFuxController.showFirstSlide();
    }

    @Override
    public final void onStop() {
        super.onStop();
        OwnershipFilterLabelPresenter ownershipFilterLabelPresenter = usersFilter;
        ownershipFilterLabelPresenter.filter.listeners.remove(ownershipFilterLabelPresenter);
        TimeSlotFuxController timeSlotFuxController = this.settingsBarController;
        timeSlotFuxController.activity = null;
        timeSlotFuxController.showFirstSlide();
    }
}

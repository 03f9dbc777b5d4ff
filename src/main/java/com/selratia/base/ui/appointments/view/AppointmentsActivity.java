package com.selratia.base.ui.appointments.view;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import agenda.AgendaHeader;
import agenda.AppBarOffsetListener;
import agenda.TitleDateListener;

import app.cards.DispatchingClickListener;

import app.analytics.GatheringReporter;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.ui.appointments.model.PickedAppointmentInfo;
import com.selratia.base.util.ScreenSizeHelper;
import com.selratia.base.widget.WeekView;
import com.google.android.material.appbar.AppBarLayout;

import org.joda.time.DateTime;

/**
 * The appointments screen: the agenda list, and on layouts that hold a details container the
 * picked appointment beside it. A pick made while the details pane is not shown is parked in
 * pendingAppointment and shown once the pane is there.
 */
public final class AppointmentsActivity extends Hilt_AppointmentsActivity {
    public static final int REQUEST_CODE = 0;
    public static final String DETAILS_TAG = "details";

    public GatheringReporter interactions;
    public ScreenSizeHelper deviceInfo;
    public PickedAppointmentInfo pendingAppointment;
    public AgendaHeader weekHeader;

    /** What a fragment shown in the details pane is doing. */
    public enum Mode {
        VIEW
    }

    /** Implemented by the fragments of the details pane. */
    public interface ModeProvider {
        Mode getMode();
    }

    /** The fragments currently held by the screen's panes. */
    public static final class Panes {
        public final Fragment detailsFragment;

        public Panes(Fragment detailsFragment) {
            this.detailsFragment = detailsFragment;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.appointments_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app bar holds the week view, set up as on the time slot picker; a picked day is
        // handed to the agenda list.
        AgendaHeader agendaHeader = new AgendaHeader((AppBarLayout) findViewById(R.id.app_bar));
        this.weekHeader = agendaHeader;
        WeekView weekView = agendaHeader.weekView;
        weekView.addListener(new TitleDateListener(agendaHeader));
        weekView.addListener(new WeekView.Listener() {
            @Override
            public void onDaySelected(DateTime day) {
                Fragment listFragment = getSupportFragmentManager().findFragmentById(R.id.list_container);
                if (listFragment instanceof AppointmentsAgendaFragment) {
                    ((AppointmentsAgendaFragment) listFragment).setSelectedDay(day);
                }
            }

            @Override
            public void onWeekChanged(DateTime week) {
            }
        });
        agendaHeader.appBar.findViewById(R.id.toolbar_title_container).setOnClickListener(new DispatchingClickListener(19, agendaHeader));
        agendaHeader.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(agendaHeader));
        if (savedInstanceState == null) {
            DateTime today = new DateTime();
            weekView.setSelectedDay(today);
            // The agenda opens on today; with a details pane beside it, its first appointment is
            // picked so the pane is not empty.
            Bundle arguments = intentToFragmentArguments(getIntent());
            arguments.putSerializable("extra_selected_day", today);
            arguments.putBoolean("should_preselect_appointment", isDetailsPaneShown());
            Fragment agendaFragment = new AppointmentsAgendaFragment();
            agendaFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container, agendaFragment, null).commit();
            // An appointment's item uri (a notification's or a feed item's VIEW) opens its view over the agenda.
            if ("vnd.android.cursor.item/vnd.pipejump.appointments".equals(getIntent().resolveType(this))) {
                showAppointment(new PickedAppointmentInfo(ContentUris.parseId(getIntent().getData())), false);
            }
        } else {
            pendingAppointment = savedInstanceState.getParcelable("pending_appointment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingAppointment != null && isDetailsPaneShown()) {
            showAppointment(pendingAppointment, false);
            pendingAppointment = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pending_appointment", pendingAppointment);
    }

    /**
     * Selects the day in the week view, which hands it on to the agenda list; expandHeader also
     * opens the app bar so the week view shows it.
     */
    public void showDate(DateTime day, boolean expandHeader) {
        weekHeader.weekView.setSelectedDay(day);
        if (expandHeader) {
            weekHeader.expanded = true;
            weekHeader.appBar.setExpanded(true);
        }
    }

    /** True when the layout holds a details container beside the list. */
    public boolean isDetailsPaneShown() {
        return findViewById(R.id.details_container) != null;
    }

    public Panes getPanes() {
        return new Panes(getSupportFragmentManager().findFragmentByTag(DETAILS_TAG));
    }

    public ScreenSizeHelper getScreenSizeHelper() {
        return deviceInfo;
    }

    /**
     * Shows the picked appointment in the details pane. allowStateLoss is set by callers that
     * pick from a load or paging callback, which can run after the state was saved.
     */
    public void showAppointment(PickedAppointmentInfo info, boolean allowStateLoss) {
        Uri uri = ProviderContract.AppointmentUris.buildUri(info.getAppointmentId());
        Bundle arguments = new Bundle();
        arguments.putParcelable("_uri", uri);
        Fragment fragment = new AppointmentViewFragment();
        fragment.setArguments(arguments);
        showFragment(fragment, allowStateLoss);
    }

    /** Called by the details fragment once its appointment is loaded. */
    public void showAppointment(ComplexAppointment appointment) {
        setTitle(appointment.getTitle());
    }

    /**
     * Puts the fragment in the details pane. Without a details pane it takes the list's place
     * and goes on the back stack, so going back returns to the list.
     */
    public void showFragment(Fragment fragment, boolean allowStateLoss) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isDetailsPaneShown()) {
            transaction.replace(R.id.details_container, fragment, DETAILS_TAG);
        } else {
            transaction.replace(R.id.list_container, fragment, DETAILS_TAG);
            transaction.addToBackStack(null);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}

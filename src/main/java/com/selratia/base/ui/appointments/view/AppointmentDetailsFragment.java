package com.selratia.base.ui.appointments.view;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;
import com.selratia.base.util.ScreenSizeHelper;

/**
 * The appointment details pane of the appointments screen, injected through
 * FragmentComponent.injectAppointmentDetailsFragment. The agenda list resets it when an appointment
 * is picked while the pane is not shown; no line says what the pane shows.
 */
public final class AppointmentDetailsFragment extends Fragment {
    public GatheringReporter eventTracker;
    public ScreenSizeHelper appointmentsScheduler;
    public app.consent.MapsConsentStateModel appSettingsHelper;

    /**
     * Called by the agenda list before it parks a newly picked appointment for the hidden pane. No
     * line says what the pane clears, so nothing is cleared yet.
     */
    public final void reset() {
    }
}

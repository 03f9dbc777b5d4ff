package com.selratia.base.ui.appointments.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the host activity for the app bar behavior.
 */
public final class AppointmentAppBarBehavior extends AppBarLayout.Behavior.a_2 {
    public final AppointmentsActivity hostActivity;

    public AppointmentAppBarBehavior(AppointmentsActivity appointmentsActivity) {
        this.hostActivity = appointmentsActivity;
    }
}

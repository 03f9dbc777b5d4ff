package com.selratia.base.ui.appointments.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the host activity for the app bar behavior.
 */
public final class AppointmentAppBarBehavior extends AppBarLayout.Behavior.DragCallback {
    public final AppointmentsActivity hostActivity;

    public AppointmentAppBarBehavior(AppointmentsActivity appointmentsActivity) {
        this.hostActivity = appointmentsActivity;
    }

    /**
     * The app bar holds the swipeable week header, so a drag on it scrolls the week rather than
     * the bar.
     */
    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}

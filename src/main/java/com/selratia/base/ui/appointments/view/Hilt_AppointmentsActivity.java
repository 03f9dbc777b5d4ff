/*
 * Base activity that registers an ActivityHiltInjector as a context-available listener at
 * construction and, in inject, hands itself as an AppointmentsActivity to the generated component.
 */
package com.selratia.base.ui.appointments.view;

import account.ActivityHiltInjector;

import com.selratia.base.ui.BaseActivityWithBottomNavigation;

import app.appointments.ui.AppointmentsActivityListener;

public abstract class Hilt_AppointmentsActivity extends BaseActivityWithBottomNavigation {
    public boolean injected = false;

    public Hilt_AppointmentsActivity() {
        addOnContextAvailableListener(new ActivityHiltInjector(this, 28));
    }

    @Override
    public final void inject() {
        // The flag makes repeated inject calls no-ops, so the component receives the activity
        // once; the cast requires every instance to be an AppointmentsActivity.
        if (!this.injected) {
            this.injected = true;
            ((AppointmentsActivityListener) generatedComponent()).onAppointmentsActivityAttached((AppointmentsActivity) this);
        }
    }
}

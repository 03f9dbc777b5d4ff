/*
 * Declares one callback that receives an AppointmentsListFragment instance.
 */
package app.appointments.ui;

public interface AppointmentsFragmentCallback {
    void onFragmentReady(AppointmentsListFragment appointmentsListFragment);
}

/*
 * Declares a single callback that receives an AppointmentsActivity instance.
 */
package app.appointments.ui;

import com.selratia.base.ui.appointments.view.AppointmentsActivity;

public interface AppointmentsActivityListener
{
    void onAppointmentsActivityAttached(AppointmentsActivity appointmentsActivity);
}

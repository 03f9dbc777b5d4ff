/*
 * Single-method callback interface that is handed an AppointmentsAgendaFragment through
 * onAppointmentClick.
 */
package app.appointments.ui;

import com.selratia.base.ui.appointments.view.AppointmentsAgendaFragment;

public interface AppointmentClickListener {
    void onAppointmentClick(AppointmentsAgendaFragment appointmentsAgendaFragment);
}

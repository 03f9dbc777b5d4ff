/*
 * Single-method callback interface that receives an AppointmentFragment through onViewBound.
 */
package app.appointments.ui;

import com.selratia.base.ui.appointments.view.AppointmentFragment;

public interface AppointmentViewListener {
    void onViewBound(AppointmentFragment appointmentView);
}

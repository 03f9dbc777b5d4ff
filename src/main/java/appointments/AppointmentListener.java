/*
 * Notified when the appointment it watches is replaced by a new value or cleared.
 */
package appointments;

import com.selratia.base.ui.appointments.model.ComplexAppointment;

public interface AppointmentListener {
    void onAppointmentChanged(ComplexAppointment complexAppointment);

    void onAppointmentCleared();
}

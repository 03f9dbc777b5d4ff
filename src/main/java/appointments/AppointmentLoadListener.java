/*
 * Receives an appointment load result; AppointmentPresenter closes its screen when the Optional is
 * empty.
 */
package appointments;

import com.selratia.base.ui.appointments.model.ComplexAppointment;

import optional.Optional;

public interface AppointmentLoadListener {
  void onAppointmentLoaded(Optional<ComplexAppointment> loadResult);
}

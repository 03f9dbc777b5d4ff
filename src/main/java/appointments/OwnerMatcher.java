/*
 * Picks an owner id from a previous and an updated appointment.
 */
package appointments;

import com.selratia.base.ui.appointments.model.ComplexAppointment;

public interface OwnerMatcher {
   Long matchOwner(ComplexAppointment previous, ComplexAppointment updated);
}

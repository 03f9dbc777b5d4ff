/*
 * Starts an appointment load and reports the result to the given listener.
 */
package appointments;

public interface AppointmentLoader {
  void loadAppointment(AppointmentLoadListener listener);
}

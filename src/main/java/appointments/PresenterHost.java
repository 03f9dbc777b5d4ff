/*
 * Presenter host: receives its task runner and state listener and gets onAppointmentMissing and
 * onAttach2 calls.
 */
package appointments;

public interface PresenterHost {
	void bindTaskRunner(AppointmentTask appointmentTask);

	void onAppointmentMissing();

	void onAttach2();

	void bindStateListener(Refreshable view);
}

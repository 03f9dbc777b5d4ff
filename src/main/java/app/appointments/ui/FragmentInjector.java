/*
 * Declares the inject call for a GoogleCalendarIntegrationFragment.
 */
package app.appointments.ui;

public interface FragmentInjector {
    void inject(GoogleCalendarIntegrationFragment googleCalendarIntegrationFragment);
}

/*
 * Declares one callback that receives the CalendarIntegrationFragment when an integration is
 * chosen.
 */
package app.appointments.ui;

public interface IntegrationCallback {
    void onIntegrationChosen(CalendarIntegrationFragment calendarIntegrationFragment);
}

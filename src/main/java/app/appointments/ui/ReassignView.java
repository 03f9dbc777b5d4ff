/*
 * Contract for a reassign view that manages selection-done listeners, dismissal, and per-calendar
 * enabled or removed state by calendar id.
 */
package app.appointments.ui;

public interface ReassignView {
    interface ReassignViewListener {
        void onSelectionDone();
    }

    void addListener(ReassignViewListener listener);

    void removeListener(ReassignViewListener listener);

    void onDismiss();

    boolean isCalendarEnabled(long calendarId);

    void onCalendarRemoved(long calendarId);
}

/*
 * Signals that an appointment was deleted. The event carries no data beyond its name, so a single
 * shared instance is kept for reuse.
 */
package app.analytics.events;

public final class AppointmentsDeletedAppointmentEvent extends BaseAnalyticsEvent {
    public static final AppointmentsDeletedAppointmentEvent instance = new AppointmentsDeletedAppointmentEvent();

    @Override
    public final String name() {
        return "AppointmentsDeletedAppointment";
    }

}

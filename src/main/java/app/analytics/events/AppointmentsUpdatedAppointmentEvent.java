/*
 * Signals that an appointment was updated. The event has no metadata and every occurrence is
 * identical, so one shared instance is exposed.
 */
package app.analytics.events;

public final class AppointmentsUpdatedAppointmentEvent extends BaseAnalyticsEvent {
    public static final AppointmentsUpdatedAppointmentEvent instance = new AppointmentsUpdatedAppointmentEvent();

    @Override
    public final String name() {
        return "AppointmentsUpdatedAppointment";
    }

}

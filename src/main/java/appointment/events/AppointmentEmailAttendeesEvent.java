/*
 * An EventName subclass with one shared constant, EMAIL_ATTENDEES, named
 * appointment_email_attendees; unlike the combined events, it carries no payload.
 */
package appointment.events;

import analytics.AnalyticsEvent.EventName;

import androidx.annotation.NonNull;

public final class AppointmentEmailAttendeesEvent extends EventName {
	public static final AppointmentEmailAttendeesEvent EMAIL_ATTENDEES =
			new AppointmentEmailAttendeesEvent("appointment_email_attendees");

	public AppointmentEmailAttendeesEvent(@NonNull String name) {
		super(name);
	}
}

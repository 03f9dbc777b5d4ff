/*
 * Defines DELETED, the single shared analytics event for a deleted appointment. It pairs the event
 * name appointment_deleted with the deleted-appointment payload and a UI interaction type.
 */
package appointment.events;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

import androidx.annotation.NonNull;

import app.analytics.events.AppointmentsDeletedAppointmentEvent;

import com.selratia.base.gathering.GatheringContext;

public final class AppointmentDeletedEvent extends CombinedEvent {
	public static final AppointmentDeletedEvent DELETED = new AppointmentDeletedEvent(
			new EventName("appointment_deleted"),
			new EventPayload(
					AppointmentsDeletedAppointmentEvent.instance,
					GatheringContext.InteractionType.UI)
	);

	public AppointmentDeletedEvent(@NonNull EventName eventName, @NonNull EventPayload payload) {
		super(eventName, payload);
	}
}

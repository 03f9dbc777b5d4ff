/*
 * Defines EDITED, the shared analytics event for an edited appointment. It pairs the name
 * appointment_edited with the updated-appointment payload and a UI interaction type.
 */
package appointment.events;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

import androidx.annotation.NonNull;

import app.analytics.events.AppointmentsUpdatedAppointmentEvent;

import com.selratia.base.gathering.GatheringContext;

public final class AppointmentEditedEvent extends CombinedEvent {
	public static final AppointmentEditedEvent EDITED = new AppointmentEditedEvent(
			new EventName("appointment_edited"),
			new EventPayload(
					AppointmentsUpdatedAppointmentEvent.instance,
					GatheringContext.InteractionType.UI)
	);

	public AppointmentEditedEvent(@NonNull EventName eventName, @NonNull EventPayload payload) {
		super(eventName, payload);
	}
}

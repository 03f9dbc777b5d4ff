/*
 * Defines RUNNING_LATE, the shared analytics event for a late appointment. It pairs the name
 * appointment_running_late with the RunningLate event type as its payload and a UI interaction
 * type.
 */
package appointment.events;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

import androidx.annotation.NonNull;

import app.analytics.events.AnalyticsEvent;

import com.selratia.base.gathering.GatheringContext;

public final class AppointmentRunningLateEvent extends CombinedEvent {
    public static final AppointmentRunningLateEvent RUNNING_LATE = new AppointmentRunningLateEvent(
            new EventName("appointment_running_late"),
            new EventPayload(AnalyticsEvent.Type.RunningLate,
                    GatheringContext.InteractionType.UI
            )
    );

    public AppointmentRunningLateEvent(@NonNull EventName eventName, @NonNull EventPayload payload) {
        super(eventName, payload);
    }

}

package appointment.events;

import analytics.AnalyticsEvents.AnalyticsEvent;
import analytics.AnalyticsEvents.EventName;
import analytics.AnalyticsEvents.EventPayload;

import androidx.annotation.NonNull;

/**
 * Analytics event with no fixed name or payload; callers supply both at construction.
 */
public final class AppointmentEvent extends AnalyticsEvent {
    public AppointmentEvent(@NonNull EventName eventName, @NonNull EventPayload payload) {
        super(eventName, payload);
    }
}

/*
 * Combined appointment event with no preset instance; callers supply both the event name and the
 * payload.
 */
package appointment.events;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

import androidx.annotation.NonNull;

public final class AppointmentEvent extends CombinedEvent {
    public AppointmentEvent(@NonNull EventName eventName, @NonNull EventPayload payload) {
        super(eventName, payload);
    }
}

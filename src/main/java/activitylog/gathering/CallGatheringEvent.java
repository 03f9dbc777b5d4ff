/*
 * Wraps a named event and its interaction type as an analytics payload, passing both straight to
 * EventPayload.
 */
package activitylog.gathering;

import com.selratia.base.gathering.GatheringContext;

import app.analytics.events.NamedEvent;
import analytics.AnalyticsEvent;

public final class CallGatheringEvent extends AnalyticsEvent.EventPayload {
    public CallGatheringEvent(NamedEvent event, GatheringContext.InteractionType interactionType) {
        super(event, interactionType);
    }
}

/*
 * Wraps a named event and its interaction type as an analytics payload, handing both unchanged to
 * EventPayload.
 */
package activitylog.gathering;

import com.selratia.base.gathering.GatheringContext;

import app.analytics.events.NamedEvent;
import analytics.AnalyticsEvent;

public final class LogActivityGatheringEvent extends AnalyticsEvent.EventPayload {
    public LogActivityGatheringEvent(NamedEvent event, GatheringContext.InteractionType interactionType) {
        super(event, interactionType);
    }
}

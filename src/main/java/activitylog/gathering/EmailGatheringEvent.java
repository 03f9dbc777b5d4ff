/*
 * Wraps a named event and its interaction type as an analytics payload, passing both straight to
 * EventPayload.
 */
package activitylog.gathering;

import com.selratia.base.gathering.GatheringContext;

import app.analytics.events.NamedEvent;
import analytics.AnalyticsEvent;

public final class EmailGatheringEvent extends AnalyticsEvent.EventPayload {
    public EmailGatheringEvent(NamedEvent event, GatheringContext.InteractionType interactionType) {
        super(event, interactionType);
    }
}

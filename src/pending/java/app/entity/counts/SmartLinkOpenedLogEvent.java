package app.entity.counts;

import analytics.TrackedEvent.AnalyticsEvent;
import analytics.TrackedEvent.EventName;
import analytics.TrackedEvent.EventPayload;

/**
 * Pairs an event name with its payload so both are tracked together.
 */
public final class SmartLinkOpenedLogEvent extends AnalyticsEvent {

    public SmartLinkOpenedLogEvent(EventName eventName, EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

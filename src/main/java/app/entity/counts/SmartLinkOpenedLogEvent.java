/*
 * Pairs an event name with its payload so that one analytics track call carries both; it adds
 * nothing to CombinedEvent.
 */
package app.entity.counts;

import analytics.AnalyticsEvent.CombinedEvent;
import analytics.AnalyticsEvent.EventName;
import analytics.AnalyticsEvent.EventPayload;

public final class SmartLinkOpenedLogEvent extends CombinedEvent {

    public SmartLinkOpenedLogEvent(EventName eventName, EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * Pairs an event name with a payload as a combined analytics event, passing both to CombinedEvent.
 */
package activitylog.gathering;

import analytics.AnalyticsEvent;

public final class DealLogTimelineEvent extends AnalyticsEvent.CombinedEvent {
    public DealLogTimelineEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

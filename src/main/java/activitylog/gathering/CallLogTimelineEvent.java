/*
 * Pairs an event name with a payload as a combined analytics event, passing both to CombinedEvent.
 */
package activitylog.gathering;

import analytics.AnalyticsEvent;

public final class CallLogTimelineEvent extends AnalyticsEvent.CombinedEvent {
    public CallLogTimelineEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

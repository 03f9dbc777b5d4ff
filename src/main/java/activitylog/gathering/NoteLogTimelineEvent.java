/*
 * Pairs an event name with a payload as a combined analytics event, passing both to CombinedEvent.
 */
package activitylog.gathering;

import analytics.AnalyticsEvent;

public final class NoteLogTimelineEvent extends AnalyticsEvent.CombinedEvent {
    public NoteLogTimelineEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * A distinct CombinedEvent type for list searches; its constructor only forwards the name and
 * payload to the superclass.
 */
package app.functions;

import analytics.AnalyticsEvent;

public final class WorkingListSearchedEvent extends AnalyticsEvent.CombinedEvent {
    public WorkingListSearchedEvent(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

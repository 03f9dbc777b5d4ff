package app.functions;

import app.tracking.AnalyticsEvent;

/**
 * Named analytics event for list search, holding only its name and payload.
 */
public final class WorkingListSearchedEvent extends AnalyticsEvent.Event {
    public WorkingListSearchedEvent(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

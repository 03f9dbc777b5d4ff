package filtering.ui;

import app.analytics.core.AnalyticsEvent;

/**
 * Analytics event for a changed filter on a smart list.
 */
public final class SmartListChangedFiltering extends AnalyticsEvent.Event {
    public SmartListChangedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

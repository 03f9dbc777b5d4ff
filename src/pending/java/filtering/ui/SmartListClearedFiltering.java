package filtering.ui;

import app.analytics.core.AnalyticsEvent;

/**
 * Analytics event for cleared filters on a smart list.
 */
public final class SmartListClearedFiltering extends AnalyticsEvent.Event {
    public SmartListClearedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

package filtering.ui;

import app.analytics.core.AnalyticsEvent;

/**
 * Analytics event for cleared filters on the master list.
 */
public final class MasterListClearedFiltering extends AnalyticsEvent.Event {
    public MasterListClearedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

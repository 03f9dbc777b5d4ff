package filtering.ui;

import app.analytics.core.AnalyticsEvent;

/**
 * Analytics event for a changed filter on the master list.
 */
public final class MasterListChangedFiltering extends AnalyticsEvent.Event {
    public MasterListChangedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

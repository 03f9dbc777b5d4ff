/*
 * Analytics event that FilterChangeDispatcher tracks when filters on a smart list are cleared.
 */
package filtering.ui;

import analytics.AnalyticsEvent;

public final class SmartListClearedFiltering extends AnalyticsEvent.CombinedEvent {
    public SmartListClearedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

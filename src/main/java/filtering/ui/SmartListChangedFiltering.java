/*
 * Analytics event that FilterChangeDispatcher tracks when filters are applied to a smart list.
 */
package filtering.ui;

import analytics.AnalyticsEvent;

public final class SmartListChangedFiltering extends AnalyticsEvent.CombinedEvent {
    public SmartListChangedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

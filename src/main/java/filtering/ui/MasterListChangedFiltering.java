/*
 * Analytics event that FilterChangeDispatcher tracks when filters are applied to the master list.
 */
package filtering.ui;

import analytics.AnalyticsEvent;

public final class MasterListChangedFiltering extends AnalyticsEvent.CombinedEvent {
    public MasterListChangedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

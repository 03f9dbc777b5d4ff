/*
 * Analytics event that FilterChangeDispatcher tracks when filters on the master list are cleared.
 */
package filtering.ui;

import analytics.AnalyticsEvent;

public final class MasterListClearedFiltering extends AnalyticsEvent.CombinedEvent {
    public MasterListClearedFiltering(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

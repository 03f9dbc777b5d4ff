/*
 * An analytics event for the deal list that forwards its name and payload to CombinedEvent.
 */
package app.deals;

import analytics.AnalyticsEvent;

public final class DealListSubclass extends AnalyticsEvent.CombinedEvent {
    public DealListSubclass(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * Detail-screen analytics event that only forwards its name and payload to CombinedEvent.
 */
package app.items;

import analytics.AnalyticsEvent;

public final class ItemDetailEvent extends AnalyticsEvent.CombinedEvent {
    public ItemDetailEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}

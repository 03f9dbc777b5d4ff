/*
 * List analytics event that hands its name and payload unchanged to CombinedEvent.
 */
package app.items;

import analytics.AnalyticsEvent;

public final class ItemListEvent extends AnalyticsEvent.CombinedEvent {
    public ItemListEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}

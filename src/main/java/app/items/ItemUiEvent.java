/*
 * UI analytics event that only forwards its name and payload to CombinedEvent.
 */
package app.items;

import analytics.AnalyticsEvent;

public final class ItemUiEvent extends AnalyticsEvent.CombinedEvent {
    public ItemUiEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}

/*
 * Analytics event that passes its name and payload straight to CombinedEvent.
 */
package app.items;

import analytics.AnalyticsEvent;

public final class ItemActionEvent extends AnalyticsEvent.CombinedEvent {
    public ItemActionEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}

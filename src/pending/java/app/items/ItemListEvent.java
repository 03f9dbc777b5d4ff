package app.items;

import app.analytics.Analytics;

/**
 * List-related analytics event; adds nothing to its base.
 */
public final class ItemListEvent extends Analytics.AnalyticsEvent {
    public ItemListEvent(Analytics.EventName eventName, Analytics.EventPayload payload) {
        super(eventName, payload);
    }
}

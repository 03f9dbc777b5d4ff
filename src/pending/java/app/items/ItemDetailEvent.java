package app.items;

import app.analytics.Analytics;

/**
 * Detail-related analytics event; adds nothing to its base.
 */
public final class ItemDetailEvent extends Analytics.AnalyticsEvent {
    public ItemDetailEvent(Analytics.EventName eventName, Analytics.EventPayload payload) {
        super(eventName, payload);
    }
}

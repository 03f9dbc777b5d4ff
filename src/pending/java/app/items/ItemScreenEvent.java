package app.items;

import app.analytics.Analytics;

/**
 * Screen-related analytics event; adds nothing to its base.
 */
public final class ItemScreenEvent extends Analytics.AnalyticsEvent {
    public ItemScreenEvent(Analytics.EventName eventName, Analytics.EventPayload payload) {
        super(eventName, payload);
    }
}

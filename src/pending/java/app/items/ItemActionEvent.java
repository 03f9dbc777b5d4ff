package app.items;

import app.analytics.Analytics;

/**
 * Action-related analytics event; adds nothing to its base.
 */
public final class ItemActionEvent extends Analytics.AnalyticsEvent {
    public ItemActionEvent(Analytics.EventName eventName, Analytics.EventPayload payload) {
        super(eventName, payload);
    }
}

package app.items;

import app.analytics.Analytics;

/**
 * UI-related analytics event; adds nothing to its base.
 */
public final class ItemUiEvent extends Analytics.AnalyticsEvent {
    public ItemUiEvent(Analytics.EventName eventName, Analytics.EventPayload payload) {
        super(eventName, payload);
    }
}

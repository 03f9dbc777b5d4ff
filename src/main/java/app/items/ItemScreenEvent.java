/*
 * Screen analytics event that passes its name and payload straight to CombinedEvent.
 */
package app.items;

import analytics.AnalyticsEvent;

public final class ItemScreenEvent extends AnalyticsEvent.CombinedEvent {
    public ItemScreenEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}

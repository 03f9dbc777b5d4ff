/*
 * Analytics combined event built from an event name and a payload, both passed straight to
 * CombinedEvent.
 */
package app.ui.main;

import analytics.AnalyticsEvent;

public final class ContextAwareAdapter extends AnalyticsEvent.CombinedEvent {

    public ContextAwareAdapter(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }

}

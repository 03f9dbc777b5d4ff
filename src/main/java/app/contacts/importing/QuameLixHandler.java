/*
 * Passes an event name and payload unchanged to AnalyticsEvent.CombinedEvent.
 */
package app.contacts.importing;

import analytics.AnalyticsEvent;

public final class QuameLixHandler extends AnalyticsEvent.CombinedEvent {
    public QuameLixHandler(AnalyticsEvent.EventName spec, AnalyticsEvent.EventPayload options) {
        super(spec, options);
    }
}

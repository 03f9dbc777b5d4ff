/*
 * Analytics combined event that passes its event name and payload straight to the CombinedEvent
 * constructor, adding nothing.
 */
package app.working;

import analytics.AnalyticsEvent;

public final class ObleTorAction extends AnalyticsEvent.CombinedEvent {
    public ObleTorAction(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * Combined analytics event dispatched by WorkingListActionsImpl.createSmartList; it forwards name
 * and payload to CombinedEvent unchanged.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListCreatedEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListCreatedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

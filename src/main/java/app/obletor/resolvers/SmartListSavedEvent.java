/*
 * Combined analytics event dispatched by WorkingListActionsImpl.saveList; it shares its payload
 * shape with SmartListCreatedEvent but has a distinct name.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListSavedEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListSavedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

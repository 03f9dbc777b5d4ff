/*
 * Combined analytics event dispatched by WorkingListActionsImpl.duplicateList; its payload pairs
 * the original list with the copy's identifier.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListDuplicatedEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListDuplicatedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

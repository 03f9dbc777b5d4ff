/*
 * Combined analytics event dispatched by WorkingListActionsImpl.renameList; its payload carries
 * the list and the new name.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListRenamedEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListRenamedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

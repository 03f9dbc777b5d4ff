/*
 * Combined analytics event dispatched by WorkingListActionsImpl.saveAsNewList when the original
 * list is not a master list; it adds no state.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListSavedAsEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListSavedAsEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * Combined analytics event dispatched by WorkingListActionsImpl.saveAsNewList when the original
 * list is a master list; it adds no state.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class MasterListSavedAsSmartListEvent extends AnalyticsEvent.CombinedEvent {
    public MasterListSavedAsSmartListEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

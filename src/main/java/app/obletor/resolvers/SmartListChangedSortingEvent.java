/*
 * Combined analytics event dispatched by WorkingListActionsImpl.changeSorting for lists that are
 * not master lists; it adds no state.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListChangedSortingEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListChangedSortingEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

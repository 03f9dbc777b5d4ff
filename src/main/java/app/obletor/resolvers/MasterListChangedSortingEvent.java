/*
 * Combined analytics event that WorkingListActionsImpl.changeSorting dispatches for master lists;
 * its constructor just forwards name and payload.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class MasterListChangedSortingEvent extends AnalyticsEvent.CombinedEvent {
    public MasterListChangedSortingEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * Combined analytics event that WorkingListActionsImpl.clearFilters dispatches as
 * master_list_cleared_filters; name and payload pass straight to CombinedEvent.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class MasterListClearedFiltersEvent extends AnalyticsEvent.CombinedEvent {
    public MasterListClearedFiltersEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

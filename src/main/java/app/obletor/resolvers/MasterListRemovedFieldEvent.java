/*
 * Combined analytics event dispatched by WorkingListActionsImpl.removeField for master lists; the
 * constructor forwards name and payload unchanged.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class MasterListRemovedFieldEvent extends AnalyticsEvent.CombinedEvent {
    public MasterListRemovedFieldEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

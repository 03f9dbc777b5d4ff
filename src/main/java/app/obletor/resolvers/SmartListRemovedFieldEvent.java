/*
 * Combined analytics event dispatched by WorkingListActionsImpl.removeField for lists that are not
 * master lists; it adds no state.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListRemovedFieldEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListRemovedFieldEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

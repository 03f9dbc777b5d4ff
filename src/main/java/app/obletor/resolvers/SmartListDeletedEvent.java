/*
 * Combined analytics event dispatched by WorkingListActionsImpl.deleteList when isSmartList is
 * true; it adds no state of its own.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListDeletedEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListDeletedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * Combined analytics event dispatched by WorkingListActionsImpl.undoChanges when isSmartList is
 * true; it adds no state of its own.
 */
package app.obletor.resolvers;

import analytics.AnalyticsEvent;

public final class SmartListUndoChangesEvent extends AnalyticsEvent.CombinedEvent {
    public SmartListUndoChangesEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

/*
 * A distinct CombinedEvent type for opening the master list; its constructor only forwards the
 * name and payload to the superclass.
 */
package app.functions;

import analytics.AnalyticsEvent;

public final class OpenMasterListEvent extends AnalyticsEvent.CombinedEvent {
    public OpenMasterListEvent(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

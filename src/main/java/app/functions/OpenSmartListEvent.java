/*
 * A distinct CombinedEvent type for opening a non-master list; its constructor only forwards the
 * name and payload to the superclass.
 */
package app.functions;

import analytics.AnalyticsEvent;

public final class OpenSmartListEvent extends AnalyticsEvent.CombinedEvent {
    public OpenSmartListEvent(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

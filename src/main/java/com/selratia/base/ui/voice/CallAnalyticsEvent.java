/*
 * Analytics event for calls that passes its name and payload unchanged to the combined-event base
 * class.
 */
package com.selratia.base.ui.voice;

import analytics.AnalyticsEvent;

public final class CallAnalyticsEvent extends AnalyticsEvent.CombinedEvent {
    public CallAnalyticsEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

package com.selratia.base.ui.voice;

import tracking.AnalyticsEvent;

/**
 * Analytics event pairing a name with its payload.
 */
public final class CallSummaryDeletedEvent extends AnalyticsEvent.Event {
    public CallSummaryDeletedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

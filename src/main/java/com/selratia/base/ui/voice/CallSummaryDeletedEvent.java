/*
 * Analytics event whose constructor hands its name and payload unchanged to
 * AnalyticsEvent.CombinedEvent.
 */
package com.selratia.base.ui.voice;

import analytics.AnalyticsEvent;

public final class CallSummaryDeletedEvent extends AnalyticsEvent.CombinedEvent {
    public CallSummaryDeletedEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}

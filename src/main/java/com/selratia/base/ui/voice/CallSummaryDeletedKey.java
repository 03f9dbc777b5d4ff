/*
 * Event name type whose one shared constant carries the name call_summary_deleted_after_call,
 * passed straight to EventName.
 */
package com.selratia.base.ui.voice;

import analytics.AnalyticsEvent;

public final class CallSummaryDeletedKey extends AnalyticsEvent.EventName {
    public static final CallSummaryDeletedKey DELETED_AFTER_CALL = new CallSummaryDeletedKey("call_summary_deleted_after_call");

    public CallSummaryDeletedKey(String name) {
        super(name);
    }
}

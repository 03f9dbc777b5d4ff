/*
 * Analytics event name task_created, shared through the EVENT singleton.
 */
package app.hilt2;

import analytics.AnalyticsEvent;

public final class ContextHolder extends AnalyticsEvent.EventName {
    public static final ContextHolder EVENT = new ContextHolder("task_created");

    public ContextHolder(String str) {
        super(str);
    }
}

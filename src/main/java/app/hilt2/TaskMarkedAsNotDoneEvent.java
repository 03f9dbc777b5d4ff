/*
 * Analytics event name taken from its constructor argument; the shared TASK_MARKED_AS_NOT_DONE
 * constant is built with task_marked_as_not_done.
 */
package app.hilt2;

import analytics.AnalyticsEvent;

public final class TaskMarkedAsNotDoneEvent extends AnalyticsEvent.EventName {
    public static final TaskMarkedAsNotDoneEvent TASK_MARKED_AS_NOT_DONE = new TaskMarkedAsNotDoneEvent("task_marked_as_not_done");

    public TaskMarkedAsNotDoneEvent(String str) {
        super(str);
    }
}

/*
 * Analytics event name that its no-argument constructor fixes to task_marked_as_done.
 */
package app.hilt2;

import analytics.AnalyticsEvent;

public final class TaskMarkedAsDoneAction extends AnalyticsEvent.EventName {
    public TaskMarkedAsDoneAction() {
        super("task_marked_as_done");
    }
}

package app.hilt2;

import analytics.AnalyticsEvent;

public final class TaskUpdatedEvent extends AnalyticsEvent.EventName {
    public static final TaskUpdatedEvent TASK_UPDATED = new TaskUpdatedEvent("task_updated");

    public TaskUpdatedEvent(String str) {
        super(str);
    }
}

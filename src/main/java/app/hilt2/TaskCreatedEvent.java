package app.hilt2;

import analytics.AnalyticsEvent;

public final class TaskCreatedEvent extends AnalyticsEvent.EventName {
    public static final TaskCreatedEvent TASK_CREATED = new TaskCreatedEvent("task_created");

    public TaskCreatedEvent(String str) {
        super(str);
    }
}

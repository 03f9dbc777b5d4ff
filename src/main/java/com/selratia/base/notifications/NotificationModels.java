/*
 * Holds one static lookup from a NotificationType to a Class, with no instances and no shared
 * state, so callers pass a type and get back the class to read its rows into.
 */
package com.selratia.base.notifications;

import notifications.model.BatchAssignmentNotification;
import notifications.model.CalendarEventNotification;
import notifications.model.ChildrenNotification;
import notifications.model.GroupNotification;
import notifications.model.ReminderNotification;
import notifications.model.TaskAssignmentNotification;
import notifications.model.TaskNotification;

/**
 * The model class that the rows of each notification event type are read into.
 */
public final class NotificationModels {

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * method.
     */
    private NotificationModels() {
    }

    public static Class<?> modelClassOf(NotificationType type) {
        // A null type throws NullPointerException here, since switching on an enum reads its
        // ordinal.
        switch (type) {
            case TASK_ASSIGNMENT:
                return TaskAssignmentNotification.class;
            case TASK_ADDED:
                return TaskNotification.class;
            case TASK_REMINDER:
                return ReminderNotification.class;
            case APPOINTMENT_REMINDER:
                return CalendarEventNotification.class;
            case BATCH_DEAL_STAGE_CHANGE:
            // Both batch deal types fall through to the same model class.
            case BATCH_DEAL_ASSIGNMENT:
                return ChildrenNotification.class;
            case BATCH_LEAD_ASSIGNMENT:
                return GroupNotification.class;
            // Every enum constant not listed above gets this class rather than an error.
            default:
                return BatchAssignmentNotification.class;
        }
    }
}

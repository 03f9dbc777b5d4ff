/*
 * Maps each notification kind to its lowercase event name and back. fromEventName scans the
 * constants in declaration order and returns the first whose name is equal; fromName and fromKey
 * only delegate to it. All four getters return that same string.
 */
package com.selratia.base.notifications;

import optional.Optional;

public enum NotificationType {
    TASK_ASSIGNMENT("task_assignment"),
    TASK_ADDED("task_added"),
    TASK_REMINDER("task_reminder"),
    APPOINTMENT_REMINDER("appointment_reminder"),
    BATCH_DEAL_STAGE_CHANGE("batch_deal_stage_change"),
    BATCH_TASK_ASSIGNMENT("batch_task_assignment"),
    BATCH_LEAD_ASSIGNMENT("batch_lead_assignment"),
    BATCH_DEAL_ASSIGNMENT("batch_deal_assignment"),
    BATCH_CONTACT_ASSIGNMENT("batch_contact_assignment");

    private final String eventName;

    NotificationType(String eventName) {
        this.eventName = eventName;
    }

    /**
     * A null or unknown name matches nothing, because equals is called on the constant's non-null
     * name rather than on the argument, so the result is absent and nothing throws.
     */
    public static Optional<NotificationType> fromEventName(String eventName) {
        for (final NotificationType type : values()) {
            if (type.eventName.equals(eventName)) {
                return Optional.of(type);
            }
        }
        return Optional.absent();
    }

    public static Optional<NotificationType> fromName(String eventName) {
        return fromEventName(eventName);
    }

    public static Optional<NotificationType> fromKey(String eventName) {
        return fromEventName(eventName);
    }

    public final String getEventName() {
        return eventName;
    }

    public final String getName() {
        return eventName;
    }

    public final String getValue() {
        return eventName;
    }

    public final String getTrackingName() {
        return eventName;
    }
}

/*
 * Builds its payload once, at construction. Task and appointment reminders are identified by event
 * type name, time in millis and related object id. Every other type is identified by its server
 * notification id, and addMetadata nests the payload under "notification_key".
 */
package app.analytics.events;

import notifications.model.BaseNotification;

public final class NotificationShownEvent extends BaseAnalyticsEvent {

    /**
     * Filled only in the constructor, so every addMetadata call adds this same object instance.
     */
    public final com.google.gson.JsonObject payload = new com.google.gson.JsonObject();

    public NotificationShownEvent(BaseNotification notification) {
        switch (notification.eventType) {
            case TASK_REMINDER:
            case APPOINTMENT_REMINDER:
                payload.addProperty("event_type", notification.eventType.getEventName());
                payload.addProperty("happened_at", notification.happenedAt.getMillis());
                payload.addProperty("related_object_id", notification.relatedObjectId);
                break;
            default:
                payload.addProperty("notification_id", notification.notificationServerId);
        }
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        metadata.add("notification_key", payload);
    }

    @Override
    public final String name() {
        return "NotificationShown";
    }
}

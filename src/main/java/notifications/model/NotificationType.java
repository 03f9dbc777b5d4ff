/*
 * Maps the stored notification_type strings to constants.
 */
package notifications.model;

public enum NotificationType {

    PERSONALIZED("personalized"),
    PRESET("preset"),
    REMINDER("reminder");

    private final String mType;

    private NotificationType(final String type) {
        mType = type;
    }

    /**
     * Scans the values linearly; an unknown or null string returns null instead of throwing, so
     * callers comparing with == simply get false.
     */
    public static NotificationType fromValue(String type) {
        for (final NotificationType current : values()) {
            if (current.mType.equals(type)) {
                return current;
            }
        }
        return null;
    }

    public final String getType() {
        return mType;
    }
}

/*
 * Maps each activity kind to the lowercase key string that RelatedObjectNotification.getObjectType
 * matches against a stored resource type.
 */
package notifications.model;

public enum ActivityType {
    NOTE("note"), CALL("call"), VISIT("visit");

    public static final Companion Companion = new Companion();
    private final String key;
    
    public static final class Companion {
    }

    ActivityType(String key) {
        this.key = key;

    }

    public final String getKey() {
        return this.key;
    }
}

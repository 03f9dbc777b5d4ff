/*
 * Common base for every notification row, with fields filled from the columns named in @Column and
 * two visitor entry points. accept is abstract, so each subtype must pick its NotificationVisitor
 * method, while acceptCenter throws unless a subtype overrides it, so types without
 * notification-center support fail loudly. isActive and isShownInCenter give defaults that
 * subtypes tighten. The base isDisplayable is false only for UnknownNotification, and
 * PlaceholderNotification and SimpleNotification override it to false.
 */
package notifications.model;

import org.joda.time.DateTime;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;
import com.selratia.base.provider.ProviderContract;

import org.chalup.microorm.annotations.Column;

public abstract class BaseNotification {

    @Column("happened_at")
    public DateTime happenedAt;

    public DateTime getHappenedAt() {
        return happenedAt;
    }

    @Column("notification_local_id")
    public long notificationLocalId;

    @Column("notification_server_id")
    public long notificationServerId;

    @Column("event")
    public com.selratia.base.notifications.NotificationType eventType;

    /**
     * Raw integer state; matchesType compares it with NotificationState.getValue() instead of
     * storing the enum.
     */
    @Column("show_as_notification")
    public int showAsNotification;

    @Column("notification_type")
    private NotificationType notificationType;

    @Column("related_object_id")
    public long relatedObjectId;

    @Column("mobile_alert")
    private boolean mobileAlert;

    public final boolean isMobileAlert() {
        return mobileAlert;
    }

    @Column("show_in_notification_center")
    private boolean showInNotificationCenter;

    @Column("seen")
    public boolean seen;

    /** Will be false for objects of unknown or unsupported type. */
    public boolean isDisplayable() {
        return !(this instanceof UnknownNotification);
    }

    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        throw new UnsupportedOperationException(
                "Notification Type: " + getClass().getSimpleName() + " has no support for Notification Center");
    }

    public abstract <T> T accept(NotificationVisitor<T> visitor);

    /**
     * @param type identifies the type of notifications
     * @return true, iff this notification matches the specified type.
     */
    public final boolean matchesType(ProviderContract.NotificationState type) {
        // Plain int equality, so a stored value that equals no NotificationState value matches no
        // type.
        return showAsNotification == type.getValue();
    }

    /**
     * @return true, iff this is a personalized notification.
     */
    public final boolean isPersonalized() {
        return notificationType == NotificationType.PERSONALIZED;
    }

    /**
     * @return true, iff this is a preset notification.
     */
    public final boolean isPreset() {
        return notificationType == NotificationType.PRESET;
    }

    /**
     * Default true; the calendar, reminder, task, task-assignment, email and custom-field subtypes
     * override it to check dates or parent data.
     */
    public boolean isActive() {
        return true;
    }

    public boolean isShownInCenter(){
        return showInNotificationCenter;
    }
}

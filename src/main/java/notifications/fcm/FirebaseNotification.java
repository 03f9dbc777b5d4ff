/*
 * Wraps a received push message's notification payload and data map and derives the display values
 * once, in the constructor: the title as given, the body with null turned into an empty string,
 * and a click action read from the data map. Equality and hashing use only the payload and the
 * map, since the other three fields follow from them.
 */
package notifications.fcm;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class FirebaseNotification {

    public final RemoteMessage.Notification notification;
    public final Map<String, String> data;
    public final String title;
    public final String body;
    public final String clickAction;

    /**
     * Both arguments must be non-null, because the constructor dereferences each of them. The
     * title alone may stay null.
     */
    public FirebaseNotification(final RemoteMessage.Notification notification, final Map<String, String> data) {
        this.notification = notification;
        this.data = data;
        this.title = notification.getTitle();
        final String b = notification.getBody();
        String body;
        if (b == null) {
            body = "";
        }
        else {
            body = b;
        }
        this.body = body;
        // With data {"click_action": "go_to_store"} the result is "go_to_store". With no such key
        // it falls back to the same string DefaultClickAction uses as its name.
        final String clickAction = data.get("click_action");
        String clickAction2;
        if (clickAction == null) {
            clickAction2 = "default_foreground_click_action";
        }
        else {
            clickAction2 = clickAction;
        }
        this.clickAction = clickAction2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirebaseNotification)) {
            return false;
        }
        final FirebaseNotification firebaseNotification = (FirebaseNotification)o;
        return Intrinsics.areEqual(this.notification, firebaseNotification.notification) && Intrinsics.areEqual(this.data, firebaseNotification.data);
    }

    @Override
    public final int hashCode() {
        return this.notification.hashCode() * 31 + this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "FirebaseNotification(notification=" + this.notification + ", data=" + this.data + ")";
    }
}

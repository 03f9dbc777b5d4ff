/*
 * Reads notification flags from SharedPreferences into an immutable NotificationState value. Each
 * of the two flags merges a regular key with its error-notification counterpart, and absent keys
 * count as false.
 */
package notifications;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Objects;

public final class NotificationStateStore {

    public final SharedPreferences preferences;

    public final HashSet listeners = new HashSet();

    public interface StateListener {
        void onChanged();
    }

    public static final class NotificationState {

        public final boolean hasUnseen;

        public final boolean hasAny;

        public NotificationState(boolean hasUnseen, boolean hasAny) {
            this.hasUnseen = hasUnseen;
            this.hasAny = hasAny;
        }

        /**
         * Two snapshots are equal exactly when both flags match; hashCode hashes the same two
         * fields so the pair stays consistent.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && NotificationState.class == obj.getClass()) {
                NotificationState notificationState = (NotificationState) obj;
                return this.hasUnseen == notificationState.hasUnseen && this.hasAny == notificationState.hasAny;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(Boolean.valueOf(this.hasUnseen), Boolean.valueOf(this.hasAny));
        }
    }

    public NotificationStateStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    /**
     * Synchronized on the store, so it never runs alongside another synchronized method of this
     * instance. Example: pref_has_any_unseen false and pref_has_any_unseen_error_notifications
     * true gives hasUnseen true.
     */
    public final synchronized NotificationState getNotificationState() {
        return new NotificationState(this.preferences.getBoolean("pref_has_any_unseen", false) || this.preferences.getBoolean("pref_has_any_unseen_error_notifications", false), this.preferences.getBoolean("pref_has_any", false) || this.preferences.getBoolean("pref_has_any_error_notifications", false));
    }
}

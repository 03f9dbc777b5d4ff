/*
 * Holds the content resolver used to reach stored notifications, and has no other state.
 */
package com.selratia.base.notifications.local;

import android.content.ContentResolver;

public final class NotificationStore {
    public final ContentResolver resolver;

    public NotificationStore(final ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }
}

/*
 * Wraps a SharedPreferences instance in one final field, which is set once by the constructor.
 */
package com.selratia.base.notifications;

import android.content.SharedPreferences;

public final class NotificationSettings {
    public final SharedPreferences sharedPreferences;

    public NotificationSettings(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}

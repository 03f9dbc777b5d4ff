package com.selratia.base.notifications;

import android.content.ContentResolver;

import preferences.UserPreferences;

/**
 * Holds the collaborators that notification code shares, as plain references; no null checks are
 * made.
 */
public final class NotificationDependencies2 {

    public final org.chalup.microorm.MicroOrm interactionStore;

    public final ContentResolver contentResolver;

    public final UserPreferences userPreferences;

    public NotificationDependencies2(org.chalup.microorm.MicroOrm interactionStore, ContentResolver contentResolver,
            UserPreferences userPreferences) {
        this.interactionStore = interactionStore;
        this.contentResolver = contentResolver;
        this.userPreferences = userPreferences;
    }
}

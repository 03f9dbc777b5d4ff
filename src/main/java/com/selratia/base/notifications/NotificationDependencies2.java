package com.selratia.base.notifications;

import android.content.ContentResolver;

import com.selratia.base.util.SessionPreferences;

/**
 * Holds the collaborators that notification code shares, as plain references; no null checks are
 * made.
 */
public final class NotificationDependencies2 {

    public final org.chalup.microorm.MicroOrm interactionStore;

    public final ContentResolver contentResolver;

    public final SessionPreferences userPreferences;

    public NotificationDependencies2(org.chalup.microorm.MicroOrm interactionStore, ContentResolver contentResolver,
            SessionPreferences userPreferences) {
        this.interactionStore = interactionStore;
        this.contentResolver = contentResolver;
        this.userPreferences = userPreferences;
    }
}

/*
 * Pairs a ContentResolver with a MicroOrm so the loader can query appointment reassignment entries
 * and map their rows.
 */
package com.selratia.base.notifications;

import android.content.ContentResolver;

import org.chalup.microorm.MicroOrm;

public final class NotificationDependencies {
    public final MicroOrm registry;
    public final ContentResolver resolver;

    public NotificationDependencies(ContentResolver contentResolver, MicroOrm microOrm) {
        this.registry = microOrm;
        this.resolver = contentResolver;
    }
}

/*
 * Pairs a content resolver with the shared, lock-guarded list of dismisser specs. Only the specs
 * argument is null-checked; the resolver is stored as given.
 */
package com.selratia.base.notifications.local;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDismisser {
    public final ContentResolver resolver;
    public final NotificationDismisserSpecs specs;

    public NotificationDismisser(final ContentResolver contentResolver, final NotificationDismisserSpecs specs) {
        Intrinsics.checkNotNullParameter(specs, "notificationDismisserSpecs");
        this.resolver = contentResolver;
        this.specs = specs;
    }
}

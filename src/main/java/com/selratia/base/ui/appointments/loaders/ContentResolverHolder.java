/*
 * Wraps a ContentResolver so the loaders can reach it through PotentialOwnerResolver's resolver
 * field.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentResolver;

public final class ContentResolverHolder {
    public final ContentResolver contentResolver;

    public ContentResolverHolder(final ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}

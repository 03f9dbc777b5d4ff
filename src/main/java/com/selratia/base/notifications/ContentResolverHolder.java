/*
 * Holds one ContentResolver in a final field that is fixed at construction.
 */
package com.selratia.base.notifications;

import android.content.ContentResolver;

public final class ContentResolverHolder {
    public final ContentResolver resolver;

    public ContentResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}

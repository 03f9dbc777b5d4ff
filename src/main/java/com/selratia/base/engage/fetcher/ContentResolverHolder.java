/*
 * Holds one ContentResolver in a public final field, set once by the constructor.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;

public final class ContentResolverHolder {

    public final ContentResolver contentResolver;

    public ContentResolverHolder(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}

/*
 * Wraps one Android ContentResolver in a final field that is set once at construction.
 */
package app.calloverlay;

import android.content.ContentResolver;

public final class ContentResolverHolder {
    public final ContentResolver contentResolver;

    public ContentResolverHolder(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}

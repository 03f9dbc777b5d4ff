/*
 * Keeps one Android content resolver in a public final field.
 */
package agenda;

import android.content.ContentResolver;

public final class ContentResolverHolder {

    public final ContentResolver resolver;

    public ContentResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}

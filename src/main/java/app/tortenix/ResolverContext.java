/*
 * Pairs a Context, used for string lookups, with the ContentResolver that CallNotificationFactory
 * queries for participant types and values.
 */
package app.tortenix;

import android.content.ContentResolver;
import android.content.Context;

public final class ResolverContext {

    public final Context context;
    public final ContentResolver resolver;

    public ResolverContext(final Context context, final ContentResolver resolver) {
        this.context = context;
        this.resolver = resolver;
    }
}

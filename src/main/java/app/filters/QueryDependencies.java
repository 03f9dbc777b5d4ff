/*
 * Bundles what filter queries need to run and report changes: a content resolver, a resolver of
 * change-notification URIs for provider tables, and a FieldValue. Only the notification resolver
 * is checked for null, so the other fields may hold null.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;

import app.clock.DefaultClock;
import com.selratia.base.provider.ProviderTables;
import provider.ChangeUriResolver;

public final class QueryDependencies {
    public final ContentResolver contentResolver;
    public final ChangeUriResolver<ProviderTables.ProviderTable> notifier;
    public final FieldValue resolver;

    public QueryDependencies(ContentResolver contentResolver,
                      ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter,
                      DefaultClock clock,
                      FieldValue resolver) {
        Intrinsics.checkNotNullParameter(autoNotificationUriSetter, "autoNotificationUriSetter");
        this.contentResolver = contentResolver;
        this.notifier = autoNotificationUriSetter;
        this.resolver = resolver;
    }
}

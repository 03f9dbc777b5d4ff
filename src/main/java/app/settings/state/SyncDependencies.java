/*
 * Holder for the content resolver, change source and data source provider; ActiveStatusQuery
 * counts calendars through its resolver.
 */
package app.settings.state;

import android.content.ContentResolver;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class SyncDependencies {
    public final ContentChangeSource store;
    public final ContentResolver resolver;
    public final DataSourceProvider syncer;

    /**
     * The constructor takes the resolver first, unlike the field order.
     */
    public SyncDependencies(ContentResolver contentResolver,
            ContentChangeSource contentChangeSource,
            DataSourceProvider dataSourceProvider) {
        this.store = contentChangeSource;
        this.resolver = contentResolver;
        this.syncer = dataSourceProvider;
    }
}

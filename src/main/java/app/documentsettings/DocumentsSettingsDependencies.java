/*
 * Plain holder that bundles the content resolver, the two reactive providers and the size provider
 * into one object. Code such as MissingUuidCountFunction receives it and reads only the content
 * resolver.
 */
package app.documentsettings;

import android.content.ContentResolver;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class DocumentsSettingsDependencies {

    public final ContentResolver contentResolver;

    public final DataSourceProvider schedulers;

    public final ContentChangeSource executor;

    public final DocumentsSizeProvider sizeProvider;

    public DocumentsSettingsDependencies(ContentResolver contentResolver, DataSourceProvider schedulers, ContentChangeSource executor, DocumentsSizeProvider sizeProvider) {
        this.contentResolver = contentResolver;
        this.schedulers = schedulers;
        this.executor = executor;
        this.sizeProvider = sizeProvider;
    }
}

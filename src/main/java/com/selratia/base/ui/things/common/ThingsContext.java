/*
 * Holds the content resolver and data source provider. CommonCallable's call-logging lookup uses
 * only the resolver.
 */
package com.selratia.base.ui.things.common;

import android.content.ContentResolver;

import app.reactive.DataSourceProvider;

public final class ThingsContext {
    public final ContentResolver resolver;
    public final DataSourceProvider session;

    public ThingsContext(final ContentResolver resolver, final DataSourceProvider session) {
        this.resolver = resolver;
        this.session = session;
    }
}

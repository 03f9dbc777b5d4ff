/*
 * Groups a ContentResolver with a DataSourceProvider so that both can be handed over as one
 * constructor argument.
 */
package com.selratia.base.notifications;

import android.content.ContentResolver;

import app.reactive.DataSourceProvider;

public final class CenterDependencies {
    public final ContentResolver resolver;
    public final DataSourceProvider repository;

    public CenterDependencies(ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.resolver = contentResolver;
        this.repository = dataSourceProvider;
    }
}

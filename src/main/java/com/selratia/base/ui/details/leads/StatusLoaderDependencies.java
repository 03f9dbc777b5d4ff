/*
 * Groups what status loading needs: a content-change source, the ORM, the content resolver and a
 * data source provider. LeadStatusLoader uses the ORM for projection and row mapping and the
 * resolver for the query.
 */
package com.selratia.base.ui.details.leads;

import android.content.ContentResolver;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class StatusLoaderDependencies {
    public final ContentChangeSource leadSource;
    public final org.chalup.microorm.MicroOrm entityStore;
    public final ContentResolver contentResolver;
    public final DataSourceProvider dataSourceProvider;

    public StatusLoaderDependencies(ContentChangeSource contentChangeSource, org.chalup.microorm.MicroOrm entityStore, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.leadSource = contentChangeSource;
        this.entityStore = entityStore;
        this.contentResolver = contentResolver;
        this.dataSourceProvider = dataSourceProvider;
    }
}

/*
 * Holds what the lead-address query in LeadDataLoader needs: a content-change source, the ORM for
 * projections and row mapping, the content resolver, a data source provider and an error reporter.
 */
package com.selratia.base.ui.details.leads;

import android.content.ContentResolver;
import app.crashreport.SettingsStore;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class LeadLoaderDependencies {
    public final ContentChangeSource leadRepository;
    public final org.chalup.microorm.MicroOrm entityStore;
    public final ContentResolver contentResolver;
    public final DataSourceProvider dataSourceProvider;
    /**
     * Typed as SettingsStore, but LeadDataLoader calls reportError on it when a lead has more than
     * one address.
     */
    public final SettingsStore errorReporter;

    public LeadLoaderDependencies(ContentChangeSource contentChangeSource, org.chalup.microorm.MicroOrm entityStore, ContentResolver contentResolver, DataSourceProvider dataSourceProvider, SettingsStore settingsStore) {
        this.leadRepository = contentChangeSource;
        this.entityStore = entityStore;
        this.contentResolver = contentResolver;
        this.dataSourceProvider = dataSourceProvider;
        this.errorReporter = settingsStore;
    }
}

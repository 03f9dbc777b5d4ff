/*
 * Immutable holder for the four collaborators used to load lead data: a content-change source, a
 * data source provider, a content resolver and the ORM.
 */
package com.selratia.base.ui.details.leads;

import android.content.ContentResolver;

import org.chalup.microorm.MicroOrm;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class LeadDependencies {

    public final ContentChangeSource contentChangeSource;

    public final DataSourceProvider dataSourceProvider;

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    /**
     * The parameter order matches the LeadLoader constructor that takes the same four types in
     * this order.
     */
    public LeadDependencies(ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider, ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentChangeSource = contentChangeSource;
        this.dataSourceProvider = dataSourceProvider;
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }
}

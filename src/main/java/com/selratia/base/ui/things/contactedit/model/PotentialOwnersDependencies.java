package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;

import app.contactedit.di.ContactEditParams;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

/**
 * Holds the parameters and Android content access that the contact edit model is built from.
 */
public final class PotentialOwnersDependencies {
    public final ContactEditParams contactEditParams;
    public final ContentChangeSource contactStore;
    public final ContentResolver resolver;
    /**
     * The field name and the constructor argument name differ; the value is a DataSourceProvider.
     */
    public final DataSourceProvider syncScheduler;

    public PotentialOwnersDependencies(ContactEditParams contactEditParams, ContentChangeSource contentChangeSource, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.contactEditParams = contactEditParams;
        this.contactStore = contentChangeSource;
        this.resolver = contentResolver;
        this.syncScheduler = dataSourceProvider;
    }
}

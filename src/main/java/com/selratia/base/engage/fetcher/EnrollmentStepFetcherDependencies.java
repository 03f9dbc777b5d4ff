/*
 * Bundles the change source, content resolver, MicroOrm mapper, scheduler provider and a
 * CachedFetcher in one immutable holder so they can be passed around together; the constructor
 * only stores the references and checks none of them for null.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;

import com.selratia.base.CachedFetcher;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import org.chalup.microorm.MicroOrm;

public final class EnrollmentStepFetcherDependencies {
    public final ContentChangeSource database;
    public final ContentResolver contentResolver;
    public final MicroOrm mapper;
    public final DataSourceProvider schedulers;
    public final CachedFetcher appState;

    public EnrollmentStepFetcherDependencies(ContentChangeSource database, ContentResolver contentResolver, MicroOrm mapper, DataSourceProvider schedulers, CachedFetcher appState) {
        this.database = database;
        this.contentResolver = contentResolver;
        this.mapper = mapper;
        this.schedulers = schedulers;
        this.appState = appState;
    }
}

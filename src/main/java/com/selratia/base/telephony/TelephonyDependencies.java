/*
 * Holder bundling the content resolver, data source provider and content change source used by
 * telephony code.
 */
package com.selratia.base.telephony;

import android.content.ContentResolver;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class TelephonyDependencies {

    public final ContentResolver contentResolver;
    public final DataSourceProvider repository;
    public final ContentChangeSource dataStore;

    /**
     * Parameter order is resolver, change source, provider, which differs from the field order.
     */
    public TelephonyDependencies(
            final ContentResolver contentResolver,
            final ContentChangeSource dataStore,
            final DataSourceProvider repository) {

        this.contentResolver = contentResolver;
        this.repository = repository;
        this.dataStore = dataStore;
    }

}

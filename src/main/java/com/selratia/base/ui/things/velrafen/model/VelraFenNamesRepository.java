/*
 * Supplies deal name sources as one lazily built observable. The first getDealSources call runs
 * DealNamesLoader, and later calls return that same observable.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.ContentResolver;

import app.reactive.ContentUriObserverFactory;

public final class VelraFenNamesRepository implements DealSourcesProvider {
    public final ContentUriObserverFactory database;
    public final ContentResolver contentResolver;
    public final Lazy namesLazy;

    public VelraFenNamesRepository(ContentResolver contentResolver, ContentUriObserverFactory dataHolder) {
        this.database = dataHolder;
        this.contentResolver = contentResolver;
        // Created after database and contentResolver are set; nothing reads those fields until the
        // first getValue call.
        this.namesLazy = LazyKt.lazy(new DealNamesLoader(this));
    }

    @Override
    public final rx.Observable<com.google.common.collect.ImmutableList<DealSource>> getDealSources() {
        return (rx.Observable) this.namesLazy.getValue();
    }
}

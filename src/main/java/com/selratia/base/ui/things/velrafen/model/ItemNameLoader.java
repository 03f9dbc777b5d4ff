/*
 * Streams the name of one item at a URI. Each change notification for that URI reruns
 * ItemNameQuery, and equal consecutive names are suppressed so observers only see actual changes.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.net.Uri;

import app.reactive.ContentUriObserverFactory;
import app.reactive.ContentUriObserver;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ItemNameLoader {
    public final ContentUriObserverFactory store;
    public final ContentResolver resolver;

    public ItemNameLoader(ContentResolver contentResolver, ContentUriObserverFactory dataHolder) {
        this.store = dataHolder;
        this.resolver = contentResolver;
    }

    /**
     * excludeDeleted adds a deleted_flag filter to the query, and the stream emits null whenever
     * no matching row exists.
     */
    public Observable loadName(long itemId, Uri uri, boolean excludeDeleted) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Observable observeChanges = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(this.store, uri));
        ItemNameQuery query = new ItemNameQuery(uri, itemId, this, excludeDeleted);
        return observeChanges.map(new MappingFunctionAdapter(4, query)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}

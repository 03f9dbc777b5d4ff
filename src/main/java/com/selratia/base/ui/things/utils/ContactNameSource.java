/*
 * Turns an id into a live name stream: each change on the contacts URI reruns a ContactNameQuery
 * that skips deleted rows, and consecutive repeats of the same name are dropped.
 */
package com.selratia.base.ui.things.utils;

import android.net.Uri;

import rx.Observable;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.things.velrafen.model.ItemNameLoader;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.ContentUriObserverFactory;
import rx.internal.operators.OperatorDistinctUntilChanged;
import app.reactive.ContentUriObserver;

public final class ContactNameSource implements NameSource {
    public final ItemNameLoader model;

    public ContactNameSource(ItemNameLoader model) {
        this.model = model;
    }

    @Override
    public final Observable<String> nameFor(HybridId id) {
        Uri uri = ProviderContract.ContactUris.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        ItemNameLoader model = this.model;
        // Watches the same URI the query reads, so a change to contacts triggers a new lookup.
        Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(model.store, uri));
        ContactNameQuery query = new ContactNameQuery(uri, id, model, true);
        return changes.map(new BooleanMapper(0, query)).lift(OperatorDistinctUntilChanged.instance());
    }
}

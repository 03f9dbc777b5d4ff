/*
 * Builds, on first use, the observable of deal name rows. Each change notification on the deal
 * content URI triggers a fresh DealNamesQuery run wrapped by HeaderSelector. A result equal to the
 * previous one is dropped before the stream goes to shareLatest. VelraFenNamesRepository runs this
 * as its lazy initializer, so the chain is assembled once per repository.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import app.reactive.ContentUriObserver;
import app.reactive.ObservableExtensionsKt;
import app.reactive.ContentUriObserverFactory;

public final class DealNamesLoader extends Lambda implements Function0 {
    public final VelraFenNamesRepository repository;

    public DealNamesLoader(VelraFenNamesRepository velraFenNamesRepository) {
        super(0);
        this.repository = velraFenNamesRepository;
    }

    @Override
    public final Object invoke() {
        VelraFenNamesRepository velraFenNamesRepository = this.repository;
        ContentUriObserverFactory dataHolder = velraFenNamesRepository.database;
        Uri uri = ProviderContract.DealUris.CONTENT_URI;
        // Kotlin's check throws if the contract constant is null, before any URI observer is
        // created.
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        rx.Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(dataHolder, uri));
        DealNamesQuery dealNamesQuery = new DealNamesQuery(velraFenNamesRepository);
        // distinctUntilChanged compares each mapped result with the last emitted one using equals,
        // so a notification that leaves the rows unchanged produces no emission.
        return ObservableExtensionsKt.shareLatest(changes.map(new HeaderSelector(dealNamesQuery, 29)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()));
    }
}

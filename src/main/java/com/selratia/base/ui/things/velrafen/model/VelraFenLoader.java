/*
 * Builds the shared stream of deal custom field definitions by observing two provider URIs, deal
 * custom fields and pipeline custom fields. Each change on the first reruns WritableEntitiesQuery,
 * and each change on the second reruns DistinctItemsQuery. combineLatest hands the latest pair of
 * results to VelraFenListMapper. Nothing is emitted until both queries have produced a result;
 * after that, a change on either URI yields a new list.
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

public final class VelraFenLoader extends Lambda implements Function0 {
    public final DealFieldsSource repository;

    public VelraFenLoader(DealFieldsSource dealFieldsSource) {
        super(0);
        this.repository = dealFieldsSource;
    }

    @Override
    public final Object invoke() {
        DealFieldsSource dealFieldsSource = this.repository;
        // Throws NullPointerException if the source is null, before any URI is observed.
        dealFieldsSource.getClass();
        Uri uri = ProviderContract.DealCustomFields.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        ContentUriObserverFactory dataHolder = dealFieldsSource.fieldRepository;
        // Both URI observers come from the same fieldRepository factory.
        rx.Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(dataHolder, uri));
        WritableEntitiesQuery writableEntitiesQuery = new WritableEntitiesQuery(dealFieldsSource);
        rx.Observable writableChanges = changes.map(new LambdaAdapter(writableEntitiesQuery, 2));
        Uri uri2 = ProviderContract.PipelineCustomFields.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri2, "CONTENT_URI");
        rx.Observable changes2 = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(dataHolder, uri2));
        DistinctItemsQuery distinctItemsQuery = new DistinctItemsQuery(dealFieldsSource);
        // Fields come first and placements second, matching the argument order VelraFenListMapper
        // expects.
        return ObservableExtensionsKt.shareLatest(rx.Observable.combineLatest(writableChanges, changes2.map(new LambdaAdapter(distinctItemsQuery, 3)), new LambdaAdapter(VelraFenListMapper.INSTANCE, 4)));
    }
}

package com.selratia.base.ui.things.velrafen.model;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import app.reactive.ContentUriObserver;
import app.reactive.ObservableExtensionsKt2;
import app.shared.DataHolder2;

/**
 * Builds the deal custom field definitions stream. It refreshes when either custom fields or
 * pipeline placements change, and the result is shared among subscribers.
 */
public final class VelraFenLoader extends fv.l_2 implements ev.a_2 {
    public final DealFieldsSource repository;

    public VelraFenLoader(DealFieldsSource dealFieldsSource) {
        super(0);
        this.repository = dealFieldsSource;
    }

    @Override
    public final Object invoke() {
        DealFieldsSource dealFieldsSource = this.repository;
        dealFieldsSource.getClass();
        Uri uri = ProviderContract.DealCustomFields.CONTENT_URI;
        fv.k_2.e(uri, "CONTENT_URI");
        DataHolder2 dataHolder = dealFieldsSource.fieldRepository;
        bx.m_2 changes = ContentUriObserver.observeChanges(DataHolder2.createUriQuery(dataHolder, uri));
        WritableEntitiesQuery writableEntitiesQuery = new WritableEntitiesQuery(dealFieldsSource);
        // Only writable fields, other than "Score", reach the mapper.
        bx.m_2 writableChanges = changes.w(new LambdaAdapter(writableEntitiesQuery, 2));
        Uri uri2 = ProviderContract.PipelineCustomFields.CONTENT_URI;
        fv.k_2.e(uri2, "CONTENT_URI");
        bx.m_2 changes2 = ContentUriObserver.observeChanges(DataHolder2.createUriQuery(dataHolder, uri2));
        DistinctItemsQuery distinctItemsQuery = new DistinctItemsQuery(dealFieldsSource);
        // Fields come first and placements second, matching the argument order VelraFenListMapper
        // expects.
        return ObservableExtensionsKt2.shareLatest(bx.m_2.f(writableChanges, changes2.w(new LambdaAdapter(distinctItemsQuery, 3)), new LambdaAdapter(VelraFenListMapper.INSTANCE, 4)));
    }
}

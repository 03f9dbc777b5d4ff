package com.selratia.base.ui.things.velrafen.model;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import app.reactive.ContentUriObserver;
import app.reactive.ObservableExtensionsKt2;
import app.shared.DataHolder2;

/**
 * Streams deal names, querying again whenever deal content changes. Subscribers share one query
 * chain.
 */
public final class DealNamesLoader extends fv.l_2 implements ev.a_2 {
    public final VelraFenNamesRepository repository;

    public DealNamesLoader(VelraFenNamesRepository velraFenNamesRepository) {
        super(0);
        this.repository = velraFenNamesRepository;
    }

    @Override
    public final Object invoke() {
        VelraFenNamesRepository velraFenNamesRepository = this.repository;
        DataHolder2 dataHolder = velraFenNamesRepository.database;
        Uri uri = ProviderContract.DealUris.CONTENT_URI;
        fv.k_2.e(uri, "CONTENT_URI");
        bx.m_2 changes = ContentUriObserver.observeChanges(DataHolder2.createUriQuery(dataHolder, uri));
        DealNamesQuery dealNamesQuery = new DealNamesQuery(velraFenNamesRepository);
        return ObservableExtensionsKt2.shareLatest(changes.w(new HeaderSelector(dealNamesQuery, 29)).v(rx.internal.operators.z0_2.a_2.a));
    }
}

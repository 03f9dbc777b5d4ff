package com.selratia.base.ui.things.velrafen.model;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.Optional;
import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import app.dispatch2.DispatchLambda;
import kotlin.NoWhenBranchMatchedException;
import app.reactive.ContentUriObserver;
import app.reactive.ObservableExtensionsKt2;
import app.shared.DataHolder2;

/**
 * Supplies the deal being edited as a stream. The stream is built once, on first request, and the
 * same instance is reused after that.
 */
public final class VelraFenRepository implements DealFetcher {
    public final DataHolder2 database;
    public final ContentResolver contentResolver;
    public final VelraFenParams velraFenParams;
    public final ru.k_2 dealEditsLazy;

    public VelraFenRepository(DataHolder2 dataHolder, ContentResolver contentResolver, VelraFenParams velraFenParams) {
        fv.k_2.f(velraFenParams, "velraFenParams");
        this.database = dataHolder;
        this.contentResolver = contentResolver;
        this.velraFenParams = velraFenParams;
        // The stream is lazy, so no query or content observer is set up until fetchDeal is first
        // called.
        this.dealEditsLazy = ru.e_2.b(new DealLoader());
    }

    final class DealLoader extends fv.l_2 implements ev.a_2 {
        public DealLoader() {
            super(0);
        }

        @Override
        public final Object invoke() {
            VelraFenRepository velraFenRepository = VelraFenRepository.this;
            VelraFenAction velraFenAction = velraFenRepository.velraFenParams.action;
            Uri uri;
            // Edit and Reassign both load an existing deal by its local id.
            if (velraFenAction instanceof VelraFenAction.Edit) {
                uri = ProviderContract.BookingInsertUri.buildUri(((VelraFenAction.Edit) velraFenAction).dealLocalId);
            } else {
                if (!(velraFenAction instanceof VelraFenAction.Reassign)) {
                    // Create has no stored deal to load, so asking for one fails here.
                    if (velraFenAction instanceof VelraFenAction.Create) {
                        throw new UnsupportedOperationException();
                    }
                    // Reached only if a new action kind is added without a branch here.
                    throw new NoWhenBranchMatchedException();
                }
                uri = ProviderContract.BookingInsertUri.buildUri(((VelraFenAction.Reassign) velraFenAction).dealLocalId);
            }
            fv.k_2.c(uri);
            // The deal query runs again each time content at this uri changes.
            bx.m_2 changes = ContentUriObserver.observeChanges(DataHolder2.createUriQuery(velraFenRepository.database, uri));
            DispatchLambda dealQuery = new DispatchLambda(20, uri, velraFenRepository);
            // shareLatest lets every subscriber use one query chain instead of each starting its
            // own.
            return ObservableExtensionsKt2.shareLatest(changes.w(new MappingFunctionAdapter(7, dealQuery)).v(rx.internal.operators.z0_2.a_2.a));
        }
    }

    @Override
    public final bx.m_2<Optional<Deal>> fetchDeal() {
        // Every call returns the same stream held by the lazy value.
        return (bx.m_2) this.dealEditsLazy.getValue();
    }
}

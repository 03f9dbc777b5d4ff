/*
 * Provides the observable of the deal being edited or reassigned. The inner DealLoader builds the
 * chain lazily on the first fetchDeal call. It picks the deal's URI from the action in the screen
 * parameters and observes that URI for changes. On each change it reruns a DispatchLambda query
 * through MappingFunctionAdapter case 7, then drops any result equal to the previous one. Later
 * calls return the same observable.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.Optional;
import velrafen.VelraFenAction;
import velrafen.VelraFenParams;
import app.dispatch2.DispatchLambda;
import kotlin.NoWhenBranchMatchedException;
import app.reactive.ContentUriObserver;
import app.reactive.ObservableExtensionsKt;
import app.reactive.ContentUriObserverFactory;

public final class VelraFenRepository implements DealFetcher {
    public final ContentUriObserverFactory database;
    public final ContentResolver contentResolver;
    public final VelraFenParams velraFenParams;
    public final Lazy dealEditsLazy;

    public VelraFenRepository(ContentUriObserverFactory dataHolder, ContentResolver contentResolver, VelraFenParams velraFenParams) {
        // velraFenParams must be non-null; dataHolder and contentResolver are stored without a
        // check.
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.database = dataHolder;
        this.contentResolver = contentResolver;
        this.velraFenParams = velraFenParams;
        // Nothing is queried yet, so an unsupported action fails only when fetchDeal is first
        // called.
        this.dealEditsLazy = LazyKt.lazy(new DealLoader());
    }

    final class DealLoader extends Lambda implements Function0 {
        public DealLoader() {
            super(0);
        }

        @Override
        public final Object invoke() {
            VelraFenRepository velraFenRepository = VelraFenRepository.this;
            // Edit and Reassign both build the URI from their dealLocalId. Create throws
            // UnsupportedOperationException, and any other action subtype throws
            // NoWhenBranchMatchedException.
            VelraFenAction velraFenAction = velraFenRepository.velraFenParams.action;
            Uri uri;
            if (velraFenAction instanceof VelraFenAction.Edit) {
                uri = ProviderContract.BookingInsertUri.buildUri(((VelraFenAction.Edit) velraFenAction).dealLocalId);
            } else {
                if (!(velraFenAction instanceof VelraFenAction.Reassign)) {
                    if (velraFenAction instanceof VelraFenAction.Create) {
                        throw new UnsupportedOperationException();
                    }
                    throw new NoWhenBranchMatchedException();
                }
                uri = ProviderContract.BookingInsertUri.buildUri(((VelraFenAction.Reassign) velraFenAction).dealLocalId);
            }
            Intrinsics.checkNotNull(uri);
            rx.Observable changes = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(velraFenRepository.database, uri));
            // The query receives the same URI that is observed, together with this repository.
            DispatchLambda dealQuery = new DispatchLambda(20, uri, velraFenRepository);
            // distinctUntilChanged compares the Optional results with equals, so repeated
            // notifications for an unchanged deal emit nothing.
            return ObservableExtensionsKt.shareLatest(changes.map(new MappingFunctionAdapter(7, dealQuery)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()));
        }
    }

    @Override
    public final rx.Observable<Optional<Deal>> fetchDeal() {
        return (rx.Observable) this.dealEditsLazy.getValue();
    }
}

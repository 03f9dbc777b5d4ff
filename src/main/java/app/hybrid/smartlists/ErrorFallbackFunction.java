/*
 * Supplies the stream that replaces a failed remote fetch. It looks only at whether a cached
 * response existed when it was built and never inspects the error itself.
 */
package app.hybrid.smartlists;

import app.background.HybridSmartListApiClient;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.util.ScalarSynchronousObservable;

public final class ErrorFallbackFunction extends Lambda implements Function1 {
    public final HybridSmartListApiClient.HybridSmartListResponse response;

    public ErrorFallbackFunction(final HybridSmartListApiClient.HybridSmartListResponse response) {
        super(1);
        this.response = response;
    }

    @Override
    public final Object invoke(final Object o) {
        final Throwable p1 = (Throwable)o;
        Observable observable;
        // Without a cached response an empty one is emitted instead of the error
        if (this.response == null) {
            observable = ScalarSynchronousObservable.create(HybridSmartListApiClient.EMPTY_RESPONSE);
        }
        else {
            observable = EmptyObservableHolder.instance();
        }
        return observable;
    }
}

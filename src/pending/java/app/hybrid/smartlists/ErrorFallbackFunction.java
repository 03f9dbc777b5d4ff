package app.hybrid.smartlists;

import app.background.HybridSmartListApiClient;
import app.collectionutil.Lambda;
import app.functions.Function1;
import app.rx.Observable;
import rx.internal.operators.b_2;
import rx.internal.util.f_2;

/**
 * Decides what a failed remote fetch turns into, based on whether a stored response was found
 * beforehand.
 */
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
            observable = new f_2<>(HybridSmartListApiClient.EMPTY_RESPONSE);
        }
        else {
            observable = b_2.c();
        }
        return observable;
    }
}

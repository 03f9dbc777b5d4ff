/*
 * Maps a smart-list response to its total count, and the shared GET_BODY instance feeds the count
 * branch of the page stream.
 */
package app.hybrid.smartlists;

import app.background.HybridSmartListApiClient;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class GetBodyFunction extends Lambda implements Function1 {
    public static final GetBodyFunction GET_BODY = new GetBodyFunction(1);

    @Override
    public final Object invoke(final Object o) {
        final HybridSmartListApiClient.HybridSmartListResponse p1 = (HybridSmartListApiClient.HybridSmartListResponse)o;
        // A null response fails on this call, since nothing checks it first.
        return p1.getTotalCount();
    }

    public GetBodyFunction(final int arity) {
        super(arity);
    }
}

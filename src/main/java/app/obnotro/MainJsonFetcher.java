/*
 * Supplies one main sync page per call for JsonReadySubscriber's generated sequence. It reads the
 * sync id given here and the API, cancellation token and interaction id held by that subscriber.
 */
package app.obnotro;

import app.api.ApiEndpoints;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainJsonFetcher extends Lambda implements Function0 {

    public final JsonReadySubscriber subscriber;

    public final String syncId;

    public MainJsonFetcher(JsonReadySubscriber subscriber, String syncId) {
        super(0);
        this.subscriber = subscriber;
        this.syncId = syncId;
    }

    @Override
    public final Object invoke() {
        try {
            JsonReadySubscriber owner = this.subscriber;
            // Checked before every request, so cancelling the sync stops paging at the next call.
            owner.syncActiveEnsurer.throwIfCancelled();
            String interactionId = owner.syncInteractionState.interactionId;
            Intrinsics.checkNotNullExpressionValue(interactionId, "getSyncInteractionId(...)");
            ObnoTroApi obnoTroApi = owner.api;
            String id = this.syncId;
            Intrinsics.checkNotNullParameter(id, "id");
            ApiEndpoints endpoints = obnoTroApi.cosmicUrls;
            // Example: sync id abc yields the path sync/abc/main.json under the sync endpoint.
            String path = "sync/" + id + "/main.json";
            String url = ApiEndpoints.sync.child(path).buildUrl(endpoints.getDomain());
            Intrinsics.checkNotNullExpressionValue(url, "getCosmicMainGetUrl(...)");
            // A 40000 ms timeout is requested; a 204 reply yields null, which ends the sequence.
            return obnoTroApi.fetchSyncData(url, 40000, interactionId);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Fetches the permissions document for the emitter's sync id, using its API and interaction id,
 * and decodes it as PermissionsSyncData.
 */
package app.obnotro;

import app.api.ApiEndpoints;
import com.selratia.base.util.gson.ApiGsonProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sync2.PermissionsSyncData;

public final class PermissionsFetcher extends Lambda implements Function0 {

    public final SyncPipelines.SyncDataEmitter args;

    public PermissionsFetcher(SyncPipelines.SyncDataEmitter emitter) {
        super(0);
        this.args = emitter;
    }

    @Override
    public final Object invoke() {
        SyncPipelines.SyncDataEmitter emitter = this.args;
        ObnoTroApi obnoTroApi = emitter.syncState;
        ApiEndpoints endpoints = obnoTroApi.cosmicUrls;
        String path = "sync/" + emitter.syncId + "/permissions.json";
        String url = ApiEndpoints.sync.child(path).buildUrl(endpoints.getDomain());
        Intrinsics.checkNotNullExpressionValue(url, "getCosmicPermissionsGetUrl(...)");
        // A 204 makes fetchBody return null, and Gson decodes a null string to null, so this
        // returns null; other non-200 codes throw ApiResponseException.
        String body = obnoTroApi.fetchBody(url, 40000, emitter.syncInteractionId);
        return ApiGsonProvider.gson.fromJson(body, PermissionsSyncData.class);
    }
}

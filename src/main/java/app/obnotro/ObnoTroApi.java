/*
 * Wraps the sync HTTP calls. startSync posts a sync creation request and decodes the created sync,
 * and fetchBody performs a GET with an optional timeout and interaction id. fetchSyncData builds
 * on fetchBody to decode a SyncData page while recording its size and duration in the metrics
 * source. Endpoint URLs come from cosmicUrls and its domain.
 */
package app.obnotro;

import android.os.SystemClock;

import app.api.ApiEndpoints;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.sync.SyncCreationRequest;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.RangeSource;
import com.selratia.base.util.ForegroundDetector;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.Gson;
import api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import app.sync2.SyncData;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ObnoTroApi {

    public final ForegroundDetector appForegroundState;

    public final ApiEndpoints cosmicUrls;

    public final ApiClient httpClient;

    public final RangeSource syncMetrics;

    public ObnoTroApi(ForegroundDetector appForegroundState, ApiEndpoints cosmicUrls, ApiClient httpClient, RangeSource syncMetrics) {
        this.appForegroundState = appForegroundState;
        this.cosmicUrls = cosmicUrls;
        this.httpClient = httpClient;
        this.syncMetrics = syncMetrics;
    }

    public final SyncCreationResult startSync(SyncCreationRequest syncCreationRequest, String syncInteractionId) throws NullAuthTokenException, ApiResponseException, IOException {
        Intrinsics.checkNotNullParameter(syncInteractionId, "syncInteractionId");
        // Read before the request so X-APP-IN-FOREGROUND reflects the state at sync start.
        boolean inForeground = this.appForegroundState.test();
        String url = ApiEndpoints.sync.child("sync/start.json").buildUrl(this.cosmicUrls.getDomain());
        Gson gson = ApiGsonProvider.gson;
        ApiClient.ApiResponse response = this.httpClient.post(url, gson.toJson(syncCreationRequest));
        response.addHeader("X-APP-IN-FOREGROUND", String.valueOf(inForeground));
        response.addHeader("X-SYNC-START-TYPE", syncCreationRequest.syncStartType);
        response.addHeader("X-TRIGGER-UUID", syncCreationRequest.syncTriggerUuid);
        response.addHeader("X-Interaction-Id", syncInteractionId);
        response.builder.header("Content-Type", "application/json");
        // A 204 counts as successful, so it is excluded here and handled below by returning null.
        if (response.isSuccessful() && response.code() != 204) {
            Object result = gson.fromJson(response.body(), SyncCreationResult.class);
            if (result != null) {
                return (SyncCreationResult) result;
            }
            // A successful body that Gson decodes to null, such as an empty one, is reported as an
            // IllegalStateException.
            throw new IllegalStateException("Required value was null.");
        }
        if (response.code() == 204) {
            return null;
        }
        throw new ApiResponseException(response.code(), response.errorMessage());
    }

    public final SyncData fetchSyncData(String url, Integer timeoutMillis, String syncInteractionId) {
        long startTime = SystemClock.elapsedRealtime();
        String body = fetchBody(url, timeoutMillis, syncInteractionId);
        // Null means fetchBody got a 204; no metrics are recorded then.
        if (body == null) {
            return null;
        }
        long endTime = SystemClock.elapsedRealtime();
        // Records body length in characters and elapsed milliseconds; example: a 12000 character
        // body read in 300 ms gives setRange(12000, 300).
        this.syncMetrics.setRange((long) body.length(), endTime - startTime);
        return ApiGsonProvider.gson.fromJson(body, SyncData.class);
    }

    public final String fetchBody(String url, Integer timeoutMillis, String syncInteractionId) {
        try {
            ApiClient.ApiResponse response = this.httpClient.get(url);
            // When a timeout is given and the client's connect timeout differs from it, a copy of
            // the client with that read timeout is assigned to this response.
            if (timeoutMillis != null && response.client.connectTimeoutMillis() != timeoutMillis.intValue()) {
                response.client = response.client.newBuilder().readTimeout((long) timeoutMillis.intValue(), TimeUnit.MILLISECONDS).build();
            }
            if (syncInteractionId != null) {
                response.addHeader("X-Interaction-Id", syncInteractionId);
            }
            // Only 200 returns a body; other success codes such as 201 fall through to the
            // ApiResponseException.
            if (response.code() == 200) {
                return response.body();
            }
            if (response.code() == 204) {
                return null;
            }
            throw new ApiResponseException(response.code(), response.errorMessage());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package centers;

import api.ApiClient;
import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import app.background.TaskCallable;
import app.hybrid.HybridFilterConverter;
import app.hybrid2.CentersRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * Fetches the centers' summaries in one request to the hybrid centers endpoint; each request's
 * filter is converted for the entity its type reads. A failed response is reported before it
 * throws.
 */
public final class HybridCentersApiClient {
    public final HybridFilterConverter definitionMapper;
    public final Gson gson;
    public final ApiEndpoints endpoints;
    public final ApiClient apiClient;
    public final GatheringReporter remoteLogger;

    public HybridCentersApiClient(HybridFilterConverter definitionMapper, Gson gson, ApiEndpoints endpoints, ApiClient apiClient, GatheringReporter remoteLogger) {
        this.definitionMapper = definitionMapper;
        this.gson = gson;
        this.endpoints = endpoints;
        this.apiClient = apiClient;
        this.remoteLogger = remoteLogger;
    }

    public final rx.Observable fetch(List<CentersRequest> requests) {
        return rx.Observable.fromCallable(new TaskCallable(9, requests, this));
    }
}

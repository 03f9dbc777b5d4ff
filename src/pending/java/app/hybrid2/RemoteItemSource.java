package app.hybrid2;

import com.google.gson.Gson;

import api.ApiClient;
import app.api.ApiEndpoints;
import app.clock.DefaultClock;
import app.hybrid.HybridFilterConverter;

/**
 * The API client of one hybrid list: requests go out through the app's API client to the
 * endpoints, with the filters converted for the backend, and answers are read with Gson.
 */
public final class RemoteItemSource<T> implements ResponseSource<T> {
    public final ApiClient apiClient;
    public final InteractionSource interactionSource;
    public final Gson gson;
    public final DefaultClock clock;
    public final ApiEndpoints endpoints;
    public final HybridFilterConverter filterConverter;

    public RemoteItemSource(ApiClient apiClient, InteractionSource interactionSource, Gson gson, DefaultClock clock,
            ApiEndpoints endpoints, HybridFilterConverter filterConverter) {
        this.apiClient = apiClient;
        this.interactionSource = interactionSource;
        this.gson = gson;
        this.clock = clock;
        this.endpoints = endpoints;
        this.filterConverter = filterConverter;
    }
}

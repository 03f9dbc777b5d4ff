/*
 * Immutable bundle of the Gson instance, the endpoint source and the HTTP client, which
 * AccountUserChecker reads to build and parse its startup requests.
 */
package com.selratia.base.sync;

import com.google.gson.Gson;

import api.ApiClient;
import app.api.ApiEndpoints;

public final class SyncClientConfig {
    public final ApiClient apiClient;
    public final Gson gson;
    public final ApiEndpoints sessionStore;

    public SyncClientConfig(Gson gson, ApiEndpoints apiEndpoints, ApiClient apiClient) {
        this.apiClient = apiClient;
        this.sessionStore = apiEndpoints;
        this.gson = gson;
    }
}

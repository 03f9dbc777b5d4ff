package com.selratia.base.sync;

import api.ApiClient;
import app.api.ApiEndpoints;

/**
 * Holds the API client, the endpoints and the runner factory used to build sync runners.
 */
public final class SyncRunnerDependencies {
    public final ApiClient apiClient;
    public final ApiEndpoints sessionStore;
    public final PjSyncRunner.SyncInteractionId syncRunner;

    public SyncRunnerDependencies(ApiClient apiClient, ApiEndpoints apiEndpoints, PjSyncRunner.SyncInteractionId syncRunnerFactory) {
        this.apiClient = apiClient;
        this.syncRunner = syncRunnerFactory;
        this.sessionStore = apiEndpoints;
    }
}

/*
 * Immutable holder for the HTTP client, the API endpoints and the sync interaction id given to a
 * sync runner; the constructor's third argument is stored as syncInteraction.
 */
package com.selratia.base.sync;

import api.ApiClient;
import app.api.ApiEndpoints;

public final class SyncRunnerDependencies {
    public final ApiClient httpClient;
    public final ApiEndpoints apiEndpoints;
    public final PjSyncRunner.SyncInteractionId syncInteraction;

    public SyncRunnerDependencies(ApiClient apiClient, ApiEndpoints apiEndpoints, PjSyncRunner.SyncInteractionId syncRunnerFactory) {
        this.httpClient = apiClient;
        this.syncInteraction = syncRunnerFactory;
        this.apiEndpoints = apiEndpoints;
    }
}

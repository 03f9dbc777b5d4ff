/*
 * Bundles a Gson instance, API endpoint definitions and an API client into one holder whose public
 * final fields the constructor sets once.
 */
package app.chat;

import app.api.ApiEndpoints;
import api.ApiClient;
import com.google.gson.Gson;

public final class ChatFeedDependencies {
    public final ApiEndpoints api;
    public final ApiClient store;
    public final Gson gson;

    public ChatFeedDependencies(Gson gson, ApiEndpoints apiEndpoints, ApiClient apiClient) {
        this.api = apiEndpoints;
        this.store = apiClient;
        this.gson = gson;
    }
}

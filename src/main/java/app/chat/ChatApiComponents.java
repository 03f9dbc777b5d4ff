/*
 * Bundles the endpoint table, HTTP client and Gson instance that ChatDetailsFetcher reads to build
 * the chats preview URL, send the request and parse its body.
 */
package app.chat;

import com.google.gson.Gson;

import app.api.ApiEndpoints;
import api.ApiClient;

public final class ChatApiComponents {
    public final ApiEndpoints endpoints;
    public final ApiClient client;
    public final Gson gson;

    public ChatApiComponents(Gson gson, ApiEndpoints endpoints, ApiClient client) {
        this.endpoints = endpoints;
        this.client = client;
        this.gson = gson;
    }
}

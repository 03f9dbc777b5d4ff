/*
 * Groups the HTTP client, Gson instance and endpoint builder that AttachmentFetcherWorker uses to
 * request and parse one attachment's JSON.
 */
package com.selratia.base.emails.attachments;

import com.google.gson.Gson;

import app.api.ApiEndpoints;
import api.ApiClient;

public final class AttachmentsApi {
    public final ApiClient client;
    public final Gson gson;
    public final ApiEndpoints urlBuilder;

    public AttachmentsApi(Gson gson, ApiEndpoints apiEndpoints, ApiClient apiClient) {
        this.client = apiClient;
        this.urlBuilder = apiEndpoints;
        this.gson = gson;
    }
}

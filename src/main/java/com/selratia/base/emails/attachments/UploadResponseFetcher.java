/*
 * Loads one upload record from the API by id and maps the JSON body's "upload" object to an Upload
 * model with Gson. The request URL is the uploadsSimple endpoint plus "<id>.json", resolved
 * against the domain from authProvider. A non-successful response, or a successful one with no
 * body, ends in ApiResponseException carrying the status code and error message.
 */
package com.selratia.base.emails.attachments;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.Upload;
import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.api.ApiEndpoints;
import api.ApiClient;

import java.io.IOException;

public final class UploadResponseFetcher {

    public final ApiClient client;
    public final ApiEndpoints authProvider;
    public final Gson gson;

    public UploadResponseFetcher(Gson gson, ApiEndpoints authProvider, ApiClient client) {
        this.client = client;
        this.authProvider = authProvider;
        this.gson = gson;
    }

    public final Upload fetchUpload(long uploadId) throws NullAuthTokenException, ApiResponseException, IOException {
        // For uploadId 42 the path segment is "42.json".
        ApiClient.ApiResponse response = client.get(ApiEndpoints.uploadsSimple.child(uploadId + ".json").buildUrl(authProvider.getDomain()));
        if (response.isSuccessful()) {
            String body = response.body();
            // A null body skips parsing, so control falls through to the exception below.
            JsonElement uploadJson = body == null ? null : JsonParser.parseString(body);
            if (uploadJson != null) {
                return gson.fromJson(uploadJson.getAsJsonObject().get("upload"), Upload.class);
            }
        }
        // Reached for any unsuccessful response, and for a successful response whose body is null.
        throw new ApiResponseException(response.code(), response.errorMessage());
    }
}

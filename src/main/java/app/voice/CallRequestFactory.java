/*
 * Builds a POST to the push token URL for the current domain, carrying
 * {"data":{"platform":"android"}}.
 */
package app.voice;

import com.selratia.base.api.NullAuthTokenException;
import com.google.gson.Gson;
import app.api.ApiEndpoints;
import api.ApiClient;

public final class CallRequestFactory {

    public final String serializedPlatform;
    public final ApiEndpoints authTokenProvider;
    public final ApiClient apiClient;

    public CallRequestFactory(Gson gson,
                              ApiEndpoints authTokenProvider,
                              ApiClient apiClient) {
        this.apiClient = apiClient;
        this.authTokenProvider = authTokenProvider;
        // Serialized once here because the body never changes; each request reuses the same
        // string.
        serializedPlatform = gson.toJson(new CallRequestBody(new DevicePlatform()));
    }

    public final ApiClient.ApiResponse createRequest() throws NullAuthTokenException {
        final String url = ApiEndpoints.twilioPushTokenUrl.buildUrl(authTokenProvider.getDomain());
        // The post is created with an empty body, and setBody then puts the serialized JSON on the
        // returned object; callers must handle the declared NullAuthTokenException.
        final ApiClient.ApiResponse response = apiClient.post(url, "");
        response.setBody(serializedPlatform);
        return response;
    }
}

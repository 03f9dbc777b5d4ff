package handlers;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.util.ApiResponseException;

import java.io.IOException;

import api.ApiClient;

/**
 * Posts a batch of local changes to a sync endpoint and hands back the server's reply.
 */
public final class SyncStore {
    public final ApiClient httpClient;

    public SyncStore(ApiClient httpClient) {
        this.httpClient = httpClient;
    }

    /** The reply body of a successful post; any other answer is thrown as an ApiResponseException. */
    public final String post(Endpoint endpoint, String requestBody, PjSyncRunner.SyncInteractionId interaction) throws NullAuthTokenException, ApiResponseException, IOException {
        ApiClient.ApiResponse response = httpClient.post(endpoint.getEndpointUrl(), requestBody);
        response.addHeader("X-Interaction-Id", interaction.interactionId);
        response.builder.header("Content-Type", "application/json");
        if (!response.isSuccessful()) {
            throw new ApiResponseException(response.code(), response.errorMessage());
        }
        return response.body();
    }
}

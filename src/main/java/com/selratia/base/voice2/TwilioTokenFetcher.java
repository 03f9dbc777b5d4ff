/*
 * Fetches a voice access token by making one request through the CallRequestFactory and parsing
 * the JSON body with Gson into a DataEnvelope, whose data value is the token. Malformed or missing
 * content becomes InvalidTokenException, while a failed response or a missing auth token becomes
 * IOException.
 */
package com.selratia.base.voice2;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import app.voice.CallRequestFactory;
import app.voice.DataEnvelope;
import voice.TokenFetcher;

import kotlin.text.StringsKt;

import api.ApiClient;

public final class TwilioTokenFetcher implements TokenFetcher {
    public final CallRequestFactory tokenService;
    public final Gson gson;

    public static final class InvalidTokenException extends Exception {
        public InvalidTokenException(Throwable cause) {
            super(cause);
        }
    }

    public TwilioTokenFetcher(final CallRequestFactory tokenService, final Gson gson) {
        this.tokenService = tokenService;
        this.gson = gson;
    }

    @Override
    public final String fetchToken() throws InvalidTokenException, IOException {
        try {
            final ApiClient.ApiResponse response = tokenService.createRequest();
            if (!response.isSuccessful()) {
                // A non-success status is thrown here and rethrown below wrapped in IOException.
                throw new ApiResponseException(response.code(), response.message());
            }
            String token = parseToken(response);
            // A blank token, such as one of only spaces, counts as null and then raises
            // IllegalStateException, which is not caught here and reaches the caller unwrapped.
            if (StringsKt.isBlank(token)) {
                token = null;
            }
            if (token == null) {
                throw new IllegalStateException("Required value was null.");
            }
            return token;
        } catch (JsonSyntaxException | NullPointerException ex) {
            throw new InvalidTokenException(ex);
        } catch (ApiResponseException | NullAuthTokenException ex) {
            throw new IOException(ex);
        }
    }

    public final String parseToken(final ApiClient.ApiResponse response) throws IOException {
        final String bodyAsString = response.body();
        return gson.fromJson(bodyAsString, DataEnvelope.class).getData().getValue();
    }
}

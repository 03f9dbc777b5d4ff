/*
 * Turns a signup response into a SignupResult through the shared INSTANCE: HTTP 200 or 201 yields
 * the shared Success instance, and any other status yields a Failure carrying an HttpError with
 * that code, e.g. 409 gives Failure(HttpError(409)).
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.signup.SignupResponse;

import java.net.HttpURLConnection;

public final class SignupResponseMapper {

    public static final SignupResponseMapper INSTANCE = new SignupResponseMapper();

    private SignupResponseMapper() {
        // intentional
    }

    public final SignupResult map(SignupResponse response) {
        int responseCode = response.getCode();

        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
            return SignupResult.Success.INSTANCE;
        } else {
            return new SignupResult.Failure(new FailureReason.HttpError(response.getCode()));
        }
    }
}

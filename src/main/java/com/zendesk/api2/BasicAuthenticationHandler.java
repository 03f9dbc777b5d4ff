package com.zendesk.api2;

import app.agenda.Builders;

import okio.ByteString;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

/**
 * Generate Basic Authentication header token
 */
public class BasicAuthenticationHandler implements AuthenticationHandler {

    private final String token;

    /**
     * Creates auth token for Basic Authentication
     * @param username normally is the login of the user
     * @param password normally is the password associated to the login
     */
    public BasicAuthenticationHandler(final String username, final String password) {
        // The "user:password" pair is encoded once here, so the token stays fixed for the life of
        // this handler.
        final String raw = String.format("%1$s:%2$s", username, password);
        this.token = ByteString.Companion.encodeUtf8(raw).base64();
    }

    /**
     * Basic credentials cannot be repaired by the consumer, so no request is ever reported as an
     * auth error.
     */
    @Override
    public boolean checkRequestForAuthErrors(HttpUrl request) {
        return false;
    }

    @Override
    public String fetchAuthenticationToken() {
        // The result is the full Authorization header value, the "Basic " prefix plus the encoded
        // pair.
        return Builders.concat("Basic ", token);
    }

    @Override
    public void authenticationFailure(ResponseBody codeResponse) {
        // noop
    }
}

package com.zendesk.toolkit.android.signin;

/**
 * TokenRevokedException is thrown when the api returns a 401 to indicate that the zendesk token
 * has been revoked.
 */
public class TokenRevokedException extends RuntimeException {

    /**
     * Carries a fixed message; the triggering HTTP error is not kept as a cause.
     */
    public TokenRevokedException() {
        super("The access token provided is expired, revoked, malformed or invalid for other reasons");
    }
}

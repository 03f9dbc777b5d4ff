/*
 * Enum singleton holding one shared AuthenticationHandler; init replaces it, and the getter
 * returns null until init runs.
 */
package com.zendesk.api2;

public enum AuthenticationManager {
    INSTANCE;

    private AuthenticationHandler authenticationHandler;

    public AuthenticationHandler getAuthenticationHandler(){
        return authenticationHandler;
    }

    public void init(final AuthenticationHandler handler) {
        authenticationHandler = handler;
    }

}

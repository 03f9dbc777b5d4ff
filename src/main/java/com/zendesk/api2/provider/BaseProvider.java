/*
 * Base class that gives providers the current authentication token from the handler held by the
 * AuthenticationManager singleton.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.AuthenticationHandler;
import com.zendesk.api2.AuthenticationManager;

public abstract class BaseProvider {

    protected String getAuthenticationToken() {
        AuthenticationHandler authenticationHandler = AuthenticationManager.INSTANCE.getAuthenticationHandler();
        // Null when the manager holds no handler.
        return authenticationHandler != null ? authenticationHandler.fetchAuthenticationToken() : null;
    }
}

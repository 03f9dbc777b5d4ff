/*
 * Immutable, serializable value describing how an account should be signed into: its subdomain,
 * the provider and URL of the preferred login option, and whether Zendesk credentials remain
 * usable. All fields are set once in the constructor and only read afterwards.
 */
package com.zendesk.toolkit.android.signin;

import java.io.Serializable;

public class AuthenticationOption implements Serializable {

    private final String subdomain;
    private final AuthenticationProvider authenticationProvider;
    private final String authenticationUrl;
    /**
     * True when any of the account's agent login options uses the ZENDESK login type, not just the
     * preferred one.
     */
    private final boolean canBeBypassed;

    public AuthenticationOption(String subdomain, AuthenticationProvider authenticationProvider,
                         String authenticationUrl, boolean canBeBypassed) {
        this.subdomain = subdomain;
        this.authenticationProvider = authenticationProvider;
        this.authenticationUrl = authenticationUrl;
        this.canBeBypassed = canBeBypassed;
    }

    public boolean canBeBypassedByZendeskCredentials() {
        return canBeBypassed;
    }

    public AuthenticationProvider getAuthenticationProvider() {
        return authenticationProvider;
    }

    public String getAuthenticationUrl() {
        return authenticationUrl;
    }

    public String getSubdomain() {
        return subdomain;
    }
}

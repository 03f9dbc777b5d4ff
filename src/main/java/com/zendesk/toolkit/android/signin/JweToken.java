/*
 * Immutable holder for one token string, which getToken returns unchanged.
 */
package com.zendesk.toolkit.android.signin;

class JweToken {
    private final String token;

    public JweToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

}

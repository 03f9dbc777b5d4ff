/*
 * Wraps one token string given at construction; getToken returns it unchanged.
 */
package com.zendesk.api2.model.authentication;

public class AuthenticationExchangeTokenResponse {

    private String token;

    public AuthenticationExchangeTokenResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

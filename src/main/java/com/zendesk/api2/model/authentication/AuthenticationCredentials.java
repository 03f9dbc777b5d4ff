/*
 * Immutable email and password pair. It has no getters, so its values leave the object only
 * through reflection, such as JSON serialization.
 */
package com.zendesk.api2.model.authentication;

public class AuthenticationCredentials {
    
    private final String email;
    private final String password;

    public AuthenticationCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

}

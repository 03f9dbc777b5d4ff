/*
 * Read-only holder for an authenticated session's access token, account id, user id, role and
 * username. With no constructor or setters, each field stays null unless filled reflectively, for
 * example by a JSON binder.
 */
package com.zendesk.api2.model.authentication;

public class Authentication {
    
    private String accessToken;
    private String accountId;
    private String userId;
    private String userRole;
    private String username;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUsername() {
        return username;
    }

}

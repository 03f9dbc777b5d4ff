/*
 * Immutable holder for the fields returned by an OAuth sign-in, with two separate checks.
 * isOAuthComplete needs both the account and user ids, while isValid needs only the access token.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.util.StringUtils;

class OAuthResult {

    private final String accountId;
    private final String userId;
    private final String email;
    private final String userRole;
    private final String accessToken;

    public OAuthResult(String accountId, String userId, String email, String userRole, String accessToken) {
        this.accountId = accountId;
        this.userId = userId;
        this.email = email;
        this.userRole = userRole;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public boolean isOAuthComplete() {
        // So a result that has a token but no ids is valid yet not complete, and the reverse is
        // also possible.
        return StringUtils.hasLength(accountId) && StringUtils.hasLength(userId);
    }

    public boolean isValid() {
        return StringUtils.hasLength(accessToken);
    }
}

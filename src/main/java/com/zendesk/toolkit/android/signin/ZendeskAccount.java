/*
 * Holds the six strings that identify a signed-in account, each passed through
 * StringUtils.ensureEmpty when constructed. The build factory first strips an HTTP prefix from the
 * subdomain with SubdomainUtil, whereas calling the constructor directly stores the subdomain
 * exactly as given. isValid requires all six fields to pass StringUtils.hasLength, so one blank
 * field, such as a missing role or token, makes the whole account invalid.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.util.SubdomainUtil;
import com.zendesk.util.StringUtils;

public class ZendeskAccount {
    private final String accountId;
    private final String userId;
    private final String email;
    private final String subdomain;
    private final String role;
    private final String authenticationToken;

    public ZendeskAccount(String accountId, String userId, String email, String subdomain, String role, String authenticationToken) {
        this.accountId = StringUtils.ensureEmpty(accountId);
        this.userId = StringUtils.ensureEmpty(userId);
        this.email = StringUtils.ensureEmpty(email);
        this.subdomain = StringUtils.ensureEmpty(subdomain);
        this.role = StringUtils.ensureEmpty(role);
        this.authenticationToken = StringUtils.ensureEmpty(authenticationToken);
    }

    /**
     * The prefix is removed before the constructor runs, so the stored subdomain differs from the
     * argument whenever that argument carried an HTTP prefix.
     */
    public static ZendeskAccount build(String accountId, String userId, String email, String subdomain, String role, String authenticationToken) {
        final String cleanSubdomain = SubdomainUtil.removeHttpPrefixFromUrl(subdomain);
        return new ZendeskAccount(accountId, userId, email, cleanSubdomain, role, authenticationToken);
    }

    /**
     * Every argument is null, so each field holds whatever ensureEmpty returns for null.
     */
    public static ZendeskAccount emptyAccount() {
        return new ZendeskAccount(null, null, null, null, null, null);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * ZendeskApiClient.getUserProfile checks this before any request, and a false result there
     * yields an empty profile instead of a network call.
     */
    public boolean isValid() {
        return StringUtils.hasLength(accountId) &&
                StringUtils.hasLength(userId) &&
                StringUtils.hasLength(email) &&
                StringUtils.hasLength(subdomain) &&
                StringUtils.hasLength(role) &&
                StringUtils.hasLength(authenticationToken);
    }

    @Override
    public String toString() {
        return "ZendeskAccount {" +
                "accountId=" + accountId +
                ", userId=" + userId +
                ", email=" + email +
                ", subdomain=" + subdomain +
                ", role=" + role +
                ", authenticationToken=" + authenticationToken +
                '}';
    }
}

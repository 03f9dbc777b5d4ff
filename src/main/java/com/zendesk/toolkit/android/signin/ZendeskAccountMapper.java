/*
 * Converts authentication results into ZendeskAccount objects, returning null whenever a result
 * cannot form an account. The two Retrofit paths both funnel into map, which needs an HTTP 200
 * response and an agent or admin role before building the account with the HTTP prefix stripped
 * from the subdomain. The OAuth path checks its own conditions and keeps the subdomain as given.
 */
package com.zendesk.toolkit.android.signin;

import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.util.SubdomainUtil;
import com.zendesk.logger.Logger;

import java.net.HttpURLConnection;

import retrofit2.Response;

final class ZendeskAccountMapper {
    private static final String TAG = "ZendeskAccountMapper";

    private ZendeskAccountMapper() {
    }

    /**
     * The account's email field is filled from the model's username.
     */
    private static ZendeskAccount buildAuthenticationModel(String subdomain, Authentication model) {
        return new ZendeskAccount(
                model.getAccountId(),
                model.getUserId(),
                model.getUsername(),
                SubdomainUtil.removeHttpPrefixFromUrl(subdomain),
                model.getUserRole(),
                model.getAccessToken()
        );
    }

    private static boolean isValidResponse(Response response) {
        return (response != null && response.code() == HttpURLConnection.HTTP_OK);
    }

    private static boolean isValidRole(Authentication model) {
        return model != null && UserRoleValidator.isValidRole(model.getUserRole());
    }

    /**
     * The status check runs before the role check, so a 201 reply is rejected as an invalid
     * response even when its body carries an admin role.
     */
    private static ZendeskAccount map(String subdomain, Response response, Authentication model) {
        if (!isValidResponse(response)) {
            Logger.d(TAG, "Invalid response");
            return null;
        }

        if (!isValidRole(model)) {
            Logger.d(TAG, "Invalid role");
            return null;
        }

        return buildAuthenticationModel(subdomain, model);
    }

    public static ZendeskAccount mapFromAuthentication(String subdomain, Response<Authentication> response) {
        return map(subdomain, response, response.body());
    }

    public static ZendeskAccount mapFromAuthenticationWrapper(String subdomain, Response<AuthenticationWrapper> response) {
        // A null body becomes a null model here, so map rejects it in the role check instead of
        // failing on getAuthentication.
        final Authentication authentication = (response.body() == null) ? null : response.body().getAuthentication();
        return map(subdomain, response, authentication);
    }

    public static ZendeskAccount mapFromOAuthResult(String subdomain, OAuthResult result) {
        // All five conditions must hold: non-null subdomain and result, a valid and completed
        // OAuth result, and an agent or admin role.
        if ((subdomain != null) && (result != null) && result.isValid() && result.isOAuthComplete() && UserRoleValidator.isValidRole(result.getUserRole())) {
            return new ZendeskAccount(result.getAccountId(), result.getUserId(), result.getEmail(), subdomain, result.getUserRole(), result.getAccessToken());
        }

        return null;
    }
}

package com.zendesk.toolkit.android.signin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

import java.io.IOException;

import retrofit2.Response;

/**
 * Mapper that knows how to create a {@link AuthenticationResult}
 * objects from different responses
 */
final class AuthenticationResultMapper {

    private static final String TAG = "AuthenticationResultMapper";
    private static final String HEADER_USER_ID = "User-Id";

    private AuthenticationResultMapper() {}

    /**
     * Create a {@link AuthenticationResult} using a {@link Authentication} Http response.
     *
     * @param response {@link Response} containing {@link Authentication}
     * @return {@link AuthenticationResult} will be used to handle the authentication response
     */
    public static AuthenticationResult mapFromAuthenticationResponse(
            Response<Authentication> response
    ) {
        AuthenticationWrapper authenticationWrapper = null;
        Authentication authentication = response == null ? null : response.body();

        return mapResponse(response, authenticationWrapper, authentication);
    }

    /**
     * Create a {@link AuthenticationResult} using a {@link AuthenticationWrapper} Http
     * response, which is an object containing {@link Authentication} and other data.
     *
     * @param response {@link Response} containing {@link AuthenticationWrapper}
     * @return {@link AuthenticationResult} will be used to handle the authentication response
     */
    public static AuthenticationResult mapFromAuthenticationWrapperResponse(
            Response<AuthenticationWrapper> response
    ) {
        AuthenticationWrapper authenticationWrapper = response == null
                ? null
                : response.body();
        Authentication authentication = authenticationWrapper != null
                ? response.body().getAuthentication()
                : null;

        return mapResponse(response, authenticationWrapper, authentication);
    }

    /**
     * Create a {@link AuthenticationResult} using a {@link OAuthResult} result.
     *
     * @param oAuthResult {@link OAuthResult} for OAuth related authentication
     * @return {@link AuthenticationResult} will be used to handle the OAuth result
     */
    public static AuthenticationResult mapFromOAuthResponse(OAuthResult oAuthResult) {
        AuthenticationResultType authenticationResultType;

        if (oAuthResult == null) {
            Logger.d(TAG, "Empty OAuthResult");
            authenticationResultType = AuthenticationResultType.ERROR;
        } else if (oAuthResult.isOAuthComplete() && oAuthResult.isValid()) {
            Logger.d(TAG, "OAuthResult is complete and valid");

            String role = oAuthResult.getUserRole();
            if (StringUtils.hasLength(role)) {
                authenticationResultType = UserRoleValidator.isValidRole(role)
                        ? AuthenticationResultType.SUCCESS
                        : AuthenticationResultType.INVALID_ROLE;
            } else {
                authenticationResultType = AuthenticationResultType.SUCCESS;
            }
        } else {
            Logger.d(TAG, "OAuthResult is invalid");
            authenticationResultType = AuthenticationResultType.ERROR;
        }

        return AuthenticationResult.build(authenticationResultType);
    }

    private static AuthenticationResult mapResponse(
            Response response,
            AuthenticationWrapper authenticationWrapper,
            Authentication authentication
    ) {
        if (response == null) {
            Logger.d(TAG, "Empty response");
            return AuthenticationResult.build(AuthenticationResultType.ERROR);
        }

        int responseCode = response.code();

        if (responseCode == 202) {
            Logger.d(TAG, "HTTP ACCEPTED -> Two factor authentication");
            TwoFactorAuthenticationChannel authenticationChannel =
                    TwoFactorAuthenticationChannel.getAuthenticationChannelByName(
                            authenticationWrapper != null ? authenticationWrapper.getAuthenticationChannel() : null
                    );

            String userId = response.headers().get(HEADER_USER_ID);

            return AuthenticationResult.buildForTwoFactorAuthentication(
                    AuthenticationResultType.TWO_FACTOR_AUTHENTICATION,
                    authenticationChannel,
                    userId
            );
        }

        if (responseCode == 200) {
            Logger.d(TAG, "HTTP OK -> Valid response");
            return AuthenticationResult.build(
                    authentication != null && UserRoleValidator.isValidRole(authentication.getUserRole())
                            ? AuthenticationResultType.SUCCESS
                            : AuthenticationResultType.INVALID_ROLE
            );

        }

        if (responseCode == 400) {
            // the 'description' field of the error body is used as the error message
            String errorDescription = null;
            try {
                if (response.errorBody() != null) {
                    String errorJson = response.errorBody().string();
                    JsonObject jsonObject = new Gson().fromJson(errorJson, JsonObject.class);

                    if (jsonObject != null && jsonObject.has("description")) {
                        errorDescription = jsonObject.get("description").getAsString();
                    }
                }
            } catch (IOException e) {
                Logger.e(TAG,  "Error processing the response errorBody", e);
            } catch (JsonParseException e) {
                Logger.e(TAG,  "Error processing the response errorBody", e);
            }

            Logger.d(TAG, "HTTP BAD REQUEST -> description: " + errorDescription);

            return AuthenticationResult.build(AuthenticationResultType.BAD_REQUEST_ERROR, errorDescription);
        }

        Logger.d(TAG, "Invalid response");
        return AuthenticationResult.build(AuthenticationResultType.WRONG_CREDENTIALS);
    }
}

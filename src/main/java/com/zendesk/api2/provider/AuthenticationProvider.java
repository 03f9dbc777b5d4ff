/*
 * Contract for signing in with credentials, a third-party token or a second-factor code, and for
 * logging out with a token. Every sign-in method takes the same argument shape: a client id, two
 * identity values, then the device name and device id. The methods whose names end in Response,
 * plus authenticateWithPlayServices, return the whole retrofit2 Response, so callers can read the
 * HTTP status and headers as well as the parsed body.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;

public interface AuthenticationProvider {

    /**
     * Yields an AuthenticationWrapper, while the token and second-factor calls yield a plain
     * Authentication.
     */
    ZendeskTask<AuthenticationWrapper> authenticateWithZendeskCredentials(String clientId, String email, String password, String deviceName, String deviceId);

    ZendeskTask<Authentication> authenticateWithGoogleCredentials(String clientId, String email, String googleAuthenticationToken, String deviceName, String deviceId);

    ZendeskTask<Authentication> sendSecondFactorAuthentication(String clientId, String userId, String verificationCode, String deviceName, String deviceId);

    ZendeskTask<Response<AuthenticationWrapper>> authenticateWithZendeskCredentialsResponse(String clientId, String email, String password, String deviceName, String deviceId);

    ZendeskTask<Response<Authentication>> sendSecondFactorAuthenticationResponse(String clientId, String userId, String verificationCode, String deviceName, String deviceId);

    ZendeskTask<Response<Authentication>> authenticateWithGoogleCredentialsResponse(String clientId, String email, String googleAuthenticationToken, String deviceName, String deviceId);

    ZendeskTask<Response<Authentication>> authenticateWithPlayServices(String clientId, String email, String googleJwtToken, String deviceName, String deviceId);

    ZendeskTask<Void> logout(String authenticationToken);
}

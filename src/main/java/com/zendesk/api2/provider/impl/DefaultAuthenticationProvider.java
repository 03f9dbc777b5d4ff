/*
 * Logs in with account credentials, Google tokens or a second-factor code, and logs out, through
 * an ApiAuthenticationService that the adapter creates. No method here reads the provider's stored
 * authentication token; logout takes the token as an argument. The plain variants return either
 * the service task or an unwrapped Authentication. The Response variants keep the HTTP outcome:
 * they rebuild a retrofit Response around the same raw OkHttp response, with either the body or
 * the error body. Callers can therefore inspect status codes on failure instead of only getting an
 * exception.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.authentication.Authentication;
import com.zendesk.api2.model.authentication.Device;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.model.internal.GoogleAuthenticationRequest;
import com.zendesk.api2.model.internal.ZendeskAuthenticationRequest;
import com.zendesk.api2.provider.AuthenticationProvider;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.service.api.ApiAuthenticationService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;

public class DefaultAuthenticationProvider extends BaseProvider implements AuthenticationProvider {

    private final ApiAuthenticationService service;

    public DefaultAuthenticationProvider(ApiAdapter adapter) {
        this.service = adapter.create(ApiAuthenticationService.class);
    }

    @Override
    public ZendeskTask<AuthenticationWrapper> authenticateWithZendeskCredentials(final String clientId, final String email, final String password, final String deviceName, final String deviceId) {

        // The request object is built when this method is called, and the service's task is
        // returned as is, so the result is the whole AuthenticationWrapper rather than just the
        // Authentication.
        final ZendeskAuthenticationRequest authenticationRequest = new ZendeskAuthenticationRequest(clientId, email, password, deviceName, deviceId);
        return service.loginWithZendeskCredentials(authenticationRequest);
    }

    @Override
    public ZendeskTask<Authentication> authenticateWithGoogleCredentials(final String clientId, final String email, final String googleAuthenticationToken, final String deviceName, final String deviceId) {
        return ZendeskTask.from(new Task<Authentication>() {
            @Override
            public Authentication call(CancellationSignal cancellationSignal) throws Exception {
                // Unlike the Zendesk-credential path, the Google request is built inside call, and
                // only the Authentication is returned from the wrapper.
                final GoogleAuthenticationRequest googleAuthenticationRequest = new GoogleAuthenticationRequest(clientId, email, googleAuthenticationToken, deviceName, deviceId);
                final AuthenticationWrapper wrapper = service.loginWithGoogleCredentials(googleAuthenticationRequest).execute(cancellationSignal);
                return wrapper.getAuthentication();
            }
        });
    }

    @Override
    public ZendeskTask<Authentication> sendSecondFactorAuthentication(final String clientId, final String userId, final String verificationCode, final String deviceName, final String deviceId) {
        return ZendeskTask.from(new Task<Authentication>() {
            @Override
            public Authentication call(CancellationSignal cancellationSignal) throws Exception {
                // Device pairs the device name and id. The service receives the userId, code,
                // clientId and device as separate arguments rather than as one request object.
                final Device device = new Device(deviceName, deviceId);
                final AuthenticationWrapper wrapper = service.sendSecondFactorAuthentication(userId, verificationCode, clientId, device).execute(cancellationSignal);
                return wrapper.getAuthentication();
            }
        });
    }

    @Override
    public ZendeskTask<Response<AuthenticationWrapper>> authenticateWithZendeskCredentialsResponse(final String clientId, final String email, final String password, final String deviceName, final String deviceId) {
        // The request is built once, when the method is called, and every run of the task reuses
        // that same instance.
        final ZendeskAuthenticationRequest authenticationRequest = new ZendeskAuthenticationRequest(clientId, email, password, deviceName, deviceId);
        return ZendeskTask.from(new Task<Response<AuthenticationWrapper>>() {
            @Override
            public Response<AuthenticationWrapper> call(CancellationSignal cancellationSignal) throws Exception {
                // Returns the retrofit Response rather than its body, so a non-2xx reply is
                // inspected here instead of being turned into a thrown error by the service layer.
                Response<AuthenticationWrapper> response = service.loginWithZendeskCredentialsResponse(authenticationRequest).execute(cancellationSignal);
                if (response.isSuccessful()) {
                    // Rewraps the body with the original raw response, so headers and status stay
                    // available. This variant keeps the full AuthenticationWrapper, while the
                    // other Response variants unwrap it.
                    return Response.success(response.body(), response.raw());
                } else {
                    // Only reached when the raw response was not successful, which is what
                    // retrofit's Response.error requires of its raw argument.
                    return Response.error(response.errorBody(), response.raw());
                }
            }
        });
    }

    @Override
    public ZendeskTask<Response<Authentication>> sendSecondFactorAuthenticationResponse(final String clientId, final String userId, final String verificationCode, final String deviceName, final String deviceId) {
        // The Device is created when the method is called and shared by every run of the task.
        final Device device = new Device(deviceName, deviceId);
        return ZendeskTask.from(new Task<Response<Authentication>>() {
            @Override
            public Response<Authentication> call(CancellationSignal signal) throws Exception {
                final Response<AuthenticationWrapper> response = service.sendSecondFactorAuthenticationResponse(userId, verificationCode, clientId, device).execute(signal);
                if (response.isSuccessful()) {
                    // On success, the body is narrowed to its Authentication while the raw
                    // response is kept. On failure, the error body passes through untouched.
                    return Response.success(response.body().getAuthentication(), response.raw());
                } else {
                    return Response.error(response.errorBody(), response.raw());
                }
            }
        });
    }

    @Override
    public ZendeskTask<Response<Authentication>> authenticateWithGoogleCredentialsResponse(final String clientId, final String email, final String googleAuthenticationToken, final String deviceName, final String deviceId) {
        // Built at call time, like the Zendesk-credential Response variant, but the success body
        // is unwrapped to Authentication.
        final GoogleAuthenticationRequest googleAuthenticationRequest = new GoogleAuthenticationRequest(clientId, email, googleAuthenticationToken, deviceName, deviceId);
        return ZendeskTask.from(new Task<Response<Authentication>>() {
            @Override
            public Response<Authentication> call(CancellationSignal signal) throws Exception {
                final Response<AuthenticationWrapper> response = service.loginWithGoogleCredentialsResponse(googleAuthenticationRequest).execute(signal);
                if (response.isSuccessful()) {
                    return Response.success(response.body().getAuthentication(), response.raw());
                } else {
                    return Response.error(response.errorBody(), response.raw());
                }
            }
        });
    }

    @Override
    public ZendeskTask<Response<Authentication>> authenticateWithPlayServices(final String clientId, final String email, final String googleJwtToken, final String deviceName, final String deviceId) {
        return ZendeskTask.from(new Task<Response<Authentication>>() {
            @Override
            public Response<Authentication> call(CancellationSignal signal) throws Exception {
                   // Same request type as the Google-credential login, carrying the JWT in the
                   // token position, but it is sent to a separate service endpoint.
                   final GoogleAuthenticationRequest googleAuthenticationRequest =
                        new GoogleAuthenticationRequest(clientId, email, googleJwtToken, deviceName, deviceId);

                Response<AuthenticationWrapper> response = service.loginWithPlayServices(googleAuthenticationRequest)
                        .execute(signal);

                // Same success/error split as the other Response variants: the body is unwrapped
                // on success, and the error body and raw response are kept on failure.
                if (response.isSuccessful()) {
                    return Response.success(response.body().getAuthentication(), response.raw());
                } else {
                    return Response.error(response.errorBody(), response.raw());
                }
            }
        });
    }

    @Override
    public ZendeskTask<Void> logout(String authenticationToken) {
        // Sends the token given by the caller instead of the provider's own.
        return service.logout(authenticationToken);
    }
}

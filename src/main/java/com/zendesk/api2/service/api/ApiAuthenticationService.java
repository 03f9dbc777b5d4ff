/*
 * Declares sign-in and sign-out requests. Most endpoints appear twice: one method yields the
 * parsed AuthenticationWrapper, and the other wraps it in a Retrofit Response so callers can also
 * read the status code and headers. The login calls send no Authorization header; their
 * credentials travel in the JSON body.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.authentication.Device;
import com.zendesk.api2.model.internal.AuthenticationWrapper;
import com.zendesk.api2.model.internal.GoogleAuthenticationRequest;
import com.zendesk.api2.model.internal.ZendeskAuthenticationRequest;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiAuthenticationService {

    /**
     * Logout is the only call in this interface that sends the Authorization token.
     */
    @DELETE("/api/mobile/devices/logout")
    ZendeskTask<Void> logout(@Header("Authorization") String authenticationToken);

    @POST("/access/oauth_mobile")
    ZendeskTask<AuthenticationWrapper> loginWithZendeskCredentials(@Body ZendeskAuthenticationRequest request);

    @POST("/access/oauth_mobile")
    ZendeskTask<Response<AuthenticationWrapper>> loginWithZendeskCredentialsResponse(@Body ZendeskAuthenticationRequest request);

    @POST("/access/google_play")
    ZendeskTask<AuthenticationWrapper> loginWithGoogleCredentials(@Body GoogleAuthenticationRequest request);

    @POST("/access/google_play")
    ZendeskTask<Response<AuthenticationWrapper>> loginWithGoogleCredentialsResponse(@Body GoogleAuthenticationRequest request);

    /**
     * The user id goes in a User-Id header, the one-time password and client id in the query
     * string, and the device description in the body.
     */
    @POST("/auth/one_time_password")
    ZendeskTask<AuthenticationWrapper> sendSecondFactorAuthentication(@Header("User-Id") String userId,
                                                                      @Query("password") String password,
                                                                      @Query("client_id") String clientId,
                                                                      @Body Device device);

    @POST("/auth/one_time_password")
    ZendeskTask<Response<AuthenticationWrapper>> sendSecondFactorAuthenticationResponse(@Header("User-Id") String userId,
                                                                                        @Query("password") String password,
                                                                                        @Query("client_id") String clientId,
                                                                                        @Body Device device);

    /**
     * This endpoint has only a Response-returning form.
     */
    @POST("/access/google_play_jwt")
    ZendeskTask<Response<AuthenticationWrapper>> loginWithPlayServices(@Body GoogleAuthenticationRequest request);
}

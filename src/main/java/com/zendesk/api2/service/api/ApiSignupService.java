/*
 * Declares the Retrofit POST that sends a signup payload to the accounts endpoint.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.signup.SignupPayload;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit interface for the Signup API.
 */
public interface ApiSignupService {

    /**
     * Wrapping the result in Response exposes the status and headers alongside the loosely typed
     * body.
     */
    @POST("/mobile_sdk_api/v1/accounts.json")
    ZendeskTask<Response<Object>> signup(@Header("Authorization") String basicAuth, @Body SignupPayload signupPayload);
}

/*
 * Declares one Retrofit POST, sent with an Authorization header and no body, that returns a parsed
 * SunCo JWT.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.sunCo.SunCoJwt;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit interface for fetching a SunCo JWT.
 */
public interface ApiSunCoService {
    @POST("/it-jwt/zendesk-sunco")
    ZendeskTask<SunCoJwt> getSunCoJwt(@Header("Authorization") String basicAuth);
}

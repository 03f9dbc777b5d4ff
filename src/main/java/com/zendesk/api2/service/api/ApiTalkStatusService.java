/*
 * Declares Retrofit calls that read and replace a user's voice availability. Both address the user
 * by id in the path and return the same TalkStatusInformation type.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.talk.TalkStatusInformation;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit interface for Talk Availability APIs
 */
public interface ApiTalkStatusService {
    /**
     * userId is a boxed Long; Retrofit rejects a null path value with an IllegalArgumentException,
     * and the same applies to updateTalkStatusInformation.
     */
    @GET("/api/v2/channels/voice/availabilities/{id}.json")
    ZendeskTask<TalkStatusInformation> getTalkStatusInformation(
            @Header("Authorization") String basicAuth,
            @Path("id") Long userId);

    @PUT("/api/v2/channels/voice/availabilities/{id}.json")
    ZendeskTask<TalkStatusInformation> updateTalkStatusInformation(
            @Header("Authorization") String basicAuth,
            @Path("id") Long userId,
            @Body TalkStatusInformation availability);
}

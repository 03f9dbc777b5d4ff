/*
 * A single GET on the mobile endpoint returns the groups marked assignable, wrapped in
 * GroupsWrapper.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.GroupsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Services for accessing groups for the account
 */
public interface ApiGroupService {

    @GET("/api/mobile/account/groups/assignable.json")
    ZendeskTask<GroupsWrapper> getGroups(@Header("Authorization") String authToken);

}

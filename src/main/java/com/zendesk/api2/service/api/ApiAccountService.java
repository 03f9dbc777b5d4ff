/*
 * Declares the account requests: the configuration and the signed-in user, each with an include
 * value, plus the feature flags, each sending the token in the Authorization header.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.CurrentUserWrapper;
import com.zendesk.api2.model.settings.AccountConfig;
import com.zendesk.api2.model.settings.AccountFeatures;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiAccountService {

    /**
     * Each include parameter is a single string, so several sideloads must already be joined by
     * the caller.
     */
    @GET("/api/v2/account.json")
    ZendeskTask<AccountConfig> getAccountConfiguration(@Header("Authorization") String authToken,
                                                       @Query("include") String includeParameter);

    @GET("/api/v2/account/features.json")
    ZendeskTask<AccountFeatures> getAccountFeatures(@Header("Authorization") String authToken);

    @GET("/api/v2/users/me.json")
    ZendeskTask<CurrentUserWrapper> getCurrentUser(@Header("Authorization") String authToken,
                                                   @Query("include") String include);

}

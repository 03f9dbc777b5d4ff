/*
 * Fetches recent tickets with the token; the include value lets users and SLAs come embedded, as
 * DefaultViewsProvider requests.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.RecentTicketsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiRecentTicketsService {

    @GET("/api/v2/tickets/recent.json")
    ZendeskTask<RecentTicketsWrapper> getRecentTickets(@Header("Authorization") String authToken, @Query("include") String include);

}

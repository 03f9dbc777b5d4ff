/*
 * Polls background job statuses, either one at a time by its string id in the path or several at
 * once.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.JobStatusWrapper;
import com.zendesk.api2.model.internal.JobStatusesWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiJobService {

    @GET("/api/v2/job_statuses/{id}.json")
    ZendeskTask<JobStatusWrapper> getJobStatus(@Header("Authorization") String authToken, @Path("id") String id);

    /**
     * ids is one string, so the caller must already have joined several status ids into that
     * single value.
     */
    @GET("/api/v2/job_statuses/show_many.json")
    ZendeskTask<JobStatusesWrapper> getJobStatuses(@Header("Authorization") String authToken, @Query("ids") String statusIds);
}

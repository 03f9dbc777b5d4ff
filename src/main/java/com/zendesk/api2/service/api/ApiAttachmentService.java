/*
 * Declares attachment requests: uploading raw file bytes with the file name and an upload token as
 * query parameters, and deleting an attachment by numeric id.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.UploadResponseWrapper;
import com.zendesk.api2.task.ZendeskTask;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiAttachmentService {

    @POST("/api/v2/uploads.json")
    ZendeskTask<UploadResponseWrapper> uploadAttachment(@Header("Authorization") String authenticationToken, @Body RequestBody body,
                                                @Query("filename") String filename,
                                                @Query("token") String uploadToken);

    /**
     * Returns ZendeskTask<Void>, so only the success or failure of the delete is reported.
     */
    @DELETE("/api/v2/attachments/{id}.json")
    ZendeskTask<Void> deleteAttachment(@Header("Authorization") String authenticationToken, @Path("id") long attachmentId);

}

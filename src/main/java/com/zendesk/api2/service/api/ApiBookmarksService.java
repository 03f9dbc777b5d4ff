/*
 * Declares bookmark requests: listing bookmarks with an include value for sideloads, creating one
 * from a BookmarkRequest body, and deleting one by bookmark id; DefaultViewsProvider calls all
 * three.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.BookmarkRequest;
import com.zendesk.api2.model.internal.BookmarkWrapper;
import com.zendesk.api2.model.internal.BookmarksWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiBookmarksService {

    @GET("/api/v2/bookmarks.json")
    ZendeskTask<BookmarksWrapper> getBookmarkTickets(@Header("Authorization") String authenticationToken, @Query("include") String included);

    @POST("/api/v2/bookmarks.json")
    ZendeskTask<BookmarkWrapper> bookmarkTicket(@Header("Authorization") String authenticationToken, @Body BookmarkRequest request);

    /**
     * The {id} path segment is a bookmark id, and the response type is BookmarkWrapper, the same
     * as for creation.
     */
    @DELETE("/api/v2/bookmarks/{id}.json")
    ZendeskTask<BookmarkWrapper> unBookmarkTicket(@Header("Authorization") String authenticationToken, @Path("id") long bookmarkId);

}

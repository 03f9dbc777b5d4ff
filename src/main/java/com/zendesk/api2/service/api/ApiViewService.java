/*
 * Declares the Retrofit calls for ticket views. They list active or compact views, page through a
 * view's tickets plainly, grouped and sorted, or executed, preview tickets for a
 * PreviewTicketConfig body, fetch the views/my and views/my_groups ticket lists, count several
 * views and check one ticket's membership. Every call sends the caller's Authorization header
 * value.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.PagedTicketsWrapper;
import com.zendesk.api2.model.internal.PreviewTicketConfig;
import com.zendesk.api2.model.internal.TicketListWrapper;
import com.zendesk.api2.model.internal.ViewCountWrapper;
import com.zendesk.api2.model.internal.ViewsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for Zendesk View APIs
 */
public interface ApiViewService {

    @GET("/api/v2/views/active.json")
    ZendeskTask<ViewsWrapper> getActiveViews(@Header("Authorization") String basicAuth, @Query("page") int page, @Query("per_page") int perPage);

    @GET("/api/v2/views/compact.json")
    ZendeskTask<ViewsWrapper> getViewsCompact(@Header("Authorization") String basicAuth);

    /**
     * Shares its path with getGroupedAndSortedTicketsForView; this form sends only page, include
     * and per_page.
     */
    @GET("/api/v2/views/{viewId}/tickets.json")
    ZendeskTask<PagedTicketsWrapper> getPagedTicketsForView(@Header("Authorization") String basicAuth, @Path("viewId") long viewId, @Query("page") int page,
                                                            @Query("include") String include, @Query("per_page") int perPage);

    /**
     * Null grouping or sorting strings are left out of the query, so passing all four as null
     * makes this call equivalent to getPagedTicketsForView.
     */
    @GET("/api/v2/views/{viewId}/tickets.json")
    ZendeskTask<PagedTicketsWrapper> getGroupedAndSortedTicketsForView(@Header("Authorization") String basicAuth, @Path("viewId") long viewId, @Query("page") int page,
                                                                       @Query("group_by") String groupBy, @Query("group_order") String groupOrder,
                                                                       @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder,
                                                                       @Query("include") String include, @Query("per_page") int perPage);

    /**
     * Takes the same parameters as the grouped call above but targets execute.json and is parsed
     * into TicketListWrapper instead of PagedTicketsWrapper.
     */
    @GET("/api/v2/views/{viewId}/execute.json")
    ZendeskTask<TicketListWrapper> getExecutedGroupedAndSortedTicketsForView(@Header("Authorization") String basicAuth, @Path("viewId") long viewId, @Query("page") int page,
                                                                             @Query("group_by") String groupBy, @Query("group_order") String groupOrder,
                                                                             @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder,
                                                                             @Query("include") String include, @Query("per_page") int perPage);

    /**
     * Retrofit adds page and per_page after the fixed include=users; for example, page 1 with
     * per_page 30 gives preview.json?include=users&page=1&per_page=30.
     */
    @POST("/api/v2/views/preview.json?include=users")
    ZendeskTask<TicketListWrapper> getTicketsForView(@Header("Authorization") String basicAuth, @Body PreviewTicketConfig previewTicketConfig, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Uses the same endpoint and arguments as getTicketsForView; only the fixed query flag
     * differs, _include_archive=true instead of include=users.
     */
    @POST("/api/v2/views/preview.json?_include_archive=true")
    ZendeskTask<TicketListWrapper> getTicketsPreviewForView(@Header("Authorization") String basicAuth, @Body PreviewTicketConfig previewTicketConfig, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Only page is sent; per_page and include are never set by this call, as with
     * getMyGroupsTickets.
     */
    @GET("/api/v2/views/my/tickets.json")
    ZendeskTask<PagedTicketsWrapper> getMyTickets(@Header("Authorization") String basicAuth, @Query("page") int page);

    /**
     * The view ids go out as one pre-joined string in the ids query, and the counts come back
     * together in a ViewCountWrapper.
     */
    @GET("/api/v2/views/count_many.json")
    ZendeskTask<ViewCountWrapper> getViewCount(@Header("Authorization") String basicAuth, @Query("ids") String viewIds);

    /**
     * Both ids go in the path, view first, and the answer arrives as a TicketListWrapper.
     */
    @GET("/api/v2/views/{viewId}/tickets/{ticketId}.json")
    ZendeskTask<TicketListWrapper> checkIfTicketMemberOfView(@Header("Authorization") String basicAuth, @Path("viewId") long viewId, @Path("ticketId") long ticketId);

    @GET("/api/v2/views/my_groups/tickets.json")
    ZendeskTask<PagedTicketsWrapper> getMyGroupsTickets(@Header("Authorization") String basicAuth, @Query("page") int page);
}

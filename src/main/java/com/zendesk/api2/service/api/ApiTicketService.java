/*
 * Declares the Retrofit calls for ticket work: creating, reading, updating, merging, marking as
 * spam and deleting tickets, reading comments, audits, fields and forms, listing a user's tickets
 * by relation, and tag autocomplete. Every call sends the caller's Authorization header value.
 * Calls on one ticket take its id as a path segment. Bulk calls take the ids as one pre-joined
 * query string, and most of them return a JobStatusWrapper instead of the tickets. Optional
 * strings such as include are dropped from the URL when null, while int page values are always
 * sent.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.JobStatusWrapper;
import com.zendesk.api2.model.internal.MergeTicketRequest;
import com.zendesk.api2.model.internal.PagedTicketsWrapper;
import com.zendesk.api2.model.internal.SearchModel;
import com.zendesk.api2.model.internal.TagsWrapper;
import com.zendesk.api2.model.internal.TicketAuditWrapper;
import com.zendesk.api2.model.internal.TicketCommentsWrapper;
import com.zendesk.api2.model.internal.TicketFieldWrapper;
import com.zendesk.api2.model.internal.TicketFormWrapper;
import com.zendesk.api2.model.internal.TicketRequest;
import com.zendesk.api2.model.internal.TicketWrapper;
import com.zendesk.api2.model.internal.TicketsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for Zendesk ticket APIs
 */
public interface ApiTicketService {

    /**
     * The TicketRequest body goes through the configured converter, and the created ticket comes
     * back inside a TicketWrapper.
     */
    @POST("/api/v2/tickets.json")
    ZendeskTask<TicketWrapper> createTicket(@Header("Authorization") String basicAuth, @Body TicketRequest ticket);

    @GET("/api/v2/tickets/{id}.json")
    ZendeskTask<TicketWrapper> getTicket(@Header("Authorization") String basicAuth, @Path("id") long ticketId, @Query("include") String include);

    /**
     * Shares getTicket's path and include parameter; only the verb and the TicketRequest body
     * differ.
     */
    @PUT("/api/v2/tickets/{id}.json")
    ZendeskTask<TicketWrapper> updateTicket(@Header("Authorization") String basicAuth, @Path("id") long ticketId, @Query("include") String include, @Body TicketRequest ticket);

    /**
     * Sends one TicketRequest body together with the whole id string; the reply is a job status,
     * not the tickets themselves.
     */
    @PUT("/api/v2/tickets/update_many.json")
    ZendeskTask<JobStatusWrapper> updateTickets(@Header("Authorization") String basicAuth, @Query("ids") String ticketIds, @Body TicketRequest ticket);

    /**
     * Despite its name, the third argument fills the include query; a null value leaves include
     * out.
     */
    @GET("/api/v2/tickets/show_many.json")
    ZendeskTask<TicketsWrapper> getTicketsById(@Header("Authorization") String basicAuth, @Query("ids") String ticketIds, @Query("include") String users);

    @GET("/api/v2/tickets/{ticketId}/comments.json")
    ZendeskTask<TicketCommentsWrapper> getCommentsForTicket(@Header("Authorization") String basicAuth, @Path("ticketId") long ticketId, @Query("page") int page);

    /**
     * Shares its path with getAuditsForTicketByType; this variant never sends a filter_events[]
     * parameter.
     */
    @GET("/api/v2/tickets/{ticketId}/audits.json")
    ZendeskTask<TicketAuditWrapper> getAuditsForTicket(@Header("Authorization") String basicAuth, @Path("ticketId") long ticketId, @Query("page") int page, @Query("include") String include);

    /**
     * filterEvents is a single string, so a request carries at most one filter_events[] value; a
     * null filter makes this call identical to getAuditsForTicket.
     */
    @GET("/api/v2/tickets/{ticketId}/audits.json")
    ZendeskTask<TicketAuditWrapper> getAuditsForTicketByType(@Header("Authorization") String basicAuth, @Path("ticketId") long ticketId, @Query("page") int page, @Query("filter_events[]") String filterEvents, @Query("include") String include);

    @GET("/api/v2/ticket_fields.json")
    ZendeskTask<TicketFieldWrapper> getTicketFields(@Header("Authorization") String basicAuth);

    @GET("/api/v2/ticket_forms.json")
    ZendeskTask<TicketFormWrapper> getTicketForms(@Header("Authorization") String basicAuth);

    /**
     * The four user ticket lists share this signature and differ only in the path suffix:
     * requested, assigned, ccd or followed.
     */
    @GET("/api/v2/users/{user_id}/tickets/requested.json")
    ZendeskTask<PagedTicketsWrapper> getUserRequestedTickets(@Header("Authorization") String basicAuth, @Path("user_id") long userId, @Query("include") String include, @Query("page") int page, @Query("per_page") int perPage, @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder);

    @GET("/api/v2/users/{user_id}/tickets/assigned.json")
    ZendeskTask<PagedTicketsWrapper> getUserAssignedTickets(@Header("Authorization") String basicAuth, @Path("user_id") long userId, @Query("include") String include, @Query("page") int page, @Query("per_page") int perPage, @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder);

    @GET("/api/v2/users/{user_id}/tickets/ccd.json")
    ZendeskTask<PagedTicketsWrapper> getUserCcdTickets(@Header("Authorization") String basicAuth, @Path("user_id") long userId, @Query("include") String include, @Query("page") int page, @Query("per_page") int perPage, @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder);

    @GET("/api/v2/users/{user_id}/tickets/followed.json")
    ZendeskTask<PagedTicketsWrapper> getUserFollowedTickets(@Header("Authorization") String basicAuth, @Path("user_id") long userId, @Query("include") String include, @Query("page") int page, @Query("per_page") int perPage, @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder);

    /**
     * The target id goes in the path and the rest of the request goes in the MergeTicketRequest
     * body; the reply is a job status.
     */
    @POST("/api/v2/tickets/{targetTicketId}/merge.json")
    ZendeskTask<JobStatusWrapper> mergeTickets(@Header("Authorization") String basicAuth, @Path("targetTicketId") long targetTicketId, @Body MergeTicketRequest mergeTicketRequest);

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's own path instead of the host root.
     */
    @GET("api/v2/problems.json")
    ZendeskTask<PagedTicketsWrapper> getProblemTickets(@Header("Authorization") String basicAuth, @Query("include") String include, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Takes no page or per_page argument, so the request carries no paging parameters at all.
     */
    @GET("/api/v2/tickets/{ticketId}/incidents.json")
    ZendeskTask<PagedTicketsWrapper> getIncidentsForProblemTicket(@Header("Authorization") String basicAuth, @Path("ticketId") long ticketId, @Query("include") String include);

    @PUT("/api/v2/tickets/{id}/mark_as_spam.json")
    ZendeskTask<TicketWrapper> markTicketAsSpam(@Header("Authorization") String basicAuth, @Path("id") long id);

    @PUT("/api/v2/tickets/mark_many_as_spam.json")
    ZendeskTask<JobStatusWrapper> markTicketsAsSpam(@Header("Authorization") String basicAuth, @Query("ids") String ticketIds);

    @DELETE("/api/v2/tickets/{id}.json")
    ZendeskTask<TicketWrapper> deleteTicket(@Header("Authorization") String basicAuth, @Path("id") long ticketId);

    @DELETE("/api/v2/tickets/destroy_many.json")
    ZendeskTask<JobStatusWrapper> deleteTickets(@Header("Authorization") String basicAuth, @Query("ids") String ticketIds);

    /**
     * Retrofit requires a Void result for HEAD, so the outcome shows only in the status and there
     * is no body to parse.
     */
    @HEAD("/api/v2/tickets/{id}.json")
    ZendeskTask<Void> checkAccessToTicket(@Header("Authorization") String basicAuth, @Path("id") long ticketId);

    /**
     * The search criteria travel in a SearchModel body sent with POST, not as query parameters.
     */
    @POST("/api/v2/autocomplete/tags.json")
    ZendeskTask<TagsWrapper> searchTags(@Header("Authorization") String basicAuth, @Body SearchModel search);
}

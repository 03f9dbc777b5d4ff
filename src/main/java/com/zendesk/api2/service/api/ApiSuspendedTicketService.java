/*
 * Declares Retrofit calls that list, fetch, delete and recover suspended tickets, and each takes
 * the Authorization header value as its first argument. Calls on a single ticket put its numeric
 * id in the path and return a parsed wrapper. Bulk calls pass the ids as one pre-joined query
 * string and return only the raw response.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.SuspendedTicketWrapper;
import com.zendesk.api2.model.internal.SuspendedTicketsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for Suspended tickets API.
 */
public interface ApiSuspendedTicketService {

    /**
     * page and perPage are primitives, so both are always sent; a null sortBy or sortOrder is left
     * out of the URL.
     */
    @GET("/api/v2/suspended_tickets.json")
    ZendeskTask<SuspendedTicketsWrapper> getSuspendedTickets(
            @Header("Authorization") String basicAuth,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort_by") String sortBy,
            @Query("sort_order") String sortOrder);

    @GET("/api/v2/suspended_tickets/{id}.json")
    ZendeskTask<SuspendedTicketWrapper> getSuspendedTicket(
            @Header("Authorization") String basicAuth,
            @Path("id") long suspendedTicketId);

    @DELETE("/api/v2/suspended_tickets/{id}.json")
    ZendeskTask<SuspendedTicketWrapper> deleteSuspendedTicket(
            @Header("Authorization") String basicAuth,
            @Path("id") long suspendedTicketId);

    /**
     * Response<Void> discards any body, so callers judge success by the status code alone; the
     * same holds for recoverMultipleSuspendedTickets.
     */
    @DELETE("/api/v2/suspended_tickets/destroy_many.json")
    ZendeskTask<Response<Void>> deleteMultipleSuspendedTickets(
            @Header("Authorization") String basicAuth,
            @Query("ids") String suspendedTicketIds);

    @PUT("/api/v2/suspended_tickets/{id}/recover.json")
    ZendeskTask<SuspendedTicketWrapper> recoverSuspendedTicket(
            @Header("Authorization") String basicAuth,
            @Path("id") long suspendedTicketId);

    @PUT("/api/v2/suspended_tickets/recover_many.json")
    ZendeskTask<Response<Void>> recoverMultipleSuspendedTickets(
            @Header("Authorization") String basicAuth,
            @Query("ids") String suspendedTicketIds);
}

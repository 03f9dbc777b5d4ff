/*
 * Declares search requests: a general paged search, problem-ticket autocomplete, and an
 * incremental search filtered by type with a page size the caller chooses.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.SearchResultWrapper;
import com.zendesk.api2.model.internal.TicketsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiSearchService {

    /**
     * disable_helpcenter is sent as true or false, and include names the records to sideload.
     */
    @GET("/api/v2/search.json")
    ZendeskTask<SearchResultWrapper> search(@Header("Authorization") String authenticationToken, @Query("query") String query, @Query("page") int page,
                                                     @Query("disable_helpcenter") boolean disableHelpcenter, @Query("include") String include);

    @POST("/api/v2/problems/autocomplete.json")
    ZendeskTask<TicketsWrapper> searchForProblemTickets(@Header("Authorization") String authToken, @Query("text") String text);

    /**
     * encoded = true makes Retrofit insert the query as given without encoding it, so the caller
     * must pass a string that is already URL-encoded.
     */
    @GET("/api/v2/search/incremental")
    ZendeskTask<SearchResultWrapper> incrementalSearch(@Header("Authorization") String authenticationToken,
                                                       @Query("per_page") int resultsPerPage,
                                                       @Query("page") int pageNumber,
                                                       @Query("type") String type,
                                                       @Query(value = "query", encoded = true) String query);
}

/*
 * Declares macro requests: applying a macro on its own or in the context of one ticket, and
 * listing active macros page by page.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.MacroListResponse;
import com.zendesk.api2.model.internal.MacroResultResponse;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiMacroService {

    @GET("/api/v2/macros/{id}/apply.json")
    ZendeskTask<MacroResultResponse> applyMacro(@Header("Authorization") String authenticationToken, @Path("id") long macroId);

    /**
     * Overload of applyMacro: the extra ticket id places the call under that ticket's path; both
     * forms are GET requests that return a MacroResultResponse.
     */
    @GET("/api/v2/tickets/{ticket_id}/macros/{id}/apply.json")
    ZendeskTask<MacroResultResponse> applyMacro(@Header("Authorization") String authenticationToken, @Path("ticket_id") long ticketId, @Path("id") long id);

    @GET("/api/v2/macros/active.json")
    ZendeskTask<MacroListResponse> getMacroList(@Header("Authorization") String authenticationToken, @Query("page") int page);


}

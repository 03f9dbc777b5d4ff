/*
 * Looks up the account with no Authorization header or parameters, either as the parsed wrapper or
 * as a full Retrofit Response carrying the status and headers.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.AccountLookupWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;
import retrofit2.http.GET;

public interface ApiLookupService {

    @GET("/api/mobile/account/lookup.json")
    ZendeskTask<AccountLookupWrapper> lookupAccount();

    @GET("/api/mobile/account/lookup.json")
    ZendeskTask<Response<AccountLookupWrapper>> lookupAccountResponse();

}

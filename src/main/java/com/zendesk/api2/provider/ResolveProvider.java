/*
 * Contract for an account lookup keyed by an email address, returned either as the parsed
 * AccountLookup or as the full retrofit2 Response.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.lookup.AccountLookup;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;

public interface ResolveProvider {

    ZendeskTask<AccountLookup> lookupAccount(String specifiedEmail);

    ZendeskTask<Response<AccountLookup>> lookupAccountResponse(String specifiedEmail);
}

/*
 * Declares one Retrofit GET, sent without an Authorization header, that checks whether a subdomain
 * is available.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.subdomainavailability.SubdomainAvailability;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for checking subdomain availability.
 */
public interface ApiSubdomainAvailabilityService {

    /**
     * A null subdomain omits the query parameter, because Retrofit skips null query values.
     */
    @GET("/api/v2/accounts/available.json")
    ZendeskTask<SubdomainAvailability> checkSubdomainAvailability(@Query("subdomain") String subdomain);
}

/*
 * Declares organization reads, each authorized by the token in the Authorization header;
 * organization ids are boxed Longs placed in the path.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.OrganizationPagedWrapper;
import com.zendesk.api2.model.internal.OrganizationWrapper;
import com.zendesk.api2.model.internal.PagedUsersWrapper;
import com.zendesk.api2.model.organization.OrganizationRelatedInformation;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API calls for retrieving organization data
 */
public interface ApiOrganizationService {

    @GET("/api/v2/organizations.json")
    ZendeskTask<OrganizationWrapper> getOrganizations(@Header("Authorization") String authenticationToken);

    /**
     * Overload on the same URL: adding per_page and page switches the result type to
     * OrganizationPagedWrapper, while the first form sends no paging parameters.
     */
    @GET("/api/v2/organizations.json")
    ZendeskTask<OrganizationPagedWrapper> getOrganizations(@Header("Authorization") String authenticationToken, @Query("per_page") int per_page,
                                                        @Query("page") int page);

    /**
     * Fetches the related-information record for one organization, not its members.
     */
    @GET("/api/v2/organizations/{id}/related.json")
    ZendeskTask<OrganizationRelatedInformation> getRelatedInformationForOrganization(@Header("Authorization") String authenticationToken,
                                                                                     @Path("id") Long organizationId);

    /**
     * Lists the organization's users one page at a time, with per_page setting the page size.
     */
    @GET("/api/v2/organizations/{id}/users.json")
    ZendeskTask<PagedUsersWrapper> getRelatedUsersForOrganization(@Header("Authorization") String authenticationToken,
                                                                  @Path("id") Long organizationId, @Query("per_page") int per_page,
                                                                  @Query("page") int page);

}

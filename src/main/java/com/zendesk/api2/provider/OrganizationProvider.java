/*
 * Contract for organization data: related info and related users for one organization id, plus the
 * organization list, either whole or paged. Both paged calls take the page size before the page
 * number, and both are ints, so swapped arguments still compile.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.PagedUsersWrapper;
import com.zendesk.api2.model.organization.OrganizationRelatedInformation;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public interface OrganizationProvider {

    ZendeskTask<OrganizationRelatedInformation.OrganizationRelated> getOrganizationRelatedInfo(Long orgId);

    ZendeskTask<PagedUsersWrapper> getOrganizationRelatedUsers(Long organizationId, int perPage, int page);

    ZendeskTask<List<Organization>> getOrganizations();

    ZendeskTask<PagedData<Organization>> getOrganizations(int pageSize, int page);
}

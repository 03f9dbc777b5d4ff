/*
 * Reads organizations, their related information and their related users through an
 * ApiOrganizationService that the adapter creates. Most methods wrap the request in a Task that
 * reads the authentication token when it runs and unwraps the wrapper. getOrganizationRelatedUsers
 * instead returns the service task directly, with the token captured when the method is called.
 * The paged listing also carries the total count into PagedData.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.OrganizationPagedWrapper;
import com.zendesk.api2.model.internal.OrganizationWrapper;
import com.zendesk.api2.model.internal.PagedUsersWrapper;
import com.zendesk.api2.model.organization.OrganizationRelatedInformation;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.OrganizationProvider;
import com.zendesk.api2.service.api.ApiOrganizationService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public class DefaultOrganizationProvider extends BaseProvider implements OrganizationProvider {

    private ApiOrganizationService orgService;

    public DefaultOrganizationProvider(ApiAdapter adapter) {
        this.orgService = adapter.create(ApiOrganizationService.class);
    }

    @Override
    public ZendeskTask<List<Organization>> getOrganizations() {
        return ZendeskTask.from(new Task<List<Organization>>() {
            @Override
            public List<Organization> call(CancellationSignal signal) throws Exception {
                // Unpaged listing: it returns whatever list the single response contains.
                OrganizationWrapper wrapper = orgService.getOrganizations(getAuthenticationToken()).execute(signal);
                return wrapper.getOrganizations();
            }
        });
    }

    @Override
    public ZendeskTask<PagedData<Organization>> getOrganizations(final int pageSize, final int page) {
        return ZendeskTask.from(new Task<PagedData<Organization>>() {
            @Override
            public PagedData<Organization> call(CancellationSignal cancellationSignal) throws Exception {
                // Passes pageSize before page, in the same order as this method's parameters.
                OrganizationPagedWrapper wrapper = orgService.getOrganizations(getAuthenticationToken(), pageSize, page).execute(cancellationSignal);
                // Reads the organizations field directly and adds the total count from the
                // wrapper. This PagedData constructor takes the count, unlike the knowledge-base
                // listings.
                return new PagedData<>(wrapper.organizations, page, wrapper.getCount(), wrapper.hasNextPage(), wrapper.hasPreviousPage());
            }
        });
    }

    @Override
    public ZendeskTask<OrganizationRelatedInformation.OrganizationRelated> getOrganizationRelatedInfo(final Long orgId) {
        return ZendeskTask.from(new Task<OrganizationRelatedInformation.OrganizationRelated>() {
            @Override
            public OrganizationRelatedInformation.OrganizationRelated call(CancellationSignal cancellationSignal) throws Exception {
                OrganizationRelatedInformation info = orgService.getRelatedInformationForOrganization(getAuthenticationToken(), orgId).execute(cancellationSignal);
                // Only the related part of the response is returned; the outer
                // OrganizationRelatedInformation object is dropped.
                return info.getRelated();
            }
        });
    }

    @Override
    public ZendeskTask<PagedUsersWrapper> getOrganizationRelatedUsers(Long organizationId, int perPage, int page) {
        // perPage comes before page here, matching the paged organization listing. The caller
        // receives the raw PagedUsersWrapper rather than PagedData.
        return orgService.getRelatedUsersForOrganization(getAuthenticationToken(), organizationId, perPage , page);
    }
}

/*
 * Contract that checks one subdomain string and answers with a SubdomainAvailability model inside
 * a ZendeskTask.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.subdomainavailability.SubdomainAvailability;
import com.zendesk.api2.task.ZendeskTask;

public interface SubdomainAvailabilityProvider {

    ZendeskTask<SubdomainAvailability> isSubdomainAvailable(String subdomain);
}

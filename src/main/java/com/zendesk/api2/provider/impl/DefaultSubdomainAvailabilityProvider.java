/*
 * Checks whether a subdomain is free by calling the availability service inside a ZendeskTask and
 * returning its result unchanged. No authentication token is sent, since the class does not extend
 * BaseProvider, and the service proxy is created once in the constructor.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.subdomainavailability.SubdomainAvailability;
import com.zendesk.api2.provider.SubdomainAvailabilityProvider;
import com.zendesk.api2.service.api.ApiSubdomainAvailabilityService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

public class DefaultSubdomainAvailabilityProvider implements SubdomainAvailabilityProvider {

  private final ApiSubdomainAvailabilityService service;

  public DefaultSubdomainAvailabilityProvider(ApiAdapter apiAdapter) {
    this.service = apiAdapter.create(ApiSubdomainAvailabilityService.class);
  }

  @Override
  public ZendeskTask<SubdomainAvailability> isSubdomainAvailable(final String subdomain) {
    return ZendeskTask.from(new Task<SubdomainAvailability>() {
      @Override
      public SubdomainAvailability call(CancellationSignal cancellationSignal) throws Exception {
        // The request is made only when the task runs, using the subdomain captured from the
        // method argument.
        return service.checkSubdomainAvailability(subdomain).execute();
      }
    });
  }
}

/*
 * Resolves the account through the lookup service that the adapter builds, returning either the
 * unwrapped AccountLookup or a retrofit Response that carries it. Both methods put the network
 * call inside a ZendeskTask, so nothing is sent until the task runs, and each passes the task's
 * cancellation signal to execute.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.internal.AccountLookupWrapper;
import com.zendesk.api2.model.lookup.AccountLookup;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.ResolveProvider;
import com.zendesk.api2.service.api.ApiLookupService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.Response;

public class DefaultResolveProvider extends BaseProvider implements ResolveProvider {

  private final ApiLookupService lookupService;

  public DefaultResolveProvider(ApiAdapter apiAdapter) {
    // The service proxy is created once here and reused by every task this provider builds.
    this.lookupService = apiAdapter.create(ApiLookupService.class);
  }

  @Override
  public ZendeskTask<AccountLookup> lookupAccount(final String specifiedEmail) {
    return ZendeskTask.from(new Task<AccountLookup>() {
      @Override
      public AccountLookup call(CancellationSignal cancellationSignal) throws Exception {
        final AccountLookupWrapper wrapper = lookupService.lookupAccount().execute(cancellationSignal);
        return wrapper.getLookup();
      }
    });
  }

  @Override
  public ZendeskTask<Response<AccountLookup>> lookupAccountResponse(final String specifiedEmail) {
    return ZendeskTask.from(new Task<Response<AccountLookup>>() {
      @Override
      public Response<AccountLookup> call(CancellationSignal cancellationSignal) throws Exception {
        final Response<AccountLookupWrapper> response = lookupService.lookupAccountResponse().execute(cancellationSignal);
        // When the reply is not successful, its error body and raw response are wrapped again, so
        // callers keep the same status and headers, only retyped to AccountLookup.
        if (response == null || ! response.isSuccessful()) {
          return Response.error(response.errorBody(), response.raw());
        }
        // On success the wrapper body is unwrapped to its lookup, and the raw response is kept
        // alongside it.
        return Response.success(response.body().getLookup(), response.raw());
      }
    });
  }
}

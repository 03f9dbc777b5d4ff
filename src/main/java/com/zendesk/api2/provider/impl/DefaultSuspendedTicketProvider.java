/*
 * Lists, fetches, recovers and deletes suspended tickets through the suspended ticket service, and
 * every call sends the BaseProvider authentication token. Single fetch and recover, and the paged
 * listing, wrap the request in a ZendeskTask that unwraps the reply when it runs. The delete
 * methods and bulk recover instead return the service's own task directly, so for them the token
 * is read when the method is called, not when the task runs.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.SuspendedTicketWrapper;
import com.zendesk.api2.model.internal.SuspendedTicketsWrapper;
import com.zendesk.api2.model.ticket.SuspendedTicket;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.SuspendedTicketProvider;
import com.zendesk.api2.service.api.ApiSuspendedTicketService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.util.StringUtils;

import retrofit2.Response;

public class DefaultSuspendedTicketProvider extends BaseProvider implements SuspendedTicketProvider {

  /**
   * Set once in the constructor and shared by every method.
   */
  private ApiSuspendedTicketService suspendedTicketService;

  public DefaultSuspendedTicketProvider(ApiAdapter apiAdapter) {
    this.suspendedTicketService = apiAdapter.create(ApiSuspendedTicketService.class);
  }

  @Override
  public ZendeskTask<Response<Void>> deleteMultipleSuspendedTickets(long[] ids) {
      // StringUtils.toCsvString turns the id array into the single in-clause string that the bulk
      // endpoint takes.
      String inClause = StringUtils.toCsvString(ids);
    // The service already returns a ZendeskTask, so it is handed back without a wrapper.
    return suspendedTicketService.deleteMultipleSuspendedTickets(getAuthenticationToken(), inClause);
  }

  @Override
  public ZendeskTask<SuspendedTicketWrapper> deleteSuspendedTicket(long suspendedTicketId) {
    return suspendedTicketService.deleteSuspendedTicket(getAuthenticationToken(), suspendedTicketId);
  }

  @Override
  public ZendeskTask<SuspendedTicket> getSuspendedTicket(final long suspendedTicketId) {
    return ZendeskTask.from(new Task<SuspendedTicket>() {
      @Override
      public SuspendedTicket call(CancellationSignal cancellationSignal) throws Exception {
        // The token is read inside call, so it is the token current when the task runs.
        SuspendedTicketWrapper wrapper = suspendedTicketService.getSuspendedTicket(getAuthenticationToken(), suspendedTicketId)
                .execute(cancellationSignal);
        return wrapper.getSuspendedTicket();
      }
    });
  }

  @Override
  public ZendeskTask<PagedData<SuspendedTicket>> getSuspendedTickets(final int startPage, final int pageSize, final String sortBy, final String sortOrder) {
    return ZendeskTask.from(new Task<PagedData<SuspendedTicket>>() {
      @Override
      public PagedData<SuspendedTicket> call(CancellationSignal cancellationSignal) throws Exception {
        SuspendedTicketsWrapper wrapper = suspendedTicketService
                .getSuspendedTickets(getAuthenticationToken(), startPage, pageSize, sortBy, sortOrder)
                .execute(cancellationSignal);

        // startPage is echoed back as the page number, while the list, count and paging flags come
        // from the reply wrapper.
        return new PagedData<>(wrapper.getSuspendedTickets(), startPage, wrapper.getCount(), wrapper.hasNextPage(), wrapper.hasPreviousPage());
      }
    });
  }

  @Override
  public ZendeskTask<Response<Void>> recoverMultipleSuspendedTickets(long[] ids) {
    String inClause = StringUtils.toCsvString(ids);
    // Same in-clause building and direct hand-back as the bulk delete.
    return suspendedTicketService.recoverMultipleSuspendedTickets(getAuthenticationToken(), inClause);
  }

  @Override
  public ZendeskTask<SuspendedTicket> recoverSuspendedTicket(final long suspendedTicketId) {
    return ZendeskTask.from(new Task<SuspendedTicket>() {
      @Override
      public SuspendedTicket call(CancellationSignal cancellationSignal) throws Exception {
        SuspendedTicketWrapper wrapper = suspendedTicketService.recoverSuspendedTicket(getAuthenticationToken(), suspendedTicketId)
                .execute(cancellationSignal);
        // Recovery replies with a wrapper, which is unwrapped the same way as in
        // getSuspendedTicket.
        return wrapper.getSuspendedTicket();
      }
    });
  }
}

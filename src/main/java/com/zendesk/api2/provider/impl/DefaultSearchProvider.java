/*
 * Runs ticket and result searches through the search service and turns the replies into PagedData
 * or ticket lists. Each method returns a ZendeskTask whose call reads the authentication token
 * from BaseProvider when the task runs, executes the service call with the task's cancellation
 * signal, and then unwraps the reply. The two paged searches put the whole SearchResultWrapper
 * into a one-element list, so PagedData holds a single page object while its count and next and
 * previous flags come from that wrapper.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.SearchResultWrapper;
import com.zendesk.api2.model.internal.TicketsWrapper;
import com.zendesk.api2.model.search.Query;
import com.zendesk.api2.model.search.SearchResultType;
import com.zendesk.api2.model.search.filter.IncrementalFilter;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.SearchProvider;
import com.zendesk.api2.service.api.ApiSearchService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.api2.util.Sideloads;

import java.util.Collections;
import java.util.List;

public class DefaultSearchProvider extends BaseProvider implements SearchProvider {

  private static final String TICKET_SIDE_LOAD_FORMATTER = "tickets(%s)";

  private final ApiSearchService service;

  public DefaultSearchProvider(ApiAdapter adapter) {
    this.service = adapter.create(ApiSearchService.class);
  }

  @Override
  public ZendeskTask<PagedData<SearchResultWrapper>> incrementalSearch(final int perPage, final int page, final SearchResultType type, final String searchTerm, final IncrementalFilter filter) {
    return ZendeskTask.from(new Task<PagedData<SearchResultWrapper>>() {
      @Override
      public PagedData<SearchResultWrapper> call(CancellationSignal cancellationSignal) throws Exception {
        // Query merges the search term and the incremental filter into one query string before the
        // request is made.
        final String query = new Query().withSearchTerm(searchTerm).withFilter(filter).build();
        // type.getApiVal() gives the result type in the form the service takes; a null type throws
        // here once the task runs, before any request is sent.
        final SearchResultWrapper searchResultWrapper = service.incrementalSearch(getAuthenticationToken(), perPage, page, type.getApiVal(), query).execute(cancellationSignal);
        // The requested page number is echoed back rather than read from the reply.
        return new PagedData<>(Collections.singletonList(searchResultWrapper), page, searchResultWrapper.getCount(), searchResultWrapper.hasNextPage(), searchResultWrapper.hasPreviousPage());
      }
    });
  }

  @Override
  public ZendeskTask<PagedData<SearchResultWrapper>> search(final String query, final int page) {
    return ZendeskTask.from(new Task<PagedData<SearchResultWrapper>>() {
      @Override
      public PagedData<SearchResultWrapper> call(CancellationSignal cancellationSignal) throws Exception {
        // Wraps the ticket detail include list in tickets(...), so ticket results are requested
        // with those sideloads.
        final String sideLoadParam = "tickets(" + Sideloads.TICKET_DETAIL_INCLUDE + ")";
        final SearchResultWrapper searchResultWrapper = service.search(getAuthenticationToken(), query, page, true, sideLoadParam).execute(cancellationSignal);
        return new PagedData<>(Collections.singletonList(searchResultWrapper), page, searchResultWrapper.getCount(), searchResultWrapper.hasNextPage(), searchResultWrapper.hasPreviousPage());
      }
    });
  }

  @Override
  public ZendeskTask<List<Ticket>> searchForProblemTickets(final String externalId) {
    return ZendeskTask.from(new Task<List<Ticket>>() {
      @Override
      public List<Ticket> call(CancellationSignal cancellationSignal) throws Exception {
        final TicketsWrapper ticketsWrapper = service.searchForProblemTickets(getAuthenticationToken(), externalId).execute(cancellationSignal);
        // Only the ticket list is returned, and the rest of the wrapper is dropped.
        return ticketsWrapper.getTickets();
      }
    });
  }
}

/*
 * Contract for three kinds of search: incremental search by result type, term and
 * IncrementalFilter with an explicit page size; a plain query search by page; and
 * searchForProblemTickets keyed by an external id. Both paged searches wrap each hit in a
 * SearchResultWrapper.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.SearchResultWrapper;
import com.zendesk.api2.model.search.SearchResultType;
import com.zendesk.api2.model.search.filter.IncrementalFilter;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public interface SearchProvider {

    ZendeskTask<PagedData<SearchResultWrapper>> incrementalSearch(int perPage, int page, SearchResultType type, String searchTerm, IncrementalFilter filter);

    ZendeskTask<PagedData<SearchResultWrapper>> search(String query, int page);

    ZendeskTask<List<Ticket>> searchForProblemTickets(String externalId);
}

/*
 * Declares the view and ticket-list operations a provider exposes, each returning a ZendeskTask of
 * its result. Paging methods take a page number, and all of them but getActiveViews also take a
 * page size. The grouped variants add group-by and sort-by field names.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.internal.PagedTicketsWrapper;
import com.zendesk.api2.model.internal.PreviewTicketConfig;
import com.zendesk.api2.model.internal.TicketListWrapper;
import com.zendesk.api2.model.internal.ViewsWrapper;
import com.zendesk.api2.model.ticket.Bookmark;
import com.zendesk.api2.model.ticket.RecentTicket;
import com.zendesk.api2.model.view.View;
import com.zendesk.api2.model.view.ViewCount;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public interface ViewsProvider {


    ZendeskTask<PagedTicketsWrapper> getPagedTicketsForView(Long viewId,int page, int perPage);

    ZendeskTask<PagedTicketsWrapper> getGroupedTicketsForView(Long viewId, int page, int perPage, String groupByField, String sortByField);

    /**
     * Takes the same arguments as the grouped variant plus an includes array, and yields a
     * TicketListWrapper instead of a PagedTicketsWrapper.
     */
    ZendeskTask<TicketListWrapper> getExecutedGroupedTicketsForView(Long viewId, int page, int perPage, String groupByField, String sortByField, String[] includes);

    ZendeskTask<PagedTicketsWrapper> getMyTickets(int page, int perPage);

    ZendeskTask<PagedTicketsWrapper> getMyGroupsTickets(int page, int perPage);

    ZendeskTask<ViewsWrapper> getActiveViews(int page);

    ZendeskTask<List<View>> getViewsCompact();

    /**
     * Varargs, so it accepts any number of view ids as strings, including none. It yields a single
     * list of ViewCount for all of them.
     */
    ZendeskTask<List<ViewCount>> getViewCounts(String... viewIds);

    ZendeskTask<List<Bookmark>> getBookmarkedTickets();

    ZendeskTask<Bookmark> bookmarkTicket(Long ticketId);

    ZendeskTask<Bookmark> unBookmarkTicket(Long ticketId);

    ZendeskTask<List<RecentTicket>> getRecentTickets();

    ZendeskTask<TicketListWrapper> getTicketsPreviewForView(PreviewTicketConfig previewTicketConfig, int page, int perPage);
}

/*
 * Implements the views provider by turning each call into a request on one of three Retrofit
 * service interfaces built from the adapter, each request carrying the token from
 * getAuthenticationToken. Some methods return the service's task unchanged, so their arguments and
 * the token are resolved when the method is called. Others wrap a Task whose call runs the request
 * with the caller's cancellation signal and then reshapes the result. That reshaping matches
 * sideloaded users onto bookmarks or recent tickets, adds ticket summaries, or unwraps a list.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.converter.ViewTicketEnricher;
import com.zendesk.api2.model.internal.BookmarkRequest;
import com.zendesk.api2.model.internal.BookmarkWrapper;
import com.zendesk.api2.model.internal.BookmarksWrapper;
import com.zendesk.api2.model.internal.PagedTicketsWrapper;
import com.zendesk.api2.model.internal.PreviewTicketConfig;
import com.zendesk.api2.model.internal.RecentTicketsWrapper;
import com.zendesk.api2.model.internal.SortConfiguration;
import com.zendesk.api2.model.internal.TicketListWrapper;
import com.zendesk.api2.model.internal.ViewCountWrapper;
import com.zendesk.api2.model.internal.ViewsWrapper;
import com.zendesk.api2.model.ticket.Bookmark;
import com.zendesk.api2.model.ticket.RecentTicket;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.view.View;
import com.zendesk.api2.model.view.ViewCount;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.ViewsProvider;
import com.zendesk.api2.service.api.ApiBookmarksService;
import com.zendesk.api2.service.api.ApiRecentTicketsService;
import com.zendesk.api2.service.api.ApiViewService;
import com.zendesk.api2.shared.ViewTicketsGroupAndSorting;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.api2.util.Sideloads;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultViewsProvider extends BaseProvider implements ViewsProvider {

    /**
     * Page size sent for active views, and the fallback page size whenever a ticket-list method
     * receives a perPage of zero or less.
     */
    private final static int ACTIVE_VIEWS_PER_PAGE = 15;

    private final ApiViewService viewService;
    private final ApiRecentTicketsService recentTicketsService;
    private final ApiBookmarksService bookmarkService;

    /**
     * Builds the three service implementations once; every later call on this provider reuses
     * them.
     */
    public DefaultViewsProvider(final ApiAdapter adapter) {
        this.viewService = adapter.create(ApiViewService.class);
        this.recentTicketsService = adapter.create(ApiRecentTicketsService.class);
        this.bookmarkService = adapter.create(ApiBookmarksService.class);
    }

    @Override
    public ZendeskTask<Bookmark> bookmarkTicket(final Long ticketId) {
        return ZendeskTask.from(new Task<Bookmark>() {
            @Override
            public Bookmark call(CancellationSignal signal) throws Exception {
                // Runs the POST with the caller's signal and returns only the bookmark taken out
                // of the response wrapper.
                return bookmarkService.bookmarkTicket(getAuthenticationToken(), new BookmarkRequest(ticketId)).execute(signal).getBookmark();
            }
        });
    }

    @Override
    public ZendeskTask<ViewsWrapper> getActiveViews(int page) {
        // The token is read now rather than when the task runs, and the per-page value sent is
        // always ACTIVE_VIEWS_PER_PAGE.
        return viewService.getActiveViews(getAuthenticationToken(), page, ACTIVE_VIEWS_PER_PAGE);
    }

    @Override
    public ZendeskTask<List<Bookmark>> getBookmarkedTickets() {
        return ZendeskTask.from(new Task<List<Bookmark>>() {
            @Override
            public List<Bookmark> call(CancellationSignal signal) throws Exception {
                // Asks for users and SLAs to be embedded in the same response, so the users list
                // below can be matched without extra requests.
                String embeddedRelationships = StringUtils.toCsvString("users", "slas");
                BookmarksWrapper bookmarkTicketsWrapper = bookmarkService.getBookmarkTickets(getAuthenticationToken(), embeddedRelationships).execute(signal);

                // Enrich related information
                List<Bookmark> bookmarks = bookmarkTicketsWrapper.getBookmarks();
                List<User> users = bookmarkTicketsWrapper.getUsers();
                // Compares every bookmark with every user, so if more than one user matched an id,
                // the last one in the list would win. Bookmarks without a ticket get no assignee
                // or requester. Example: a ticket with assignee 7 and requester 9, with users [9,
                // 7], gets user 7 as assignee and user 9 as requester; when both ids are 7, the
                // same user fills both roles.
                for (Bookmark bookmark : bookmarks) {
                    for (User user : users) {
                        if (bookmark.getTicket() != null && user.getId().equals(bookmark.getTicket().getAssigneeId())) {
                            bookmark.setAssignee(user);
                        }
                        if (bookmark.getTicket() != null && user.getId().equals(bookmark.getTicket().getRequesterId())) {
                            bookmark.setRequester(user);
                        }
                    }
                }
                return bookmarks;
            }
        });
    }

    @Override
    public ZendeskTask<TicketListWrapper> getExecutedGroupedTicketsForView(final Long viewId, final int page, final int perPage, final String groupBy, final String groupingOrder, final String[] includes) {
        return ZendeskTask.from(new Task<TicketListWrapper>() {
            @Override
            public TicketListWrapper call(CancellationSignal signal) throws Exception {
                // Falls back to ACTIVE_VIEWS_PER_PAGE when perPage is zero or negative: perPage 0
                // or -3 sends 15, and perPage 40 sends 40.
                int pageSize;
                if (perPage <= 0) {
                    pageSize = ACTIVE_VIEWS_PER_PAGE;
                } else {
                    pageSize = perPage;
                }

                // Derives the sort field and order used inside each group from the grouping field
                // and grouping order; the grouping and the derived sorting both go into the
                // request.
                SortConfiguration sortConfiguration = ViewTicketsGroupAndSorting.provideSortConfiguration(groupBy, groupingOrder);
                // The caller's includes array is joined into one comma-separated include value,
                // whereas getGroupedTicketsForView always sends Sideloads.TICKET_LIST_INCLUDE.
                TicketListWrapper wrapper = viewService.getExecutedGroupedAndSortedTicketsForView(getAuthenticationToken(), viewId, page, groupBy, groupingOrder,
                        sortConfiguration.getSortByWithinGroupings(), sortConfiguration.getSortOrderWithinGroupings(),
                        StringUtils.toCsvString(includes), pageSize).execute(signal);

                // Enrich the tickets with their ticket summary
                ViewTicketEnricher.enrichTicketSummary(wrapper);

                return wrapper;
            }
        });
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getGroupedTicketsForView(Long viewId, int page, int perPage, String groupBy, String groupingOrder) {
        // Same page-size fallback and sort derivation as getExecutedGroupedTicketsForView, but
        // done at call time, and the service task is returned directly with no ticket summaries
        // added.
        int pageSize;
        if (perPage <= 0) {
            pageSize = ACTIVE_VIEWS_PER_PAGE;
        } else {
            pageSize = perPage;
        }

        SortConfiguration sortConfiguration = ViewTicketsGroupAndSorting.provideSortConfiguration(groupBy, groupingOrder);

        return viewService.getGroupedAndSortedTicketsForView(getAuthenticationToken(), viewId, page, groupBy, groupingOrder,
                sortConfiguration.getSortByWithinGroupings(), sortConfiguration.getSortOrderWithinGroupings(), Sideloads.TICKET_LIST_INCLUDE, pageSize);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getMyGroupsTickets(int page, int perPage) {
        return viewService.getMyGroupsTickets(getAuthenticationToken(), page);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getMyTickets(int page, int perPage) {
        return viewService.getMyTickets(getAuthenticationToken(), page);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getPagedTicketsForView(Long viewId, int page, int perPage) {
        int pageSize;
        if (perPage <= 0) {
            pageSize = ACTIVE_VIEWS_PER_PAGE;
        } else {
            pageSize = perPage;
        }
        // Ungrouped variant: no sort configuration is sent, only the fixed ticket-list sideloads
        // and the resolved page size.
        return viewService.getPagedTicketsForView(getAuthenticationToken(), viewId, page, Sideloads.TICKET_LIST_INCLUDE, pageSize);
    }

    @Override
    public ZendeskTask<List<RecentTicket>> getRecentTickets() {
        // Built once outside the task and captured, so each run of the task sends the same include
        // value for users and SLAs.
        final String embeddedRelationships = StringUtils.toCsvString("users", "slas");
        return ZendeskTask.from(new Task<List<RecentTicket>>() {
            @Override
            public List<RecentTicket> call(CancellationSignal signal) throws Exception {
                RecentTicketsWrapper recentTicketsWrapper = recentTicketsService.getRecentTickets(getAuthenticationToken(), embeddedRelationships).execute(signal);

                // Sized to the ticket count, since exactly one RecentTicket is added per returned
                // ticket, in the order the server returned them.
                List<RecentTicket> recentTickets = new ArrayList<RecentTicket>(recentTicketsWrapper.getTickets().size());

                // Enrich the list with related information
                for (Ticket ticket : recentTicketsWrapper.getTickets()) {
                    RecentTicket recentTicket = new RecentTicket(ticket);

                    // Scans all sideloaded users for each ticket; a matching id sets the assignee
                    // or the requester, and one user can fill both.
                    for (User user : recentTicketsWrapper.getUsers()) {
                        if (user.getId().equals(ticket.getAssigneeId())) {
                            recentTicket.setAssignee(user);
                        }
                        if (user.getId().equals(ticket.getRequesterId())) {
                            recentTicket.setRequester(user);
                        }
                    }

                    recentTickets.add(recentTicket);
                }

                return recentTickets;
            }
        });
    }

    @Override
    public ZendeskTask<TicketListWrapper> getTicketsPreviewForView(final PreviewTicketConfig previewTicketConfig, final int page, final int perPage) {
        return ZendeskTask.from(new Task<TicketListWrapper>() {
            @Override
            public TicketListWrapper call(CancellationSignal signal) throws Exception {
                // Here the page size is resolved inside the task, by the same rule: zero or less
                // becomes ACTIVE_VIEWS_PER_PAGE.
                int pageSize;
                if (perPage <= 0) {
                    pageSize = ACTIVE_VIEWS_PER_PAGE;
                } else {
                    pageSize = perPage;
                }

                // The preview configuration is passed to the service as given; no grouping or sort
                // configuration is derived for previews.
                TicketListWrapper wrapper = viewService.getTicketsPreviewForView(getAuthenticationToken(), previewTicketConfig, page, pageSize).execute(signal);

                // Enrich the tickets with their ticket summary
                ViewTicketEnricher.enrichTicketSummary(wrapper);

                return wrapper;
            }
        });
    }

    @Override
    public ZendeskTask<List<ViewCount>> getViewCounts(final String... viewIds) {
        return ZendeskTask.from(new Task<List<ViewCount>>() {
            @Override
            public List<ViewCount> call(CancellationSignal signal) throws Exception {
                // The view ids are joined into one comma-separated string, so all counts come back
                // in a single request; the list is returned from the wrapper unchanged.
                ViewCountWrapper viewCountWrapper = viewService.getViewCount(getAuthenticationToken(), StringUtils.toCsvString(viewIds)).execute(signal);
                return viewCountWrapper.getViewCounts();
            }
        });
    }

    @Override
    public ZendeskTask<List<View>> getViewsCompact() {
        return ZendeskTask.from(new Task<List<View>>() {
            @Override
            public List<View> call(CancellationSignal signal) throws Exception {
                // Unwraps the compact view list; no paging arguments are sent.
                ViewsWrapper viewsWrapper = viewService.getViewsCompact(getAuthenticationToken()).execute(signal);
                return viewsWrapper.getViews();
            }
        });
    }

    @Override
    public ZendeskTask<Bookmark> unBookmarkTicket(final Long bookmarkId) {
        return ZendeskTask.from(new Task<Bookmark>() {
            @Override
            public Bookmark call(CancellationSignal signal) throws Exception {
                // Takes the bookmark id, not the ticket id that bookmarkTicket takes. The Long is
                // unboxed for the service's long parameter, so null fails with
                // NullPointerException before any request.
                return bookmarkService.unBookmarkTicket(getAuthenticationToken(), bookmarkId).execute(signal).getBookmark();
            }
        });
    }

}

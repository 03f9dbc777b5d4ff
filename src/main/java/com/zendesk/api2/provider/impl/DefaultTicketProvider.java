/*
 * Turns ticket, macro and brand operations into requests on three service interfaces, each built
 * from the same ApiAdapter in the constructor. Every method passes the value of
 * getAuthenticationToken() as the first service argument. Where the service's own result type is
 * what the caller wants, the method returns the service's ZendeskTask directly, and the token is
 * read when the method is called. Where a JobStatusWrapper, BrandsWrapper or macro response must
 * be unwrapped, the method builds a Task through ZendeskTask.from. That Task executes the inner
 * request with the caller's CancellationSignal and reads the token only when the task runs.
 * Single-ticket and list reads attach fixed include values from Sideloads.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.brand.Brand;
import com.zendesk.api2.model.internal.BrandsWrapper;
import com.zendesk.api2.model.internal.JobStatusWrapper;
import com.zendesk.api2.model.internal.MacroListResponse;
import com.zendesk.api2.model.internal.MacroResultResponse;
import com.zendesk.api2.model.internal.MergeTicketRequest;
import com.zendesk.api2.model.internal.PagedTicketsWrapper;
import com.zendesk.api2.model.internal.SearchModel;
import com.zendesk.api2.model.internal.TagsWrapper;
import com.zendesk.api2.model.internal.TicketAuditWrapper;
import com.zendesk.api2.model.internal.TicketCommentsWrapper;
import com.zendesk.api2.model.internal.TicketFieldWrapper;
import com.zendesk.api2.model.internal.TicketFormWrapper;
import com.zendesk.api2.model.internal.TicketRequest;
import com.zendesk.api2.model.internal.TicketWrapper;
import com.zendesk.api2.model.internal.TicketsWrapper;
import com.zendesk.api2.model.job.JobStatus;
import com.zendesk.api2.model.macros.Macro;
import com.zendesk.api2.model.macros.MacroResult;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.TicketProvider;
import com.zendesk.api2.service.api.ApiBrandService;
import com.zendesk.api2.service.api.ApiMacroService;
import com.zendesk.api2.service.api.ApiTicketService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.api2.util.Sideloads;
import com.zendesk.util.StringUtils;

import java.util.List;

public class DefaultTicketProvider extends BaseProvider implements TicketProvider {
    private final ApiTicketService ticketService;
    private final ApiMacroService macroService;
    private final ApiBrandService brandService;

    /**
     * Creates the three service proxies once; every later request from this provider goes through
     * these same instances.
     */
    public DefaultTicketProvider(ApiAdapter adapter) {
        ticketService = adapter.create(ApiTicketService.class);
        macroService = adapter.create(ApiMacroService.class);
        brandService = adapter.create(ApiBrandService.class);
    }

    @Override
    public ZendeskTask<Void> checkAccessToTicket(long ticketId) {
        // Returned as is; the task's type is Void, so its outcome is only whether it succeeds or
        // fails.
        return ticketService.checkAccessToTicket(getAuthenticationToken(), ticketId);
    }

    @Override
    public ZendeskTask<TicketWrapper> createTicket(Ticket ticket) {
        // The Ticket is wrapped in a TicketRequest body, and the token is read now, when the task
        // is built, not when it runs.
        TicketRequest ticketRequest = new TicketRequest(ticket);
        return ticketService.createTicket(getAuthenticationToken(), ticketRequest);
    }

    @Override
    public ZendeskTask<TicketWrapper> deleteTicket(long ticketId) {
        return ticketService.deleteTicket(getAuthenticationToken(), ticketId);
    }

    @Override
    public ZendeskTask<JobStatus> deleteTickets(final long... ids) {
        // Wrapped in its own Task because the service yields a JobStatusWrapper while callers of
        // this method get the bare JobStatus.
        return ZendeskTask.from(new Task<JobStatus>() {
            @Override
            public JobStatus call(CancellationSignal signal) throws Exception {
                // The ids are joined by toCsvString inside call, so the string is built from the
                // varargs array as it stands when the task runs, not when deleteTickets was
                // called.
                String csvIds = StringUtils.toCsvString(ids);
                // The outer task's cancellation signal is handed to the inner request's execute,
                // and only the JobStatus is taken from the wrapper.
                JobStatusWrapper wrapper = ticketService.deleteTickets(getAuthenticationToken(), csvIds).execute(signal);
                return wrapper.getJobStatus();
            }
        });
    }

    @Override
    public ZendeskTask<TicketAuditWrapper> getAuditsForTicket(long ticketId, int page) {
        // Always include users, groups and organizations in the audit
        String filter = StringUtils.toCsvString("users", "groups", "organizations");
        // The fixed include list is sent for every page; page is passed straight through with no
        // check.
        return ticketService.getAuditsForTicket(getAuthenticationToken(), ticketId, page, filter);
    }

    @Override
    public ZendeskTask<TicketAuditWrapper> getAuditsForTicketByType(long ticketId, int page, String[] types) {
        // Always include users, groups and organizations in the audit
        String include = StringUtils.toCsvString("users", "groups", "organizations");
        // The caller's types are joined the same way as the include list and sent as a separate
        // argument, ahead of include.
        String csvTypes = StringUtils.toCsvString(types);

        return ticketService.getAuditsForTicketByType(getAuthenticationToken(), ticketId, page, csvTypes, include);
    }

    @Override
    public ZendeskTask<List<Brand>> getBrands() {
        return ZendeskTask.from(new Task<List<Brand>>() {

            @Override
            public List<Brand> call(CancellationSignal signal) throws Exception {
                // The literal "ticket_forms" is sent with the brand request, and only the brand
                // list held in the wrapper is returned.
                BrandsWrapper wrapper = brandService.getBrands(getAuthenticationToken(), "ticket_forms").execute(signal);
                return wrapper.getBrands();
            }
        });
    }

    @Override
    public ZendeskTask<TicketCommentsWrapper> getCommentsForTicket(long ticketId, int page) {
        return ticketService.getCommentsForTicket(getAuthenticationToken(), ticketId, page);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getIncidentsForProblemTicket(long ticketId) {
        // Incident lookups use the list-level include set, while single-ticket reads use
        // TICKET_DETAIL_INCLUDE.
        return ticketService.getIncidentsForProblemTicket(getAuthenticationToken(), ticketId, Sideloads.TICKET_LIST_INCLUDE);
    }

    @Override
    public ZendeskTask<PagedData<Macro>> getMacros(final int page) {
        return ZendeskTask.from(new Task<PagedData<Macro>>() {
            @Override
            public PagedData<Macro> call(CancellationSignal signal) throws Exception {
                // The page number is used twice: for the request, and again as the page recorded
                // in the returned PagedData, next to the count and next/previous flags the
                // response reports.
                MacroListResponse response = macroService.getMacroList(getAuthenticationToken(), page)
                        .execute(signal);
                return new PagedData<Macro>(response.getMacros(), page, response.getCount(), response.hasNextPage(), response.hasPreviousPage());
            }
        });
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getProblemTickets(int page, int pageSize) {
        // pageSize is forwarded unchanged here, unlike the four user ticket lists below, which
        // replace zero with 15.
        return ticketService.getProblemTickets(getAuthenticationToken(), Sideloads.TICKET_LIST_INCLUDE, page, pageSize);
    }


    @Override
    public ZendeskTask<TicketWrapper> getTicketById(long ticketId) {
        return ticketService.getTicket(getAuthenticationToken(), ticketId, Sideloads.TICKET_DETAIL_INCLUDE);
    }

    @Override
    public ZendeskTask<TicketFieldWrapper> getTicketFields() {
        return ticketService.getTicketFields(getAuthenticationToken());
    }

    @Override
    public ZendeskTask<TicketFormWrapper> getTicketForms() {
        return ticketService.getTicketForms(getAuthenticationToken());
    }

    @Override
    public ZendeskTask<TicketsWrapper> getTicketsById(long[] ticketIds) {
        // The id array is joined at call time and fetched with the same detail include set that
        // getTicketById uses.
        return ticketService.getTicketsById(getAuthenticationToken(), StringUtils.toCsvString(ticketIds), Sideloads.TICKET_DETAIL_INCLUDE);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getUserAssignedTickets(long userId, int page, int pageSize,
                                                                   String sortBy, String sortOrder) {
        // A pageSize of 0 falls back to 15; any other value, including a negative one, is sent
        // unchanged. For example, pageSize 0 sends limit 15 and pageSize 30 sends 30.
        int limit = pageSize == 0 ? 15 : pageSize;
        return ticketService.getUserAssignedTickets(getAuthenticationToken(), userId, Sideloads.TICKET_LIST_INCLUDE, page, limit,
                sortBy, sortOrder);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getUserCcdTickets(long userId, int page, int pageSize,
                                                              String sortBy, String sortOrder) {
        // Same zero-to-15 fallback as the assigned list; sortBy and sortOrder pass through
        // untouched.
        int limit = pageSize == 0 ? 15 : pageSize;
        return ticketService.getUserCcdTickets(getAuthenticationToken(), userId, Sideloads.TICKET_LIST_INCLUDE, page, limit,
                sortBy, sortOrder);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getUserFollowedTickets(long userId, int page, int pageSize,
                                                                   String sortBy, String sortOrder) {
        // Same fallback; only the service method differs between these four user ticket lists.
        int limit = pageSize == 0 ? 15 : pageSize;
        return ticketService.getUserFollowedTickets(getAuthenticationToken(), userId, Sideloads.TICKET_LIST_INCLUDE, page, limit,
                sortBy, sortOrder);
    }

    @Override
    public ZendeskTask<PagedTicketsWrapper> getUserRequestedTickets(long userId, int page, int pageSize,
                                                                    String sortBy, String sortOrder) {
        // Same fallback as the other three user lists.
        int limit = pageSize == 0 ? 15 : pageSize;
        return ticketService.getUserRequestedTickets(getAuthenticationToken(), userId, Sideloads.TICKET_LIST_INCLUDE, page, limit,
                sortBy, sortOrder);
    }

    @Override
    public ZendeskTask<TicketWrapper> markTicketAsSpam(long ticketId) {
        return ticketService.markTicketAsSpam(getAuthenticationToken(), ticketId);
    }

    @Override
    public ZendeskTask<JobStatus> markTicketsAsSpam(final long... ids) {
        // Same shape as deleteTickets: the ids are joined inside call, and the JobStatus is
        // unwrapped from the wrapper.
        return ZendeskTask.from(new Task<JobStatus>() {
            @Override
            public JobStatus call(CancellationSignal signal) throws Exception {
                String csvIds = StringUtils.toCsvString(ids);
                JobStatusWrapper wrapper = ticketService.markTicketsAsSpam(getAuthenticationToken(), csvIds).execute(signal);
                return wrapper.getJobStatus();
            }
        });
    }
    @Override
    public ZendeskTask<JobStatus> mergeTickets(final long targetTicketId, final MergeTicketRequest mergeRequest) {
        return ZendeskTask.from(new Task<JobStatus>() {
            @Override
            public JobStatus call(CancellationSignal signal) throws Exception {
                // targetTicketId and mergeRequest are captured and sent unchanged, so changes made
                // to the request object before the task runs show up in what is sent.
                JobStatusWrapper wrapper = ticketService.mergeTickets(getAuthenticationToken(), targetTicketId, mergeRequest).execute(signal);
                return wrapper.getJobStatus();
            }
        });
    }

    @Override
    public ZendeskTask<TagsWrapper> searchTags(String partialTag) {
        // The partial tag is sent as the name field of a new SearchModel body, not as a separate
        // argument.
        SearchModel searchModel = new SearchModel();
        searchModel.setName(partialTag);
        return ticketService.searchTags(getAuthenticationToken(), searchModel);
    }

    @Override
    public ZendeskTask<TicketWrapper> updateTicket(Ticket ticket) {
        TicketRequest ticketRequest = new TicketRequest(ticket);
        // The path id comes from ticket.getId(), so the ticket must already carry the id of the
        // ticket to change. The response is requested with the detail include set.
        return ticketService.updateTicket(getAuthenticationToken(), ticket.getId(), Sideloads.TICKET_DETAIL_INCLUDE, ticketRequest);
    }

    @Override
    public ZendeskTask<JobStatus> updateTickets(final Ticket ticket, final long... ids) {
        return ZendeskTask.from(new Task<JobStatus>() {
            @Override
            public JobStatus call(CancellationSignal signal) throws Exception {
                // One TicketRequest built from the single ticket is sent with every id in the
                // list, so all those tickets receive the same changes.
                TicketRequest ticketRequest = new TicketRequest(ticket);
                String csvIds = StringUtils.toCsvString(ids);
                JobStatusWrapper wrapper = ticketService.updateTickets(getAuthenticationToken(), csvIds, ticketRequest).execute(signal);
                return wrapper.getJobStatus();
            }
        });
    }

    @Override
    public ZendeskTask<MacroResult> applyMacro(final long macroId) {
        return ZendeskTask.from(new Task<MacroResult>() {
            @Override
            public MacroResult call(CancellationSignal cancel) throws Exception {
                // This overload sends only the macro id, while the one below adds a ticket id; in
                // both, only the MacroResult inside the response is returned.
                MacroResultResponse response = macroService.applyMacro(getAuthenticationToken(), macroId).execute(cancel);
                return response.getResult();
            }
        });
    }

    @Override
    public ZendeskTask<MacroResult> applyMacro(final long ticketId, final long macroId) {
        return ZendeskTask.from(new Task<MacroResult>() {
            @Override
            public MacroResult call(CancellationSignal cancel) throws Exception {
                // The ticket id is passed before the macro id, matching the service method's
                // argument order.
                MacroResultResponse response = macroService.applyMacro(getAuthenticationToken(), ticketId, macroId).execute(cancel);
                return response.getResult();
            }
        });
    }
}

/*
 * Contract for ticket work: creating, reading, updating, deleting, merging and marking as spam,
 * plus macros, audits, comments, tags, fields, forms and brands. The single-ticket delete, spam
 * and update calls return a TicketWrapper, while their varargs bulk variants return a JobStatus
 * instead.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.brand.Brand;
import com.zendesk.api2.model.internal.MergeTicketRequest;
import com.zendesk.api2.model.internal.PagedTicketsWrapper;
import com.zendesk.api2.model.internal.TagsWrapper;
import com.zendesk.api2.model.internal.TicketAuditWrapper;
import com.zendesk.api2.model.internal.TicketCommentsWrapper;
import com.zendesk.api2.model.internal.TicketFieldWrapper;
import com.zendesk.api2.model.internal.TicketFormWrapper;
import com.zendesk.api2.model.internal.TicketWrapper;
import com.zendesk.api2.model.internal.TicketsWrapper;
import com.zendesk.api2.model.job.JobStatus;
import com.zendesk.api2.model.macros.Macro;
import com.zendesk.api2.model.macros.MacroResult;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.task.ZendeskTask;

import java.util.List;

public interface TicketProvider {

    /**
     * Takes only a macro id, with no ticket; the overload below applies the macro to a given
     * ticket.
     */
    ZendeskTask<MacroResult> applyMacro(long macroId);

    /**
     * The ticket id comes first, then the macro id; both are longs, so swapped arguments still
     * compile.
     */
    ZendeskTask<MacroResult> applyMacro(long ticketId, long macroId);

    /**
     * Carries no value, so the only outcome is whether the task succeeds.
     */
    ZendeskTask<Void> checkAccessToTicket(long ticketId);

    ZendeskTask<TicketWrapper> createTicket(Ticket ticket);

    ZendeskTask<TicketWrapper> deleteTicket(long ticketId);

    ZendeskTask<JobStatus> deleteTickets(long... ids);

    ZendeskTask<TicketAuditWrapper> getAuditsForTicket(long ticketId, int page);

    ZendeskTask<TicketAuditWrapper> getAuditsForTicketByType(long ticketId, int page, String[] types);

    ZendeskTask<List<Brand>> getBrands();

    ZendeskTask<TicketCommentsWrapper> getCommentsForTicket(long ticketId, int page);

    ZendeskTask<PagedTicketsWrapper> getIncidentsForProblemTicket(long ticketId);

    ZendeskTask<PagedData<Macro>> getMacros(int page);

    ZendeskTask<PagedTicketsWrapper> getProblemTickets(int page, int pageSize);

    ZendeskTask<TicketWrapper> getTicketById(long ticketId);

    ZendeskTask<TicketFieldWrapper> getTicketFields();

    ZendeskTask<TicketFormWrapper> getTicketForms();

    ZendeskTask<TicketsWrapper> getTicketsById(long[] ticketIds);

    /**
     * The four getUser…Tickets calls share one shape: user id, page, page size, then sort field
     * and sort order as strings.
     */
    ZendeskTask<PagedTicketsWrapper> getUserAssignedTickets(long userId, int page, int pageSize, String sortBy, String sortOrder);

    ZendeskTask<PagedTicketsWrapper> getUserCcdTickets(long userId, int page, int pageSize, String sortBy, String sortOrder);

    ZendeskTask<PagedTicketsWrapper> getUserFollowedTickets(long userId, int page, int pageSize, String sortBy, String sortOrder);

    ZendeskTask<PagedTicketsWrapper> getUserRequestedTickets(long userId, int page, int pageSize, String sortBy, String sortOrder);

    ZendeskTask<TicketWrapper> markTicketAsSpam(long ticketId);

    ZendeskTask<JobStatus> markTicketsAsSpam(long... ids);

    /**
     * Reports through a JobStatus, like the bulk calls, and not through a TicketWrapper.
     */
    ZendeskTask<JobStatus> mergeTickets(long targetTicketId, MergeTicketRequest mergeRequest);

    ZendeskTask<TagsWrapper> searchTags(String partialTag);

    ZendeskTask<TicketWrapper> updateTicket(Ticket ticket);

    /**
     * Takes one Ticket together with all the ids, not one Ticket per id.
     */
    ZendeskTask<JobStatus> updateTickets(Ticket ticket, long... ids);
}

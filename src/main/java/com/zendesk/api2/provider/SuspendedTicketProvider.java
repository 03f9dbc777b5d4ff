/*
 * Contract for suspended tickets. It lists them by start page and page size with a sort field and
 * order, fetches, deletes or recovers one by id, and deletes or recovers many from an id array.
 * The bulk calls return a retrofit2 Response with a Void body, so only the HTTP status reports the
 * outcome.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.SuspendedTicketWrapper;
import com.zendesk.api2.model.ticket.SuspendedTicket;
import com.zendesk.api2.task.ZendeskTask;
import retrofit2.Response;

public interface SuspendedTicketProvider {

    ZendeskTask<Response<Void>> deleteMultipleSuspendedTickets(long[] ids);

    ZendeskTask<SuspendedTicketWrapper> deleteSuspendedTicket(long suspendedTicketId);

    ZendeskTask<SuspendedTicket> getSuspendedTicket(long suspendedTicketId);

    ZendeskTask<PagedData<SuspendedTicket>> getSuspendedTickets(int startPage, int pageSize, String sortBy, String sortOrder);

    ZendeskTask<Response<Void>> recoverMultipleSuspendedTickets(long[] ids);

    ZendeskTask<SuspendedTicket> recoverSuspendedTicket(long suspendedTicketId);
}

/*
 * A PagedWrapper subclass for a page of suspended tickets. The list is handed out through
 * CollectionUtils.unmodifiableList rather than as the mutable field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.SuspendedTicket;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class SuspendedTicketsWrapper extends PagedWrapper {

	private List<SuspendedTicket> suspendedTickets;

	public List<SuspendedTicket> getSuspendedTickets() {
		return CollectionUtils.unmodifiableList(suspendedTickets);
	}

}

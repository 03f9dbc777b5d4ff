/*
 * Returns its ticket forms as a read-only view. Collections.unmodifiableList requires ticketForms
 * to be non-null.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.TicketForm;

import java.util.Collections;
import java.util.List;

public class TicketFormWrapper {
	
	List<TicketForm> ticketForms;

	public List<TicketForm> getTicketForms() {
		return Collections.unmodifiableList(ticketForms);
	}
	
}

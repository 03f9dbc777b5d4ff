/*
 * Holds one SuspendedTicket from a response; the private field has no setter, so only reflection
 * can assign it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.SuspendedTicket;

public class SuspendedTicketWrapper {
	
	private SuspendedTicket suspendedTicket;

	public SuspendedTicket getSuspendedTicket() {
		return suspendedTicket;
	}

}

/*
 * Request body wrapping one Ticket. setTicket can replace the ticket after construction, and no
 * getter exposes it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Ticket;

public class TicketRequest {

    private Ticket ticket;

    public TicketRequest(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }
}

/*
 * Extends Ticket with an Upload, which getUpload returns as stored.
 */
package com.zendesk.api2.model.macros;

import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.ticket.Upload;

@SuppressWarnings("unused")
public class MacroTicket extends Ticket {
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }
}

/*
 * Carries one field-level submission error: a description, an error string, the id of the field it
 * concerns and that field's type. All four values are set once by the constructor and only read
 * afterwards. ticketFieldId is a primitive long, so it cannot be null.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.model.enums.TicketFieldType;

public class TicketFieldSubmissionError {

    public TicketFieldSubmissionError(String description, String error, long ticketFieldId, TicketFieldType ticketFieldType) {
        this.description = description;
        this.error = error;
        this.ticketFieldId = ticketFieldId;
        this.ticketFieldType = ticketFieldType;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public long getTicketFieldId() {
        return ticketFieldId;
    }

    public TicketFieldType getTicketFieldType() {
        return ticketFieldType;
    }

    private String error;
    private long ticketFieldId;
    private TicketFieldType ticketFieldType;

}

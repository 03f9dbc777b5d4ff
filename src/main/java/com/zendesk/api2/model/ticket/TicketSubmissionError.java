/*
 * Holds a submission error's description and error string. Per-field errors sit in details,
 * reached as getDetails().getBase(), and either step may give null.
 */
package com.zendesk.api2.model.ticket;

public class TicketSubmissionError {

    private String description;
    private String error;
    TicketFieldSubmissionErrorWrapper details;

    public String getDescription() {
        return description;
    }

    public TicketFieldSubmissionErrorWrapper getDetails() {
        return details;
    }

    public String getError() {
        return error;
    }

}

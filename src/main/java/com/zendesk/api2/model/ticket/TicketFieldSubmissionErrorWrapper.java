/*
 * Wraps the list of field-level errors; getBase returns null when base was never assigned.
 */
package com.zendesk.api2.model.ticket;

import java.util.List;

public class TicketFieldSubmissionErrorWrapper {

    List<TicketFieldSubmissionError> base;

    public List<TicketFieldSubmissionError> getBase() {
        return base;
    }
}

/*
 * Holds a list of TicketField objects and returns it through CollectionUtils.unmodifiableList
 * instead of exposing the field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.TicketField;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TicketFieldWrapper {

	List<TicketField> ticketFields;

	public List<TicketField> getTicketFields() {
		return CollectionUtils.unmodifiableList(ticketFields);
	}

}

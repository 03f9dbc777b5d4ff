/*
 * Holds recent tickets and their related users. Tickets come back through
 * Collections.unmodifiableList, which needs a non-null list, while users go through
 * CollectionUtils.unmodifiableList.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class RecentTicketsWrapper {
	
	List<Ticket> tickets;
	List<User> users;

	public List<Ticket> getTickets() {
		return Collections.unmodifiableList(tickets);
	}
	
	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}

}

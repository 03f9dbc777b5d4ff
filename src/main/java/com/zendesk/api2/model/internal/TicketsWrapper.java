/*
 * Holds tickets, users and a map from Long keys to user lists; the two lists are handed out
 * through CollectionUtils.unmodifiableList.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class TicketsWrapper {

	private Map<Long, List<User>> commenters;
	private List<Ticket> tickets;
	private List<User> users;
	
	public Map<Long, List<User>> getCommenters() {
		// Returned as stored, without the read-only wrapping that the list getters apply.
		return commenters;
	}
	
	public List<Ticket> getTickets() {
		return CollectionUtils.unmodifiableList(tickets);
	}
	
	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}
	
	
	
}

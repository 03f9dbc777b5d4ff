/*
 * Bookmark of a Ticket with its own id. The assignee and requester users are transient, so
 * serializers skip them by default; they can be set only through the setters.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.model.user.User;

public class Bookmark {

	private transient User assignee;
	private Long id;
	private transient User requester;
	private Ticket ticket;

	public User getAssignee() {
		return assignee;
	}

	public Long getId() {
		return id;
	}

	public User getRequester() {
		return requester;
	}

	public Ticket getTicket() {
		return ticket;
	}

	public void setAssignee(User assignee) {
		this.assignee = assignee;
	}

	public void setRequester(User requester) {
		this.requester = requester;
	}
}

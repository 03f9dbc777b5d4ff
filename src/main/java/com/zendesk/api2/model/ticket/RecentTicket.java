/*
 * Wraps a Ticket fixed at construction, with assignee and requester users set later. Unlike
 * Bookmark, these user fields are not transient, so serializers include them.
 */
package com.zendesk.api2.model.ticket;

import com.zendesk.api2.model.user.User;

public class RecentTicket {

	private User assignee;
	private User requester;
	private final Ticket ticket;

	public RecentTicket(Ticket ticket) {
		this.ticket = ticket;
	}

	public User getAssignee() {
		return assignee;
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

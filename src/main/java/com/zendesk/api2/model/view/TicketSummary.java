/*
 * Ticket summary with an id, a subject, and the ids of its assignee and requester. The matching
 * User objects are transient, so serializers skip them by default. They start null and are set
 * separately through setAssigneeUser and setRequesterUser.
 */
package com.zendesk.api2.model.view;

import com.zendesk.api2.model.user.User;

public class TicketSummary {

	private Long assigneeId;
	private transient User assigneeUser;
	private Long id;
	private Long requesterId;
	private transient User requesterUser;
	private String subject;

	public Long getAssigneeId() {
		return assigneeId;
	}

	public User getAssigneeUser() {
		return assigneeUser;
	}

	public Long getId() {
		return id;
	}

	public Long getRequesterId() {
		return requesterId;
	}

	public User getRequesterUser() {
		return requesterUser;
	}

	public String getSubject() {
		return subject;
	}

	public void setAssigneeUser(User assigneeUser) {
		this.assigneeUser = assigneeUser;
	}

	public void setRequesterUser(User requesterUser) {
		this.requesterUser = requesterUser;
	}
}

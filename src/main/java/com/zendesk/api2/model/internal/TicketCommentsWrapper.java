/*
 * A PagedWrapper subclass for a page of ticket comments with a separate list of users. Each getter
 * wraps its own list with CollectionUtils.unmodifiableList without joining comments to users.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Comment;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TicketCommentsWrapper extends PagedWrapper {
	private List<Comment> comments;
	private List<User> users;
	
	public List<Comment> getComments() {
		return CollectionUtils.unmodifiableList(comments);
	}

	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}
}

/*
 * A PagedWrapper subclass for a page of ticket summaries, held as rows, plus users. Both lists go
 * out through CollectionUtils.unmodifiableList and stay unlinked.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.view.TicketSummary;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TicketListWrapper extends PagedWrapper {
	private List<TicketSummary> rows;
	private List<User> users;

	public List<TicketSummary> getRows() {
		return CollectionUtils.unmodifiableList(rows);
	}

	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}
}

/*
 * A PagedWrapper subclass for a page of ticket audits with users sent alongside. Both lists are
 * returned through CollectionUtils.unmodifiableList and are not linked to each other.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.audits.TicketAudit;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TicketAuditWrapper extends PagedWrapper {

	List<TicketAudit> audits;
	List<User> users;

	public List<TicketAudit> getAudits() {
		return CollectionUtils.unmodifiableList(audits);
	}

	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}

}

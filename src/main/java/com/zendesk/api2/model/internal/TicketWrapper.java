/*
 * Holds a single ticket with its audit and the users, groups, organizations and commenters sent
 * with it. getTicket links the ticket to its organization by matching ids before returning it. The
 * list getters wrap their lists, while getCommenters returns the map itself.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.audits.TicketAudit;
import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketWrapper {

	private TicketAudit audit;
	private Ticket ticket;
	/**
	 * These collections start empty rather than null when the object is created through its
	 * no-argument constructor, so a response without these keys still leaves empty collections.
	 */
	private List<User> users = new ArrayList<>();
	private List<Group> groups = new ArrayList<>();
	private List<Organization> organizations = new ArrayList<>();
	private Map<Long,List<User>> commenters = new HashMap<>();

	public TicketAudit getAudit() {
		return audit;
	}

	public Map<Long, List<User>> getCommenters() {
		return commenters;
	}

	public List<Group> getGroups() {
		return CollectionUtils.unmodifiableList(groups);
	}

	public List<Organization> getOrganizations() {
		return CollectionUtils.unmodifiableList(organizations);
	}

	public Ticket getTicket() {
		// The ticket must be non-null, and it is changed on every call. For example, organization
		// id 12 checked against organizations with ids 4 and 12 links the second one, and the
		// first match wins.
		if (ticket.getOrganizationId() != null && organizations != null) {
			for (Organization o : organizations) {
				if (o.getId().equals(ticket.getOrganizationId())) {
					ticket.setOrganization(o);
					break;
				}
			}
		}
		return ticket;
	}

	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}

}

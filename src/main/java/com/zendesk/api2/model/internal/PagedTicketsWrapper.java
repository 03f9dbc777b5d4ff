/*
 * Turns a page of tickets, with the organizations and users sent beside them, into linked objects.
 * getTickets attaches each ticket's organization, and getUsers attaches each user's organization,
 * both matching on organization id. Both getters change the held objects before wrapping the
 * lists. The linking therefore depends on which organizations are present when the getter is
 * called.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PagedTicketsWrapper extends PagedWrapper {

	private List<Organization> organizations;
	private List<Ticket> tickets;
	private List<User> users;
	private Map<Long,List<User>> commenters;

	/**
	 * Returns the map itself, so changes made by callers affect this wrapper.
	 */
	public Map<Long, List<User>> getCommenters() {
		return commenters;
	}

	public List<Organization> getOrganizations() {
		return CollectionUtils.unmodifiableList(organizations);
	}

	public List<Ticket> getTickets() {
		// The tickets list must be non-null. A ticket whose organization id has no match keeps its
		// current organization.
		for (Ticket t : tickets) {
			if (t.getOrganizationId() != null && organizations != null) {
				for (Organization o : organizations) {
					// The first match wins. For example, a ticket with organization id 5 gets the
					// first organization in the list whose id equals 5.
					if (o.getId().equals(t.getOrganizationId())) {
						t.setOrganization(o);
						break;
					}
				}
			}
		}
		return CollectionUtils.unmodifiableList(tickets);
	}
	
	public List<User> getUsers() {
		// Linking runs only when both lists pass CollectionUtils.isNotEmpty; otherwise the users
		// are returned unchanged.
		if (CollectionUtils.isNotEmpty(organizations) && CollectionUtils.isNotEmpty(users)) {
			for (User u : users) {
				if (u.getOrganizationId() != null) {
					for (Organization o : organizations) {
						if (o != null && u.getOrganizationId().equals(o.getId())) {
							// Replaces any organizations the user had with a single-element list
							// holding the match. Null entries in organizations are skipped by the
							// check above.
							u.setOrganizations(Collections.singletonList(o));
							break;
						}
					}
				}
			}
		}
		return CollectionUtils.unmodifiableList(users);
	}

}

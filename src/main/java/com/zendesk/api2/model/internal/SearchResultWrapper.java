/*
 * A PagedWrapper subclass for a search response: mixed results plus the groups, organizations,
 * users, commenters and facets sent with them. getResults links each ticket result to its
 * organization by id before returning the results. The other getters return their fields as is, so
 * callers can modify them.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.search.Facets;
import com.zendesk.api2.model.search.SearchResult;
import com.zendesk.api2.model.search.SearchResultType;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;
import java.util.Map;

public class SearchResultWrapper extends PagedWrapper {

	private List<Group> groups;
	private List<Organization> organizations;
	private Facets facets;
	private List<SearchResult> results;
	private List<User> users;
	private Map<Long,List<User>> commenters;

	public Map<Long, List<User>> getCommenters() {
		return commenters;
	}

	public Facets getFacets() {
		return facets;
	}

	public List<Group> getGroups() {
		return groups;
	}

	public List<Organization> getOrganizations() {
		return organizations;
	}

	public List<SearchResult> getResults() {
		// The results list must be non-null. The tickets inside it are changed in place, so
		// repeated calls link the same objects again.
		for (SearchResult r: results) {
			// Only ticket results are linked; other result types pass through untouched. The cast
			// relies on every TICKET result holding a Ticket.
			if (r.getType() == SearchResultType.TICKET) {
				Ticket t = (Ticket) r.getResult();
				if (t.getOrganizationId() != null && organizations != null) {
					// Leaves the organization unset if the organizations list is
					// null; the first match wins.
					for (Organization o : organizations) {
						if (o.getId().equals(t.getOrganizationId())) {
							t.setOrganization(o);
							break;
						}
					}
				}
			}
		}
		return CollectionUtils.unmodifiableList(results);
	}

	public List<User> getUsers() {
		return users;
	}

}

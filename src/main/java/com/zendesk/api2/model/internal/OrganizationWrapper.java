/*
 * Holds organizations and hands them out only as a read-only view.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Organization;

import java.util.Collections;
import java.util.List;

public class OrganizationWrapper {
	List<Organization> organizations;

	/**
	 * Returns a list of organizations
	 */
	public List<Organization> getOrganizations() {
		// Collections.unmodifiableList requires organizations to be non-null.
		return Collections.unmodifiableList(organizations);
	}
}

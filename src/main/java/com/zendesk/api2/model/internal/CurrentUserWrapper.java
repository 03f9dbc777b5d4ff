/*
 * Assembles the current user from a response that lists identities, roles and organizations beside
 * the user. It attaches each of these lists to the user object before returning it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Identity;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.Role;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class CurrentUserWrapper {
	private User user;
	private List<Identity> identities;
	private List<Role> roles;
	private List<Organization> organizations;
	
	public CurrentUserWrapper() {
	}

	public User getCurrentUser() {
		// The held user is changed on every call and the same instance is returned each time. The
		// user field must be non-null.
		user.setIdentities(CollectionUtils.unmodifiableList(identities));
		user.setOrganizations(CollectionUtils.unmodifiableList(organizations));
		user.setRoles(CollectionUtils.unmodifiableList(roles));
		return user;
	}
}

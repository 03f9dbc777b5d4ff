/*
 * A PagedWrapper subclass carrying a page of users and their identities as two separate lists.
 * Each getter wraps its own list with CollectionUtils.unmodifiableList and does not link
 * identities to users.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Identity;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class PagedUsersWrapper extends PagedWrapper {
	

	List<User> users;
	List<Identity> identities;

	public List<Identity> getIdentities() {
		return CollectionUtils.unmodifiableList(identities);
	}

	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}

}

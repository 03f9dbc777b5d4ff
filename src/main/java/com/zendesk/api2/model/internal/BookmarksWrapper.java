/*
 * Carries a list of bookmarks together with a list of users. Both getters pass their raw list
 * through CollectionUtils.ensureEmpty instead of returning the field directly.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Bookmark;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class BookmarksWrapper {

	List<Bookmark> bookmarks;
	List<User> users;

	public List<Bookmark> getBookmarks() {
		return CollectionUtils.ensureEmpty(bookmarks);
	}

	public List<User> getUsers() {
		return CollectionUtils.ensureEmpty(users);
	}

}

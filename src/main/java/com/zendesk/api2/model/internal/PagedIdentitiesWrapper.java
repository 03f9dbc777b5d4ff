/*
 * A PagedWrapper subclass for a page of user identities. Unlike most sibling wrappers, its getter
 * returns the field itself, so callers can modify the list.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.Identity;

import java.util.List;

public class PagedIdentitiesWrapper extends PagedWrapper {

	private List<Identity> identities;

	public List<Identity> getIdentities() {
		return identities;
	}

}

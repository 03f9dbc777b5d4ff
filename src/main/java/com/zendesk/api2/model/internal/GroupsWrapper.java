/*
 * A PagedWrapper subclass holding groups. The getter hands the list to
 * CollectionUtils.unmodifiableList, so callers get a wrapped list rather than the field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.group.Group;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class GroupsWrapper extends PagedWrapper {

	private List<Group> groups;

	public List<Group> getGroups() {
		return CollectionUtils.unmodifiableList(groups);
	}

}

/*
 * A PagedWrapper subclass for a page of user fields. The list is returned through
 * CollectionUtils.ensureEmpty instead of exposing the private field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.UserField;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class PagedUserFieldsWrapper extends PagedWrapper {
	private List<UserField> userFields;

	public List<UserField> getUserFields() {
		return CollectionUtils.ensureEmpty(userFields);
	}
}

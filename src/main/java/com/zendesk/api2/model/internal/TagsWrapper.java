/*
 * Holds tag strings and returns them through CollectionUtils.unmodifiableList, in the same shape
 * as TagsResultWrapper.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TagsWrapper {
	
	List<String> tags;

	public List<String> getTags() {
		return CollectionUtils.unmodifiableList(tags);
	}

}

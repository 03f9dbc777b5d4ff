/*
 * Holds a list of tag strings and returns it through CollectionUtils.unmodifiableList.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TagsResultWrapper {
	
	List<String> tags;

	public List<String> getTags() {
		return CollectionUtils.unmodifiableList(tags);
	}

}

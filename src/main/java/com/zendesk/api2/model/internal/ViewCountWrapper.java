/*
 * Holds a list of view counts and returns it through CollectionUtils.unmodifiableList.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.view.ViewCount;
import com.zendesk.util.CollectionUtils;

import java.util.List;

@SuppressWarnings("unused")
public class ViewCountWrapper {

	private List<ViewCount> viewCounts;
	
	public List<ViewCount> getViewCounts() {
		return CollectionUtils.unmodifiableList(viewCounts);
	}
}

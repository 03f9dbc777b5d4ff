/*
 * Immutable pair of a sort field and a sort order to apply within groupings. Both strings are
 * stored as given, with no validation, so null is accepted.
 */
package com.zendesk.api2.model.internal;

public class SortConfiguration {
	
	private final String sortByWithinGroupings;
	private final String sortOrderWithinGroupings;
	
	public SortConfiguration(String sortByWithinGroupings, String sortOrderWithinGroupings) {
		super();
		this.sortByWithinGroupings = sortByWithinGroupings;
		this.sortOrderWithinGroupings = sortOrderWithinGroupings;
	}
	
	public String getSortByWithinGroupings() {
		return sortByWithinGroupings;
	}
	
	public String getSortOrderWithinGroupings() {
		return sortOrderWithinGroupings;
	}

}

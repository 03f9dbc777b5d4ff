/*
 * Read-only pairing of a count value with the id of the view it belongs to.
 */
package com.zendesk.api2.model.view;

public class ViewCount {

	private Long value;
	private Long viewId;

	public Long getValue() {
		return value;
	}

	public Long getViewId() {
		return viewId;
	}
}

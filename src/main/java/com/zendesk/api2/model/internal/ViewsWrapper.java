/*
 * Pairs a list of views with the paging data inherited from PagedWrapper.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.view.View;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class ViewsWrapper extends PagedWrapper {

	private List<View> views;
	
	public List<View> getViews() {
		// Uses the JDK's Collections.unmodifiableList, which throws NullPointerException when
		// views is null.
		return Collections.unmodifiableList(views);
	}
	
}

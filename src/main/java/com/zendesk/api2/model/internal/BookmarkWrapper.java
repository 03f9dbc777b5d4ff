/*
 * Holds one Bookmark from a response; the private field has no setter, so only reflection can
 * assign it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.ticket.Bookmark;

public class BookmarkWrapper {
	
	private Bookmark bookmark;

	public Bookmark getBookmark() {
		return bookmark;
	}

}

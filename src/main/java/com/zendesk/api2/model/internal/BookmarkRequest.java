/*
 * Request body that nests the given ticket id inside a Bookmark object. Both fields are final and
 * are set once, in the constructors.
 */
package com.zendesk.api2.model.internal;

public class BookmarkRequest {

	private final Bookmark bookmark;
	
	public BookmarkRequest(Long ticketId) {
		super();
		this.bookmark = new Bookmark(ticketId);
	}

	public class Bookmark {
		private final Long ticketId;

		public Bookmark(Long requestId) {
			this.ticketId = requestId;
		}
	}

}

/*
 * Holds one Forum from a response; the private field has no setter, so only reflection can assign
 * it.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.knowledgebase.Forum;

public class ForumWrapper {
	
	private Forum forum;

	public Forum getForum() {
		return forum;
	}

}

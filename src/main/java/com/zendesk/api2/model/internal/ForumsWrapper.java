/*
 * A PagedWrapper subclass exposing its forums as a read-only view. Collections.unmodifiableList
 * needs the forums list to be non-null.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.knowledgebase.Forum;

import java.util.Collections;
import java.util.List;

public class ForumsWrapper extends PagedWrapper {

	private List<Forum> forums;

	public List<Forum> getForums() {
		return Collections.unmodifiableList(forums);
	}
}

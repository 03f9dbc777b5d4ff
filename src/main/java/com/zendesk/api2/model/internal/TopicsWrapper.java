/*
 * Pairs a list of topics with the paging data inherited from PagedWrapper; getTopics returns the
 * list through CollectionUtils.unmodifiableList.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.knowledgebase.Topic;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TopicsWrapper extends PagedWrapper {

	private List<Topic> topics; 

	public List<Topic> getTopics() {
		return CollectionUtils.unmodifiableList(topics);
	}
}

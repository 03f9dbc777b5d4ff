/*
 * Adds topic comments and users to the paging data inherited from PagedWrapper, and hands both
 * lists out through CollectionUtils.unmodifiableList.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.knowledgebase.TopicComment;
import com.zendesk.api2.model.user.User;
import com.zendesk.util.CollectionUtils;

import java.util.List;

@SuppressWarnings("unused")
public class TopicCommentWrapper extends PagedWrapper {

	/**
	 * Both lists are package-private, so other classes in this package can set them directly.
	 */
	List<TopicComment> topicComments;
	List<User> users;
	
	public List<TopicComment> getTopicComments() {
		return CollectionUtils.unmodifiableList(topicComments);
	}
	
	public List<User> getUsers() {
		return CollectionUtils.unmodifiableList(users);
	}
	
}

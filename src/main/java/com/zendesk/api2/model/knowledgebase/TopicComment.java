/*
 * Comment record with a body, its own id, topic and user ids, and a User author. The author is
 * transient, so serializers such as Gson skip it by default; it can be set only through setAuthor.
 */
package com.zendesk.api2.model.knowledgebase;

import com.zendesk.api2.model.user.User;

public class TopicComment {

	private transient User author;
	private String body;
	private Long id;
	private Long topicId;
	private Long userId;

	public User getAuthor() {
		return author;
	}

	public String getBody() {
		return body;
	}

	public Long getId() {
		return id;
	}

	public Long getTopicId() {
		return topicId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setAuthor(User author) {
		this.author = author;
	}
}

/*
 * Read-only record of a forum topic: its content, tags, search phrases, attachments, placement
 * flags, author ids and timestamps.
 */
package com.zendesk.api2.model.knowledgebase;

import com.zendesk.api2.model.ticket.Attachment;

import java.util.Date;
import java.util.List;

public class Topic {
	private List<Attachment> attachments;
	private String body;
	/**
	 * Counts, ids and flags use boxed types, so each may be null; unboxing one without a check
	 * throws NullPointerException.
	 */
	private Integer commentsCount;
	private Date createdAt;
	private Long forumId;
	private Boolean highlighted;
	private Long id;
	private Boolean locked;
	private Boolean pinned;
	private Integer position;
	private List<String> searchPhrases;
	private Long submitterId;
	private List<String> tags;
	private String title;
	private String topicType;
	private Date updatedAt;
	private Long updaterId;
	private String url;

	/**
	 * Lists and Dates here are returned as stored, not wrapped or copied, so a caller's changes
	 * show up in this Topic.
	 */
	public List<Attachment> getAttachments() {
		return attachments;
	}
	public String getBody() {
		return body;
	}
	public Integer getCommentsCount() {
		return commentsCount;
	}
	public Date getCreatedAt() {
		return createdAt;
	}
	public Long getForumId() {
		return forumId;
	}
	public Boolean getHighlighted() {
		return highlighted;
	}
	public Long getId() {
		return id;
	}
	public Boolean getLocked() {
		return locked;
	}
	public Boolean getPinned() {
		return pinned;
	}
	public Integer getPosition() {
		return position;
	}
	public List<String> getSearchPhrases() {
		return searchPhrases;
	}
	public Long getSubmitterId() {
		return submitterId;
	}
	public List<String> getTags() {
		return tags;
	}
	public String getTitle() {
		return title;
	}
	public String getTopicType() {
		return topicType;
	}
	public Date getUpdatedAt() {
		return updatedAt;
	}
	public Long getUpdaterId() {
		return updaterId;
	}
	public String getUrl() {
		return url;
	}

}

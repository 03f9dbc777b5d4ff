package com.zendesk.api2.model.audits;

import com.zendesk.api2.model.audits.types.CommentAuditEvent;

/**
 * A comment represents a comment update to a ticket.
 * 
 */
public class Comment extends CommentAuditEvent {

	//item that is not part of the comment-audit-event 
	private String channelBack;

	public String getChannelBack() {
		return channelBack;
	}

	public void setChannelBack(String channelBack) {
		this.channelBack = channelBack;
	}

}

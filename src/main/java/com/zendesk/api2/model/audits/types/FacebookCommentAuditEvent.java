/*
 * Comment event that adds a graph object id and a channel to the inherited comment fields. It
 * overrides the type as FACEBOOK_COMMENT, so callers see this type instead of COMMENT.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.via.Via;

public class FacebookCommentAuditEvent extends CommentAuditEvent {

	protected String graphObjectId;
	protected Via via;

	public String getGraphObjectId() {
		return graphObjectId;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.FACEBOOK_COMMENT;
	}

	public Via getVia() {
		return via;
	}

}

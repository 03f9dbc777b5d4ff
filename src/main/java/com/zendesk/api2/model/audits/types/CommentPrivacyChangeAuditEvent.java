/*
 * Audit event that records a visibility change on one comment, holding the comment id and the new
 * public flag.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class CommentPrivacyChangeAuditEvent extends AuditEvent {

	private Long commentId;
	/**
	 * Boxed, so it can be null when the value is absent, unlike the primitive flag in
	 * CommentAuditEvent.
	 */
	private Boolean isPublic;

	public Long getCommentId() {
		return commentId;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.PRIVACY_CHANGE;
	}
}

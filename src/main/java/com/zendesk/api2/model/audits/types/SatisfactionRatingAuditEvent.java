/*
 * Audit event for a satisfaction rating. It holds the assignee id, the rating comment body and the
 * score, and reports its type as SAT_RATING.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class SatisfactionRatingAuditEvent extends AuditEvent {

	private Long assigneeId;
	private String body;
	/**
	 * The score is kept as text rather than a number.
	 */
	private String score;

	public Long getAssigneeId() {
		return assigneeId;
	}

	public String getBody() {
		return body;
	}

	public String getScore() {
		return score;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.SAT_RATING;
	}

}

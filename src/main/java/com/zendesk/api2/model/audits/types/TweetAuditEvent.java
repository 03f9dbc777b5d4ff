/*
 * Audit event for a tweet. It holds the body, a direct-message string, audit metadata and the
 * recipient ids, and reports its type as TWEET. Nothing in the class assigns these fields.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.audits.AuditMetadata;

import java.util.List;

public class TweetAuditEvent extends AuditEvent {

	private String body;
	private String directMessage;
	private AuditMetadata metadata;
	private List<Long> recipients;

	public String getBody() {
		return body;
	}

	public String getDirectMessage() {
		return directMessage;
	}

	public AuditMetadata getMetadata() {
		return metadata;
	}

	public List<Long> getRecipients() {
		return recipients;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.TWEET;
	}

}

/*
 * Audit event for an outgoing notification. It holds the subject and body, the recipient ids, a
 * field name and value, and the channel it came through. Nothing in the class assigns these
 * fields, and its type is NOTIFICATION.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.via.Via;

import java.util.List;

public class NotificationAuditEvent extends AuditEvent {

	private String body;
	private String fieldName;
	/**
	 * Recipient ids are returned as stored, with no copy, so a change made through the getter
	 * changes this event.
	 */
	private List<Long> recipients;
	private String subject;
	private String value;
	private Via via;

	public String getBody() {
		return body;
	}

	public String getFieldName() {
		return fieldName;
	}

	public List<Long> getRecipients() {
		return recipients;
	}

	public String getSubject() {
		return subject;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.NOTIFICATION;
	}

	public String getValue() {
		return value;
	}

	public Via getVia() {
		return via;
	}

}

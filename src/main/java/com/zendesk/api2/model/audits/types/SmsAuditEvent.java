/*
 * Audit event for a text message. It holds the message body, the phone number and the id of the
 * recipient, and reports its type as SMS.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class SmsAuditEvent extends AuditEvent {

	private String body;
	private String phoneNumber;

	private Long recipientId;

	public String getBody() {
		return body;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public Long getRecipientId() {
		return recipientId;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.SMS;
	}

}

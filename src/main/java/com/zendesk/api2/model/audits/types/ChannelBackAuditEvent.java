/*
 * Audit event that carries one string value and reports its type as CHANNEL_BACK. Nothing in the
 * class assigns the field.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class ChannelBackAuditEvent extends AuditEvent {

	private String value;

	@Override
	public AuditEventType getType() {
		return AuditEventType.CHANNEL_BACK;
	}

	public String getValue() {
		return value;
	}

}

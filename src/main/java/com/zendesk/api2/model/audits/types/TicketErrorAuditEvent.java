/*
 * Audit event that holds only an error message, and reports its type as ERROR.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class TicketErrorAuditEvent extends AuditEvent {

	private String message;

	public String getMessage() {
		return message;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.ERROR;
	}

}

/*
 * Audit event with no data of its own. It only reports the CHAT_ENDED type, and being final it
 * cannot be subclassed.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public final class ChatEndedEvent extends AuditEvent {

	@Override
	public AuditEventType getType() {
		return AuditEventType.CHAT_ENDED;
	}

}

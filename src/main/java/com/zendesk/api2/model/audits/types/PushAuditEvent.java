/*
 * Audit event of type PUSH. It holds a pushed value, a reference string for that value and the
 * channel the event came through.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.via.Via;

public class PushAuditEvent extends AuditEvent {

	private String value;
	private String valueReference;
	private Via via;

	@Override
	public AuditEventType getType() {
		return AuditEventType.PUSH;
	}

	public String getValue() {
		return value;
	}

	public String getValueReference() {
		return valueReference;
	}

	public Via getVia() {
		return via;
	}

}

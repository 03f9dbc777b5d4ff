/*
 * Read-only model of an audit event that holds a list of recipient ids and the channel it came
 * through, and reports its type as CCS. Nothing in the class assigns either field.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.via.Via;

import java.util.List;

public class CcAuditEvent extends AuditEvent {

	private List<Long> recipients;
	private Via via;

	public List<Long> getRecipients() {
		return recipients;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.CCS;
	}

	public Via getVia() {
		return via;
	}

}

/*
 * Audit event for ticket sharing. It holds the sharing action name and the id of the agreement
 * involved, and reports its type as TICKET_SHARE.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class TicketSharingAuditEvent extends AuditEvent {

	private String action;
	private Long agreementId;

	public String getAction() {
		return action;
	}

	public Long getAgreementId() {
		return agreementId;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.TICKET_SHARE;
	}

}

/*
 * Audit event holding only a transcription body, and reporting its type as
 * LOG_ME_IN_TRANSCRIPTION_EVENT.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class LogMeInTranscriptionAuditEvent extends AuditEvent {

	private String body;

	public String getBody() {
		return body;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.LOG_ME_IN_TRANSCRIPTION_EVENT;
	}
}

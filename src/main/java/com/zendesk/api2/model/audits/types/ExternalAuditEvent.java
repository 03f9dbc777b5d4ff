/*
 * Audit event for a call to an outside resource. It holds the request body, the resource name, the
 * outcome and the channel the event came through, and reports its type as EXTERNAL.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.via.Via;

public class ExternalAuditEvent extends AuditEvent {

	private String body;
	private String resource;
	/**
	 * The outcome is kept as a string, not a boolean, so callers must compare text to read it.
	 */
	private String success;
	private Via via;

	public String getBody() {
		return body;
	}

	public String getResource() {
		return resource;
	}

	public String getSuccess() {
		return success;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.EXTERNAL;
	}

	public Via getVia() {
		return via;
	}

}

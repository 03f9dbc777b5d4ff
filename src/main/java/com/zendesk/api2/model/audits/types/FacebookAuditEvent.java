/*
 * Audit event for Facebook activity. It holds a body, a communication id, the page involved and a
 * ticket-via string, and reports its type as FACEBOOK_EVENT. The page is described by a nested
 * type that holds its graph id and display name.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;

public class FacebookAuditEvent extends AuditEvent {

	/**
	 * A non-static inner class, so each instance is tied to an enclosing FacebookAuditEvent.
	 */
	public class FacebookPage {
		private String graphId;
		private String name;

		public String getGraphId() {
			return graphId;
		}

		public String getName() {
			return name;
		}
	}
	private String body;
	private Long communication;
	private FacebookPage page;
	private String ticketVia;

	public String getBody() {
		return body;
	}

	public Long getCommunication() {
		return communication;
	}

	public FacebookPage getPage() {
		return page;
	}

	public String getTicketVia() {
		return ticketVia;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.FACEBOOK_EVENT;
	}

}

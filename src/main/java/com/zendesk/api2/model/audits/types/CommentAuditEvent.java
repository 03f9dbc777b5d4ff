/*
 * Comment entry within a ticket audit. It holds the attachments, the author id, plain and HTML
 * bodies, and public and trusted flags. It also holds a link back to the audit that owns it, which
 * is never serialized. Callers can change the body and visibility, and the parent link must be set
 * by hand through setParentAudit. Facebook and voice comments reuse these fields by subclassing.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.audits.TicketAudit;
import com.zendesk.api2.model.ticket.Attachment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommentAuditEvent extends AuditEvent {

	/**
	 * Protected rather than private so that the subclasses can reach the shared comment data
	 * directly.
	 */
	protected List<Attachment> attachments;
	protected Long authorId;
	protected String body;
	protected String htmlBody;
	/**
	 * Gson reads and writes this flag under the JSON key "public", which is a Java keyword and so
	 * cannot be used as the field name.
	 */
	@SerializedName("public")
	protected boolean isPublic;
	protected boolean trusted;

	/**
	 * Gson skips transient fields, so this link stays null after deserialization until
	 * setParentAudit assigns it.
	 */
	private transient TicketAudit parentAudit;

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public Long getAuthorId() {
		return authorId;
	}

	public String getBody() {
		return body;
	}

	public String getHtmlBody() {
		return htmlBody;
	}

	public boolean getIsPublic() {
		return this.isPublic;
	}

	public TicketAudit getParentAudit() {
		return parentAudit;
	}

	public boolean getTrusted() {
		return trusted;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.COMMENT;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setIsPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public void setParentAudit(TicketAudit parentAudit) {
		this.parentAudit = parentAudit;
	}

}

/*
 * Audit event for one changed ticket field. It is built from the field name, the old value as a
 * single string and the new value as a list. It is exposed through the PropertyAuditEvent
 * interface with type CHANGE, and has no setters after construction.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.audits.PropertyAuditEvent;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class TicketChangeAuditEvent extends AuditEvent implements PropertyAuditEvent {

	private String fieldName;
	private String previousValue;
	private List<String> value;

	public TicketChangeAuditEvent(String fieldName, String previousValue, List<String> value) {
		super();
		this.fieldName = fieldName;
		this.previousValue = previousValue;
		// The new value list is passed through CollectionUtils.ensureEmpty rather than stored
		// directly, and getValue returns whatever that call produced.
		this.value = CollectionUtils.ensureEmpty(value);
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.CHANGE;
	}

	@Override
	public List<String> getValue() {
		return value;
	}

}

/*
 * Audit event for a ticket field set at creation. It keeps the field name and an editable list of
 * values that starts as a copy of the constructor argument and can grow through addValue. It is
 * exposed through PropertyAuditEvent with type CREATE.
 */
package com.zendesk.api2.model.audits.types;

import com.zendesk.api2.model.audits.AuditEvent;
import com.zendesk.api2.model.audits.AuditEventType;
import com.zendesk.api2.model.audits.PropertyAuditEvent;

import java.util.ArrayList;
import java.util.List;

public class TicketCreationAuditEvent extends AuditEvent implements PropertyAuditEvent {

	private String fieldName;
	private List<String> value;

	public TicketCreationAuditEvent(String fieldName, List<String> value) {
		super();
		this.fieldName = fieldName;
		// Copying the list means later edits to the caller's list do not reach this event. A null
		// argument makes the ArrayList constructor throw NullPointerException.
		this.value = new ArrayList<String>(value);
	}

	/**
	 * Appends to the internal copy. For example, starting from ["a"] and adding "b" makes getValue
	 * return ["a", "b"].
	 */
	public void addValue(String value) {
		this.value.add(value);
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public AuditEventType getType() {
		return AuditEventType.CREATE;
	}

	@Override
	public List<String> getValue() {
		return value;
	}

}

/*
 * Exposes a changed field's name and its values as strings.
 */
package com.zendesk.api2.model.audits;

import java.util.List;

public interface PropertyAuditEvent {
	public String getFieldName();
	public List<String> getValue();
}

/*
 * Read-only success flag, false by default.
 */
package com.zendesk.api2.model.subdomainavailability;

public class SubdomainAvailability {

	private boolean success;

	public boolean isSuccess() {
		return success;
	}

}

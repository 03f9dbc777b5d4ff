/*
 * Read-only holder for an authentication result with its message and channel. The package-private
 * fields have no setters, so only reflection or code in the same package can fill them.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.authentication.Authentication;

public class AuthenticationWrapper {

	Authentication authentication;
	String message;
	String authenticationChannel;

	public Authentication getAuthentication() {
		return authentication;
	}

	public String getAuthenticationChannel() {
		return authenticationChannel;
	}

	public String getMessage() {
		return message;
	}

}

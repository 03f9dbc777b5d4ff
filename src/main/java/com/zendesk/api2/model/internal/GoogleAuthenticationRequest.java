/*
 * Request body for signing in with a Google token. It carries the client id, email and token, plus
 * a Device built from the given device name and type.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.authentication.Device;

public class GoogleAuthenticationRequest {

	private final String clientId;
	private final String authToken;
	private final String email;
	private Device device;

	/**
	 * Parameter order puts email before authToken, which differs from the field order, so callers
	 * must pass them in this order.
	 */
	public GoogleAuthenticationRequest(String clientId, String email, String authToken, String deviceName, String deviceType) {
		this.clientId = clientId;
		this.authToken = authToken;
		this.email = email;
		this.device = new Device(deviceName,deviceType);
	}

}

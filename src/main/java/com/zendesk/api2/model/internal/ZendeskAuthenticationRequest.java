/*
 * Bundles a client id, user credentials and device details into one object, with nativeMobile set
 * to true; no getters expose the fields.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.authentication.AuthenticationCredentials;
import com.zendesk.api2.model.authentication.Device;

@SuppressWarnings("unused")
public class ZendeskAuthenticationRequest {

	private String clientId;
	private boolean nativeMobile = true;
	private AuthenticationCredentials user;
	private Device device;

	/**
	 * userName and password go into AuthenticationCredentials, and deviceId and deviceName go into
	 * Device.
	 */
	public ZendeskAuthenticationRequest(final String clientId, final String userName, final String password, final String deviceId, final String deviceName) {
		this.clientId = clientId;
		this.user = new AuthenticationCredentials(userName, password);
		this.device = new Device(deviceId, deviceName);
	}
}

/*
 * Describes one login option: its LoginType service and three URLs, each returned as stored by its
 * getter.
 */
package com.zendesk.api2.model.lookup;

import com.zendesk.api2.model.enums.LoginType;

public class LoginOption {

	private String playUrl;
	private LoginType service;
	private String url;
	private String zendeskUrl;

	public String getPlayUrl() {
		return playUrl;
	}

	public LoginType getService() {
		return service;
	}

	public String getUrl() {
		return url;
	}

	public String getZendeskUrl() {
		return zendeskUrl;
	}
}

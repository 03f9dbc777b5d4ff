/*
 * Describes an account by name, subdomain and URL, together with the login options offered to
 * agents; the list is returned as stored.
 */
package com.zendesk.api2.model.lookup;

import java.util.List;

public class AccountLookup {

	private List<LoginOption> agentLogins;
	private String name;
	private String subdomain;
	private String url;

	public List<LoginOption> getAgentLogins() {
		return agentLogins;
	}

	public String getName() {
		return name;
	}

	public String getSubdomain() {
		return subdomain;
	}

	public String getUrl() {
		return url;
	}

}

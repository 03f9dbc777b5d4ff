package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.lookup.AccountLookup;

/**
 * Holds the account lookup read from a response body; the field stays null if the body lacks it.
 */
public class AccountLookupWrapper {

	private AccountLookup lookup;

	/**
	* Returns an account lookup object
	*/ 
	public AccountLookup getLookup() {
	    return lookup;
	}

}

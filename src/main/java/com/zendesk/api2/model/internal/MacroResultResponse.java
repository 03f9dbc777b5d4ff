/*
 * Holds the MacroResult of a macro response; only reflection can set the private field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.macros.MacroResult;

public class MacroResultResponse {

	private MacroResult result;

	public MacroResult getResult() {
		return result;
	}

}

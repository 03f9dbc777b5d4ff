/*
 * Contract for enums that carry a wire value and state whether that value should be lower-cased.
 */
package com.zendesk.api2.model.enums;

public interface ApiEnum {
	
	public String getApiValue();
	
	public boolean shouldLowerCase();
}

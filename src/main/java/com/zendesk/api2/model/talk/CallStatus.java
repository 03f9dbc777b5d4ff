/*
 * Maps call statuses to their API strings and back. A static HashMap is filled once from every
 * constant's apiValue, which lets get turn a received string into the matching enum constant.
 */
package com.zendesk.api2.model.talk;

import com.zendesk.api2.model.enums.ApiEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CallStatus implements ApiEnum {

	ON_CALL ("on_call"),
	WRAP_UP ("wrap_up");

	private String apiValue;
	private CallStatus(String apiValue){
		this.apiValue = apiValue;
	}

	/** Map the API string values to the enum values **/
	private static final Map<String, CallStatus> lookup = new HashMap<String, CallStatus>();
	static {
		for(CallStatus status : EnumSet.allOf(CallStatus.class)) {
			lookup.put(status.getApiValue(), status);
		}
	}
	/**
	 * Returns null for any string not in the table, including null and differently cased input,
	 * because the HashMap lookup is exact; for example, get("wrap_up") gives WRAP_UP.
	 */
	public static CallStatus get(String modeKey) {
		return lookup.get(modeKey);
	}

	@Override
	public String getApiValue() {
		return apiValue;
	}

	@Override
	public boolean shouldLowerCase() {
		return true;
	}
}

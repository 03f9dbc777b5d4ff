/*
 * Maps agent availability states to their API strings and back. A static HashMap is built once
 * from every constant's apiValue, so get resolves a received string to its constant.
 */
package com.zendesk.api2.model.talk;

import com.zendesk.api2.model.enums.ApiEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TalkAgentState implements ApiEnum {

	ONLINE ("online"),
	OFFLINE ("offline"),
	AWAY ("away");

	private String apiValue;
	private TalkAgentState(String apiValue){
		this.apiValue = apiValue;
	}

	/** Map the API string values to the enum values **/
	private static final Map<String, TalkAgentState> lookup = new HashMap<String, TalkAgentState>();
	static {
		for(TalkAgentState state : EnumSet.allOf(TalkAgentState.class)) {
			lookup.put(state.getApiValue(), state);
		}
	}
	/**
	 * The lookup is exact: get("away") yields AWAY, while "Away", null or an unknown state yields
	 * null.
	 */
	public static TalkAgentState get(String modeKey) {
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

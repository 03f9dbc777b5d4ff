/*
 * Fields a view's results can be grouped by, each mapped to a lower-case API string. A reverse
 * lookup map, presized to the constant count, is built once at class load.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ViewExecutionGroupBy implements ApiEnum {
	
	SATISFACTION_SCORE("satisfaction_score"),
	REQUESTED("requested"),
	CREATED("created"),
	ASSIGNEE("assignee"),
	UPDATED("updated"),
	GROUP("group"),
	REQUESTER("requester"),
	PRIORITY("priority"),
	TYPE("type"),
	STATUS("status"),
	DESCRIPTION("description"),
	ORGANIZATION("organization"),
	BRAND("brand");
	
	private static final Map<String, ViewExecutionGroupBy> lookup = new HashMap<String, ViewExecutionGroupBy>(values().length);
    static {
        for (ViewExecutionGroupBy e : EnumSet.allOf(ViewExecutionGroupBy.class)) {
            lookup.put(e.getApiValue(), e);
        }
    }
	
	private String apiValue;
	
	private ViewExecutionGroupBy(String apiValue) {
		this.apiValue = apiValue;
	}
	
	/**
	 * Lookup is exact and case-sensitive. Every stored value is lower case, so STATUS returns null
	 * while status returns the STATUS constant. Null and unknown values also return null.
	 */
	public static ViewExecutionGroupBy getByApiValue(String apiValue) {
        return lookup.get(apiValue);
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

/*
 * Maps the job states working, failed, completed and killed to their API strings and back, using a
 * static map that is filled once when the enum loads.
 */
package com.zendesk.api2.model.job;

import com.zendesk.api2.model.enums.ApiEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum JobProgress implements ApiEnum {
	
	WORKING("working"),
	FAILED("failed"),
	COMPLETED("completed"),
	KILLED("killed");

    private static final Map<String, JobProgress> lookup = new HashMap<String, JobProgress>();

    static {
        // Fill the lookup hash with ApiValue to Enum value
        for (final JobProgress v : EnumSet.allOf(JobProgress.class)) {
            lookup.put(v.getApiValue(), v);
        }
    }

	private String apiValue;
	
	JobProgress(String apiValue) {
		this.apiValue = apiValue;
    }

	@Override
	public String getApiValue() {
		return this.apiValue;
	}

    @Override
    public boolean shouldLowerCase() {
        return true;
    }

    /**
     * Returns null for null input and for any string without an exact, case-sensitive match;
     * get("completed") gives COMPLETED, but get("Completed") gives null.
     */
    public static JobProgress get(String apiValue) {
        if (apiValue == null) {
            return null;
        }
        return lookup.get(apiValue);
	}

}

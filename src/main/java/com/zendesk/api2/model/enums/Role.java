/*
 * User roles with lower-case API strings and a reverse lookup map built at class load.
 * ADMINISTRATOR uses the value admin, and END_USER is hyphenated.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Role implements ApiEnum{
	END_USER("end-user"),
	ADMINISTRATOR("admin"),
	AGENT("agent"),
    SYSTEM("system");

    private static final Map<String, Role> lookup = new HashMap<String, Role>();

    static {
        for (Role p : EnumSet.allOf(Role.class)) {
            lookup.put(p.getApiValue(), p);
        }
    }

    private String apiValue;

    private Role(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }
    
    /**
     * Returns null for unknown codes and for null, since the map holds no null key.
     */
    public static Role get(String code) {
        return lookup.get(code);
    }

    public boolean shouldLowerCase() {
        return true;
    }
}

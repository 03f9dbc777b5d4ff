/*
 * Identity kinds, each tied to a lower-case API string. A static map built at class load gives the
 * reverse lookup from string to constant.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum IdentityType implements ApiEnum {
    ANY_CHANNEL("any_channel"),
    EMAIL("email"),
    GOOGLE("google"),
    TWITTER("twitter"),
    PHONE_NUMBER("phone_number"),
    FACEBOOK("facebook"),
    /**
     * The constant name differs from its value (agent_forwarding), so lookups must use the API
     * string, not the name.
     */
    AGENT_CALL_FORWARDING("agent_forwarding");

    private static final Map<String, IdentityType> lookup = new HashMap<String, IdentityType>();

    static {
        for (IdentityType i : EnumSet.allOf(IdentityType.class)) {
            lookup.put(i.getApiValue(), i);
        }
    }

    private String apiValue;

    private IdentityType(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Null returns null before the map is touched; any unknown code also returns null.
     */
    public static IdentityType get(String code) {
        if (code == null) {
            return null;
        }
        return lookup.get(code);
    }

    public String getApiValue() {
        return apiValue;
    }

    public boolean shouldLowerCase() {
        return true;
    }
}

/*
 * Four satisfaction rating states, each mapped to a lower-case API string. A static reverse lookup
 * map is built once at class load.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SatisfactionScore implements ApiEnum {
    UNOFFERED("unoffered"),
    OFFERED("offered"),
    BAD("bad"),
    GOOD("good");

    private static final Map<String, SatisfactionScore> lookup = new HashMap<String, SatisfactionScore>();

    static {
        for (SatisfactionScore s : EnumSet.allOf(SatisfactionScore.class)) {
            lookup.put(s.getApiValue(), s);
        }
    }

    private final String apiValue;

    private SatisfactionScore(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * Unknown or null codes return null. Unlike Priority or TicketType, this enum has no
     * UNSET-style fallback constant.
     */
    public static SatisfactionScore get(String code) {
        return lookup.get(code);
    }

    public String getApiValue() {
        return apiValue;
    }

    public boolean shouldLowerCase() {
        return true;
    }
}

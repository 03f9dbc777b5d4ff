/*
 * Maps comment kinds to their API strings. A reverse lookup map, presized to the constant count,
 * is built once at class load.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CommentType implements ApiEnum {
    UNSET(""),
    COMMENT("Comment"),
    VOICE_COMMENT("VoiceComment");

    private static final Map<String, CommentType> lookup = new HashMap<String, CommentType>(values().length);

    static {
        for (CommentType c : EnumSet.allOf(CommentType.class)) {
            lookup.put(c.getApiValue(), c);
        }
    }

    private String apiValue;

    private CommentType(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * An empty string maps to UNSET. Any unmatched string, including null, gives null.
     */
    public static CommentType getByApiValue(String apiValue) {
        return lookup.get(apiValue);
    }

    @Override
    public String getApiValue() {
        return apiValue;
    }

    @Override
    public boolean shouldLowerCase() {
        return false;
    }
}

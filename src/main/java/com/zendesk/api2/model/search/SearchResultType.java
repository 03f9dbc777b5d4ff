/*
 * Kinds of search hit, each tied to the lowercase string the API uses for it.
 */
package com.zendesk.api2.model.search;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SearchResultType {
    USER("user"),
    ORGANIZATION("organization"),
    GROUP("group"),
    TICKET("ticket"),
    TOPIC("topic"),
    ARTICLE("article");

    /**
     * Filled once from every constant in the static block. get matches case-sensitively and
     * returns null for an unknown or null string, so "user" gives USER but "User" gives null.
     */
    private static final Map<String, SearchResultType> lookup = new HashMap<String, SearchResultType>();

    static {
        for (SearchResultType t : EnumSet.allOf(SearchResultType.class)) {
            lookup.put(t.getApiVal(), t);
        }
    }

    private String apiVal;

    private SearchResultType(String apiVal) {
        this.apiVal = apiVal;
    }

    public static SearchResultType get(String apiVal) {
        return lookup.get(apiVal);
    }

    public String getApiVal() {
        return apiVal;
    }
}

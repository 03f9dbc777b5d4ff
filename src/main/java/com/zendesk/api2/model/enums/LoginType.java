/*
 * Login methods with their lower-case API strings. Unlike the other enums here, it has no lookup
 * map, so no string-to-constant conversion is offered.
 */
package com.zendesk.api2.model.enums;

public enum LoginType implements ApiEnum {
    GOOGLE("google"),
    ZENDESK("zendesk"),
    OFFICE_365("office_365"),
    REMOTE("remote");

    private String apiValue;

    private LoginType(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }

    public boolean shouldLowerCase() {
        return true;
    }
}

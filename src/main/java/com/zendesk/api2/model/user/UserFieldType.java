/*
 * Types a custom user field can have, each tied to its API string, with text area spelled
 * textarea. Every type reports that it should be lowercased.
 */
package com.zendesk.api2.model.user;

import com.zendesk.api2.model.enums.ApiEnum;

public enum UserFieldType implements ApiEnum {
    
    CHECKBOX("checkbox"),
    DATE("date"),
    DECIMAL("decimal"),
    DROPDOWN("dropdown"),
    INTEGER("integer"),
    REGEXP("regexp"),
    TEXT("text"),
    TEXT_AREA("textarea");

    private final String    apiValue;

    UserFieldType(String apiValue) {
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
}

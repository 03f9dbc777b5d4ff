/*
 * Enumerates SLA stages, each paired with the lowercase string the API uses for it, and reports
 * through the ApiEnum contract that its values are lower-cased.
 */
package com.zendesk.api2.model.sla;

import com.zendesk.api2.model.enums.ApiEnum;

public enum SlaStage implements ApiEnum {
    NONE ("none"),
    ACTIVE ("active"),
    PAUSED ("paused"),
    CLOSED ("closed"),
    ACHIEVED ("achieved");

    private String apiValue;
    private SlaStage(String apiValue){
        this.apiValue = apiValue;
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

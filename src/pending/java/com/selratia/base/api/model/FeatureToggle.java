package com.selratia.base.api.model;

import json.JsonName;
import orm.DbColumn;

/**
 * Immutable flag; enabled is fixed at construction.
 */
public final class FeatureToggle extends BaseModel {
    public FeatureToggle(boolean enabled) {
        this.enabled = enabled;
    }

    @DbColumn("enabled")
    @JsonName("enabled")
    private final boolean enabled;
}

package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Immutable single-flag model. The value is fixed at construction.
 */
public final class Toggle extends BaseModel {

    public Toggle(final boolean enabled) {
        this.enabled = enabled;
    }

    @DbColumn("enabled")
    @JsonName("enabled")
    private final boolean enabled;

}

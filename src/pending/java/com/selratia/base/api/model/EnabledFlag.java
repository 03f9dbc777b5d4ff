package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Holds one immutable boolean, serialized as "enabled".
 */
public final class EnabledFlag extends BaseModel {

    @DbColumn("enabled")
    @JsonName("enabled")
    private final boolean enabled;

    public EnabledFlag(final boolean enabled) {
        this.enabled = enabled;
    }
}

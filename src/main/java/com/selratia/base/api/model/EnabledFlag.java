/*
 * Wraps one enabled boolean, set once in the constructor and mapped to the enabled column and JSON
 * key. It has no getter.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public final class EnabledFlag extends BaseModel {

    @Column("enabled")
    @SerializedName("enabled")
    private final boolean enabled;

    public EnabledFlag(final boolean enabled) {
        this.enabled = enabled;
    }
}

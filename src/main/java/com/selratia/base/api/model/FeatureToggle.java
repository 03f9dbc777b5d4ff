/*
 * Holds one immutable on/off flag that is set only through the constructor and mapped to an
 * enabled column and JSON key.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public final class FeatureToggle extends BaseModel {
    public FeatureToggle(boolean enabled) {
        this.enabled = enabled;
    }

    @Column("enabled")
    @SerializedName("enabled")
    private final boolean enabled;
}

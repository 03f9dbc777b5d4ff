/*
 * Holds a single enabled flag that only the constructor sets. The final field has no getter shown.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public final class Toggle extends BaseModel {

    public Toggle(final boolean enabled) {
        this.enabled = enabled;
    }

    @Column("enabled")
    @SerializedName("enabled")
    private final boolean enabled;

}

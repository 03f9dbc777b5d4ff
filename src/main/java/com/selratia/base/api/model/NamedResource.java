/*
 * Immutable model holding only a name, stored and sent under the key name and read through
 * getName.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import org.chalup.microorm.annotations.Column;

public final class NamedResource extends BaseModel {
    @Getter
    @Column("name")
    @SerializedName("name")
    private final String name;

    public NamedResource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

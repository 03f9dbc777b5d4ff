/*
 * A named, colored label with a locale key and position, bound to columns and JSON keys.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Label extends BaseModel {
    /**
     * Private with no accessor here; it is set and read through the Column and SerializedName
     * mappings.
     */
    @Column("account_id")
    @SerializedName("account_id")
    private long accountId;
    @Column("name")
    @SerializedName("name")
    public String name;
    @Column("name_resource_key")
    @SerializedName("locale_key")
    public String localeKey;
    @Column("position")
    @SerializedName("position")
    public int position;
    @Column("color")
    @SerializedName("color")
    public String color;

    public final String getName() {
        return name;
    }

    public final int getPosition() {
        return position;
    }
}

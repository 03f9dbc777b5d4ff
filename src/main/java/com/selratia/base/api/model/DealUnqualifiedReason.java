/*
 * Describes one unqualified reason by name, locale key and position; the locale_key JSON value is
 * stored in the name_resource_key column.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class DealUnqualifiedReason extends BaseModel {

    @Column("name")
    @SerializedName("name")
    private String name;

    @Column("name_resource_key")
    @SerializedName("locale_key")
    public String localeKey;

    @Column("position")
    @SerializedName("position")
    private int position;
}

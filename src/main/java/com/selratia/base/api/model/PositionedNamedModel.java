/*
 * Base for models with an int position, a name and a resource key that JSON calls locale_key; when
 * JSON has no position it stays 0.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class PositionedNamedModel extends BaseModel {

    @Column("position")
    @SerializedName("position")
    private int position;

    @Column("name")
    @SerializedName("name")
    private String name;

    @Column("name_resource_key")
    @SerializedName("locale_key")
    public String nameResourceKey;
}

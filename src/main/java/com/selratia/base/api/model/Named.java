/*
 * A model with only a name, read from the "name" key and column.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class Named extends BaseModel {
    @Column("name")
    @SerializedName("name")
    public String name;
}

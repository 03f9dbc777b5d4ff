/*
 * Holds a nullable string key and a nullable string value, mapped to columns and JSON keys of the
 * same name.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class KeyValuePair extends BaseModel {

    @Column("key")
    @SerializedName("key")
    public String key;

    @Column("value")
    @SerializedName("value")
    public String value;

}

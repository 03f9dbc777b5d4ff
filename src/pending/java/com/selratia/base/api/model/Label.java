package com.selratia.base.api.model;

import dbcolumns.ApiField;
import jsonfields.SerializedName;

public class Label extends BaseModel {
    @ApiField("account_id")
    @SerializedName("account_id")
    private long accountId;
    @ApiField("name")
    @SerializedName("name")
    public String name;
    /**
     * Database and JSON names differ: name_resource_key vs locale_key.
     */
    @ApiField("name_resource_key")
    @SerializedName("locale_key")
    public String localeKey;
    @ApiField("position")
    @SerializedName("position")
    public int position;
    @ApiField("color")
    @SerializedName("color")
    public String color;
}

package com.selratia.base.api.model;

import dbcolumns.ApiField;
import jsonfields.SerializedName;

public class Category2 extends BaseModel {

    @ApiField("name")
    @SerializedName("name")
    private String name;

    /**
     * Database and JSON names differ: name_resource_key vs locale_key.
     */
    @ApiField("name_resource_key")
    @SerializedName("locale_key")
    public String localeKey;

    @ApiField("position")
    @SerializedName("position")
    private int position;
}

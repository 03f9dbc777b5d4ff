package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Base model that carries only a name column.
 */
public class Named extends BaseModel {
    @DbColumn("name")
    @JsonName("name")
    public String name;
}

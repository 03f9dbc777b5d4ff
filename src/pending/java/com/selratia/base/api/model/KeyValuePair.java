package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Generic string pair stored and sent as "key" and "value".
 */
public class KeyValuePair extends BaseModel {

    @DbColumn("key")
    @JsonName("key")
    public String key;

    @DbColumn("value")
    @JsonName("value")
    public String value;

}

package com.selratia.base.api.model;

import json.JsonName;
import orm.DbColumn;

/**
 * Model with a stored position and name plus a localisation key that arrives from JSON as
 * "locale_key".
 */
public class PositionedNamedModel extends BaseModel {

    @DbColumn("position")
    @JsonName("position")
    private int position;

    @DbColumn("name")
    @JsonName("name")
    private String name;

    @DbColumn("name_resource_key")
    @JsonName("locale_key")
    public String nameResourceKey;
}

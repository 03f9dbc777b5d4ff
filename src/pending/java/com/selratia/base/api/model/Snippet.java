package com.selratia.base.api.model;

import json.JsonName;
import orm.DbColumn;

/**
 * Plain name and content model; it has no sync table of its own here.
 */
public class Snippet extends BaseModel {

    @DbColumn("name")
    @JsonName("name")
    public String name;

    @DbColumn("content")
    @JsonName("content")
    public String content;
}

package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * Email value linked to its email_id.
 */
public class EmailEntry extends BaseModel {

    @JsonName("email_id")
    @DbColumn("email_id")
    public long emailId;

    @JsonName("value")
    @DbColumn("value")
    public String value;
}

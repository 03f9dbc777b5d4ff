package com.selratia.base.api.model;

import dbmapping.DbColumn;
import jsonmapping.JsonName;

/**
 * The JSON keys id and type map to the columns related_id and related_type.
 */
public class RelatedObject {

    @DbColumn("related_id")
    @JsonName("id")
    public long relatedId;

    @DbColumn("related_type")
    @JsonName("type")
    public String relatedType;
}

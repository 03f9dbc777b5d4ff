package com.selratia.base.api.model;

import columns.DbColumn;
import json.JsonName;

/**
 * Audit record of a custom field value; it has no table class here, so nothing in this file syncs
 * it.
 */
public class CustomFieldAudit extends BaseModel {

    @DbColumn("resource_type")
    @JsonName("resource_type")
    private String resourceType;

    @DbColumn("resource_id")
    @JsonName("resource_id")
    private long resourceId;

    /**
     * A boxed Long, so unlike resourceId it can be absent.
     */
    @DbColumn("custom_field_id")
    @JsonName("custom_field_id")
    private Long customFieldId;

    @DbColumn("custom_field_origin")
    @JsonName("custom_field_origin")
    private String customFieldOrigin;

    @DbColumn("value")
    @JsonName("value")
    private String value;

    @DbColumn("value_type")
    @JsonName("value_type")
    private String valueType;

    @DbColumn("actor_id")
    @JsonName("actor_id")
    private Long actorId;
}

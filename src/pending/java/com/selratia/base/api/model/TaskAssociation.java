package com.selratia.base.api.model;

import json.JsonName;
import orm.DbColumn;

/**
 * Links a task to a resource identified by id and type name.
 */
public class TaskAssociation extends BaseModel {
    @DbColumn("task_id")
    @JsonName("task_id")
    public long taskId;

    @DbColumn("resource_id")
    @JsonName("resource_id")
    public long resourceId;

    @DbColumn("resource_type")
    @JsonName("resource_type")
    public String resourceType;

    /**
     * Marks which of a task's associations is the primary one.
     */
    @DbColumn("is_primary")
    @JsonName("is_primary")
    public boolean primary;
}

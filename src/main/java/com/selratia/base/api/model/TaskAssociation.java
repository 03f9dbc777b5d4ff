/*
 * Links a task to a resource, given by id and type, flags whether it is the primary link, and maps
 * all of this between a table and JSON.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class TaskAssociation extends BaseModel {
    @Column("task_id")
    @SerializedName("task_id")
    public long taskId;

    @Column("resource_id")
    @SerializedName("resource_id")
    public long resourceId;

    @Column("resource_type")
    @SerializedName("resource_type")
    public String resourceType;

    @Column("is_primary")
    @SerializedName("is_primary")
    public boolean primary;
}

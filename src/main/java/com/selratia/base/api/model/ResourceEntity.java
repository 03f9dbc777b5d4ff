/*
 * Base model whose resource id maps to resource_id in both JSON and the table.
 */
package com.selratia.base.api.model;

public abstract class ResourceEntity extends BaseModel {

    @org.chalup.microorm.annotations.Column("resource_id")
    @com.google.gson.annotations.SerializedName("resource_id")
    public long resourceId;
}

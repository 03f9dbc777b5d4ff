/*
 * Audit record of a custom field value on some resource, with each field mapped to a database
 * column and a JSON key of the same name. Every field is private and the class has no accessors,
 * so values move in and out through the annotation-driven mapping.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class CustomFieldAudit extends BaseModel {

    @Column("resource_type")
    @SerializedName("resource_type")
    private String resourceType;

    @Column("resource_id")
    @SerializedName("resource_id")
    private long resourceId;

    /**
     * Boxed Long, unlike resourceId, so a missing custom field id stays null instead of becoming
     * 0.
     */
    @Column("custom_field_id")
    @SerializedName("custom_field_id")
    private Long customFieldId;

    @Column("custom_field_origin")
    @SerializedName("custom_field_origin")
    private String customFieldOrigin;

    @Column("value")
    @SerializedName("value")
    private String value;

    @Column("value_type")
    @SerializedName("value_type")
    private String valueType;

    @Column("actor_id")
    @SerializedName("actor_id")
    private Long actorId;
}

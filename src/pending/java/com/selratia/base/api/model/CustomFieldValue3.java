package com.selratia.base.api.model;

import mapping.ApiField;
import json.SerializedName;

/**
 * Shared columns for stored custom field values.
 */
public abstract class CustomFieldValue3 {
    @ApiField(value = "value")
    public String value;

    @SerializedName("subject_id")
    @ApiField(value = "subject_id")
    public long subjectId;

    /**
     * Readonly local row id, so it is never written back.
     */
    @ApiField(value = "_id", readonly = true)
    public long rowId;

    @SerializedName("custom_field_id")
    @ApiField(value = "custom_field_id")
    public long customFieldId;
}

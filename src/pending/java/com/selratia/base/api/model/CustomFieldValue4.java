package com.selratia.base.api.model;

import jsonannotations.JsonName;
import ormannotations.DbColumn;
import time.values.UtcTimestamp;

public abstract class CustomFieldValue4 extends BaseModel {
    @DbColumn("custom_field_id")
    @JsonName("custom_field_id")
    public long customFieldId;

    /**
     * Read-only columns are loaded from the database but not written back.
     */
    @DbColumn(value = "date_value", readonly = true)
    public UtcTimestamp dateValue;

    @DbColumn(value = "number_value", readonly = true)
    public Long numberValue;

    @DbColumn("value")
    public String value;

    @DbColumn(value = "dropdown_value", readonly = true)
    public String dropdownValue;

    @DbColumn("subject_id")
    @JsonName("subject_id")
    public long subjectId;

    @DbColumn("subject_type")
    @JsonName("subject_type")
    public String subjectType;
}

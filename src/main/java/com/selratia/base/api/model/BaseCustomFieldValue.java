/*
 * Holds the columns shared by custom field value models: the custom field, the subject it belongs
 * to (id plus type), and the value as text, date, number or dropdown. Only the value, subject and
 * field id columns are writable.
 */
package com.selratia.base.api.model;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import time.values.UtcTimestamp;

public abstract class BaseCustomFieldValue extends BaseModel {
    @Column("custom_field_id")
    @SerializedName("custom_field_id")
    public long customFieldId;

    /**
     * Marked readonly, as are the number and dropdown columns, so the row mapper fills them from
     * rows but does not write them back; only value carries the stored text.
     */
    @Column(value = "date_value", readonly = true)
    public UtcTimestamp dateValue;

    @Column(value = "number_value", readonly = true)
    public Long numberValue;

    @Column("value")
    public String value;

    @Column(value = "dropdown_value", readonly = true)
    public String dropdownValue;

    @Column("subject_id")
    @SerializedName("subject_id")
    public long subjectId;

    @Column("subject_type")
    @SerializedName("subject_type")
    public String subjectType;
}

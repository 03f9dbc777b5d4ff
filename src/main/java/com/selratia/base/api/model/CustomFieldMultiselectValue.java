/*
 * Abstract row for one selected value of a multiselect custom field, linking the value to its
 * subject and field; the _id row id is marked readonly.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public abstract class CustomFieldMultiselectValue {
    @Column(value = "value")
    public String value;

    @SerializedName("subject_id")
    @Column(value = "subject_id")
    public long subjectId;

    @Column(value = "_id", readonly = true)
    public long rowId;

    @SerializedName("custom_field_id")
    @Column(value = "custom_field_id")
    public long customFieldId;
}

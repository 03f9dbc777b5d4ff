/*
 * Pairs an email id with its string value, using identical JSON keys and column names.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class EmailEntry extends BaseModel {

    @SerializedName("email_id")
    @Column("email_id")
    public long emailId;

    @SerializedName("value")
    @Column("value")
    public String value;
}

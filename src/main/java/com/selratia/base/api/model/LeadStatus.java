/*
 * Describes a lead status with its account, display name, locale key, ordering position and
 * unqualified/new flags. Only the JSON key locale_key is stored under a different column,
 * name_resource_key.
 */
package com.selratia.base.api.model;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public class LeadStatus extends BaseModel {
    @SerializedName("account_id")
    @Column("account_id")
    public long accountId;
    @SerializedName("name")
    @Column("name")
    public String name;
    @SerializedName("is_unqualified")
    @Column("is_unqualified")
    public boolean isUnqualified;
    @SerializedName("locale_key")
    @Column("name_resource_key")
    public String localeKey;
    @SerializedName("position")
    @Column("position")
    public int position;
    @SerializedName("is_new")
    @Column("is_new")
    public boolean isNew;

}

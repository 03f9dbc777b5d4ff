/*
 * Abstract base for custom field definitions that maps JSON keys to provider columns where the
 * names differ. The JSON key name goes to original_name and locale_key goes to name_resource_key.
 * The name column is marked readonly, so it is read back but not written.
 */
package com.selratia.base.api.model;

import com.selratia.base.util.gson.GsonFieldMarker;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public abstract class CustomField extends BaseModel {
    @SerializedName("name")
    @Column("original_name")
    public String originalName;

    @GsonFieldMarker
    @Column(value = "name", readonly = true)
    public String name;

    @SerializedName("locale_key")
    @Column("name_resource_key")
    public String localeKey;

    @Column("type")
    public String type;

    @Column("position")
    public Long position;

    @Column("settings")
    public String settings;

    @SerializedName("value_editable_only_by_admin")
    @Column("value_editable_only_by_admin")
    public boolean valueEditableOnlyByAdmin;

    @SerializedName("meaning")
    @Column("meaning")
    public String meaning;

    @SerializedName("filterable")
    @Column("filterable")
    public boolean filterable;

}

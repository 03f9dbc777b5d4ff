package com.selratia.base.api.model;

import com.selratia.base.util.gson.GsonFieldMarker;

import mapping.ApiField;
import json.SerializedName;

public abstract class CustomField extends BaseModel {
    /**
     * The server's "name" is stored as original_name, while the name column is separate and
     * readonly.
     */
    @SerializedName("name")
    @ApiField("original_name")
    public String originalName;

    /**
     * Readonly, so it is written locally but not sent to the server.
     */
    @GsonFieldMarker
    @ApiField(value = "name", readonly = true)
    public String name;

    @SerializedName("locale_key")
    @ApiField("name_resource_key")
    public String localeKey;

    /**
     * No SerializedName, so these fields are read from the database only, not from JSON.
     */
    @ApiField("type")
    public String type;

    @ApiField("position")
    public Long position;

    @ApiField("settings")
    public String settings;

    @SerializedName("value_editable_only_by_admin")
    @ApiField("value_editable_only_by_admin")
    public boolean valueEditableOnlyByAdmin;

    @SerializedName("meaning")
    @ApiField("meaning")
    public String meaning;

    @SerializedName("filterable")
    @ApiField("filterable")
    public boolean filterable;

}

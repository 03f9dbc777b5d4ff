/*
 * Maps a named, ordered group under a permissions holder between a table and JSON, with the
 * resource key arriving as locale_key. Its toContentValues override hands the whole object to the
 * shared adapter registry.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class PermissionGroup extends BaseModel {
    @Column("permissions_holder_id")
    @SerializedName("permissions_holder_id")
    private Long permissionsHolderId;

    /**
     * Boxed, so a missing position stays null instead of 0.
     */
    @Column("position")
    @SerializedName("position")
    private Integer position;

    @Column("name")
    @SerializedName("name")
    private String name;

    @Column("name_resource_key")
    @SerializedName("locale_key")
    public String nameResourceKey;

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}

package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;

import json.JsonName;
import orm.DbColumn;

/**
 * Permission group tied to a holder by id, with a position and a localised name key.
 */
public class PermissionGroup extends BaseModel {
    @DbColumn("permissions_holder_id")
    @JsonName("permissions_holder_id")
    private Long permissionsHolderId;

    @DbColumn("position")
    @JsonName("position")
    private Integer position;

    @DbColumn("name")
    @JsonName("name")
    private String name;

    @DbColumn("name_resource_key")
    @JsonName("locale_key")
    public String nameResourceKey;

    @Override
    public final ContentValues getContentValues() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }
}

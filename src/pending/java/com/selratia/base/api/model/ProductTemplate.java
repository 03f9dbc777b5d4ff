package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;

import json.JsonName;
import orm.DbColumn;

/**
 * Product template settings; getId returns the local _id.
 */
public class ProductTemplate implements Entity {
    @DbColumn(readonly = true, value = "_id")
    public long localId;

    @DbColumn(value = "id", treatNullAsDefault = true)
    @JsonName("id")
    public String stringId;

    @DbColumn("ui_enabled")
    @JsonName("ui_enabled")
    public boolean uiEnabled;

    @DbColumn("read_only_product_templates")
    @JsonName("read_only_product_templates")
    public boolean readOnlyProductTemplates;

    /**
     * JSON-only and primitive, so it is reported as 0 when it is absent.
     */
    @JsonName("external_client_id")
    @GsonFieldMarker
    private long externalClientId;

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Override
    public final ContentValues getContentValues() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }

    @Override
    public final long getId() {
        return localId;
    }
}

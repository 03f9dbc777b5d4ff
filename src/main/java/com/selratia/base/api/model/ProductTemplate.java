/*
 * Maps product template settings between a table and JSON. localId is the read-only _id that getId
 * returns, and stringId is the server id. externalClientId has no column, so it exists only on the
 * JSON side, and getExternalClientId returns it.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class ProductTemplate implements Entity {
    @Column(readonly = true, value = "_id")
    public long localId;

    @Column(value = "id", treatNullAsDefault = true)
    @SerializedName("id")
    public String stringId;

    @Column("ui_enabled")
    @SerializedName("ui_enabled")
    public boolean uiEnabled;

    @Column("read_only_product_templates")
    @SerializedName("read_only_product_templates")
    public boolean readOnlyProductTemplates;

    @SerializedName("external_client_id")
    @GsonFieldMarker
    private long externalClientId;

    @Override
    public final Long getExternalClientId() {
        // Autoboxed from a primitive, so it is never null and reads 0 when JSON had no value.
        return externalClientId;
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    @Override
    public final long getId() {
        return localId;
    }
}

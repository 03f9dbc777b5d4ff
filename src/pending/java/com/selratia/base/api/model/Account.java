package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;

import json.JsonName;
import orm.DbColumn;

import org.joda.time.DateTime;

/**
 * Account settings row; it has no client-side id, so the external client id is always null.
 */
public class Account implements Entity {
    /**
     * A null id is treated as the column default.
     */
    @DbColumn(value = "id", treatNullAsDefault = true)
    @JsonName("id")
    public Long id;

    @DbColumn("currency")
    @JsonName("currency_id")
    private int currencyId;

    @DbColumn("currency_code")
    @JsonName("currency_iso")
    private String currencyIso;

    @DbColumn("name")
    @JsonName("name")
    private String name;

    @Override
    public final Long getExternalClientId() {
        return null;
    }

    @DbColumn(value = "created_at", treatNullAsDefault = true)
    @JsonName("created_at")
    @GsonFieldMarker
    protected DateTime createdAt;

    @DbColumn(value = "updated_at", treatNullAsDefault = true)
    @JsonName("updated_at")
    protected DateTime updatedAt;

    @DbColumn("timezone_id")
    @JsonName("timezone_id")
    public String timezoneId;

    /**
     * Local-only setting with no JSON name, so sync does not fill it.
     */
    @DbColumn("use_american_date_format")
    public boolean useAmericanDateFormat;

    @DbColumn("permissions_feature")
    @JsonName("has_permissions_tree")
    private boolean hasPermissionsTree;

    @Override
    public final ContentValues getContentValues() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }

    public final String getCurrencyIso() {
        return currencyIso;
    }

    public final boolean hasPermissionsTree() {
        return hasPermissionsTree;
    }

    @Override
    public final long getId() {
        // Unboxes id, so this throws NullPointerException while id is still null.
        return id;
    }

}

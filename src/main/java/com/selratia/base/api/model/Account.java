/*
 * Holds an account's settings as one model that maps both to a local table, through the microorm
 * @Column names, and to JSON, through Gson's @SerializedName names. Several fields use different
 * names on each side, such as currency versus currency_id and permissions_feature versus
 * has_permissions_tree. Rows are produced by handing the whole object to the shared adapter
 * registry in toContentValues.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

public class Account implements Entity {
    @Column(value = "id", treatNullAsDefault = true)
    @SerializedName("id")
    public Long id;

    @Column("currency")
    @SerializedName("currency_id")
    private int currencyId;

    @Column("currency_code")
    @SerializedName("currency_iso")
    private String currencyIso;

    @Column("name")
    @SerializedName("name")
    private String name;

    @Override
    public final Long getExternalClientId() {
        // Always null, whatever the fields hold.
        return null;
    }

    @Column(value = "created_at", treatNullAsDefault = true)
    @SerializedName("created_at")
    @GsonFieldMarker
    protected DateTime createdAt;

    @Column(value = "updated_at", treatNullAsDefault = true)
    @SerializedName("updated_at")
    protected DateTime updatedAt;

    @Column("timezone_id")
    @SerializedName("timezone_id")
    public String timezoneId;

    @Column("use_american_date_format")
    public boolean useAmericanDateFormat;

    @Column("permissions_feature")
    @SerializedName("has_permissions_tree")
    private boolean hasPermissionsTree;

    @Override
    public final ContentValues toContentValues() {
        // Uses the adapter registry from the util package, not the ModelRegistry annotation
        // declared in this package.
        return ModelRegistry.adapters.toContentValues(this);
    }

    public final String getCurrencyIso() {
        return currencyIso;
    }

    public final boolean hasPermissionsTree() {
        return hasPermissionsTree;
    }

    @Override
    public final long getId() {
        // Unboxes the Long id, so it throws NullPointerException while id is still null.
        return id;
    }

}

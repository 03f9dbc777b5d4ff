/*
 * Data model of a user that implements Entity directly instead of extending BaseModel. It maps its
 * fields to columns and JSON keys and turns itself into ContentValues through the shared adapters.
 * getId unboxes the nullable id, and getExternalClientId always returns null.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.users.UserSystemTagArray;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;
import app.enums.ActorType;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

import org.joda.time.DateTime;

public class User implements Entity {

    @Override
    public long getId() {
        // Unboxing a null id throws NullPointerException, so call this only on a user that has an
        // id.
        return id;
    }

    @Override
    public Long getExternalClientId() {
        return null;
    }

    /**
     * With treatNullAsDefault, a null timestamp is left to the column default instead of being
     * written.
     */
    @Column(treatNullAsDefault = true, value = "created_at")
    @SerializedName("created_at")
    @GsonFieldMarker
    protected DateTime createdAt;

    @Column(treatNullAsDefault = true, value = "updated_at")
    @SerializedName("updated_at")
    protected DateTime updatedAt;

    @Column("id")
    @SerializedName("id")
    public Long id;
    
    @Column("name")
    @SerializedName("name")
    public String name;
    
    @Column("email")
    @SerializedName("email")
    public String email;

    @Column("team_id")
    @SerializedName("team_id")
    public Long teamId;

    @Column("group_id")
    @SerializedName("group_id")
    public Long groupId;

    @Column("identity_type")
    @SerializedName("identity_type")
    public ActorType identityType;

    @Column("admin")
    @SerializedName("admin")
    public boolean admin;

    @Column("deleted")
    @SerializedName("deleted")
    public boolean deleted;

    @Column("deactivated")
    @SerializedName("deactivated")
    public boolean deactivated;

    /**
     * Comes only from JSON; there is no Column, so the account id is not stored.
     */
    @SerializedName("account_id")
    public long accountId;

    /**
     * Stored only, with no JSON key; a null leaves the column to its default.
     */
    @Column(treatNullAsDefault = true, value = "is_current_user")
    public Boolean currentUser;

    @Column("system_tags")
    @SerializedName("system_tags")
    public UserSystemTagArray systemTags;

    /**
     * Converted by the shared adapters, so only Column fields reach the values.
     */
    @Override
    public ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}

package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.users.UserSystemTagArray;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.gson.GsonFieldMarker;
import app.enums.ActorType;
import json.JsonName;
import orm.DbColumn;

import org.joda.time.DateTime;

public class User2 implements Entity {

    @Override
    public long getId() {
        return id;
    }

    /**
     * Users never carry an external client id.
     */
    @Override
    public Long getExternalClientId() {
        return null;
    }

    /**
     * A null timestamp lets the database default apply instead of storing null.
     */
    @DbColumn(treatNullAsDefault = true, value = "created_at")
    @JsonName("created_at")
    @GsonFieldMarker
    protected DateTime createdAt;

    @DbColumn(treatNullAsDefault = true, value = "updated_at")
    @JsonName("updated_at")
    protected DateTime updatedAt;

    @DbColumn("id")
    @JsonName("id")
    public Long id;
    
    @DbColumn("name")
    @JsonName("name")
    public String name;
    
    @DbColumn("email")
    @JsonName("email")
    public String email;

    @DbColumn("team_id")
    @JsonName("team_id")
    public Long teamId;

    @DbColumn("group_id")
    @JsonName("group_id")
    public Long groupId;

    @DbColumn("identity_type")
    @JsonName("identity_type")
    public ActorType identityType;

    @DbColumn("admin")
    @JsonName("admin")
    public boolean admin;

    @DbColumn("deleted")
    @JsonName("deleted")
    public boolean deleted;

    @DbColumn("deactivated")
    @JsonName("deactivated")
    public boolean deactivated;

    /**
     * Comes only from JSON; there is no DbColumn, so the account id is not stored.
     */
    @JsonName("account_id")
    public long accountId;

    /**
     * Local-only flag with no JSON name; a null value lets the database default apply.
     */
    @DbColumn(treatNullAsDefault = true, value = "is_current_user")
    public Boolean currentUser;

    @DbColumn("system_tags")
    @JsonName("system_tags")
    public UserSystemTagArray systemTags;

    /**
     * Converted by the shared adapters, so only DbColumn fields reach the values.
     */
    @Override
    public ContentValues toContentValues2() {
        return DatabaseTypeAdapters.adapters.toContentValues(this);
    }
}

/*
 * Holds the fields every synced model shares: a server id, an external client id, creation and
 * update times, a deleted flag and a local row id. These are mapped to JSON through the Gson
 * annotations and to provider columns through the Column annotations. Subclasses add their own
 * fields, and toContentValues hands the whole object to the shared adapters in ModelRegistry.
 * Identity rests on the server id: equals compares it, and getId throws when it is missing.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.Arrays;

import org.joda.time.DateTime;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public abstract class BaseModel implements Entity, Serializable {

    @GsonFieldMarker
    @SerializedName("external_client_id")
    private long externalClientId;

    @SerializedName("id")
    @Column(value = "id", treatNullAsDefault = true)
    public Long serverId;

    protected @GsonFieldMarker @SerializedName("created_at")
    @Column(value = "created_at", treatNullAsDefault = true)
    DateTime createdAt;
    @Column(value = "deleted_flag", readonly = true)
    protected Integer deletedFlag;
    @SerializedName("updated_at")
    @Column(value = "updated_at", treatNullAsDefault = true)
    protected DateTime updatedAt;

    @Column(value = "_id", readonly = true)
    public long localId;

    public final DateTime getCreatedAt() {
        return createdAt;
    }

    @Override
    public final long getId() {
        // Returns the server id unboxed, or throws NullServerIdException carrying the concrete
        // class and externalClientId.
        if (serverId != null) {
            return serverId;
        }
        throw new NullServerIdException(getClass(), externalClientId);
    }

    public final boolean isDeleted() {
        // True only when the flag is exactly 1; any other number reads as not deleted.
        return deletedFlag == 1;
    }

    @Override
    public final Long getExternalClientId() {
        // Boxes the primitive field, so this never returns null; an unset id reads as 0.
        return externalClientId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            final BaseModel base = (BaseModel) obj;
            return com.google.common.base.Objects.equal(serverId, base.serverId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Built from getId, so hashing needs a server id to be set.
        return Arrays.hashCode(new Object[]{getId(), getClass()});
    }

    @Override
    public ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }
}

/*
 * Base class for entities with three immutable ids: a local row id that the ORM reads but that is
 * marked readonly, a remote id stored and serialized as "id", and a nullable external client id
 * that is serialized only. Conversion to ContentValues goes through the shared adapters in
 * ModelRegistry.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;

public abstract class AbstractEntity implements Entity {

    @org.chalup.microorm.annotations.Column(value = "_id", readonly = true)
    private final long localId;
    @org.chalup.microorm.annotations.Column(value = "id")
    @com.google.gson.annotations.SerializedName("id")
    private final long remoteId;
    @GsonFieldMarker
    @com.google.gson.annotations.SerializedName("external_client_id")
    private final Long externalClientId;

    public AbstractEntity(final long localId, final long remoteId, final Long externalClientId) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.externalClientId = externalClientId;
    }

    @Override
    public final long getId() {
        // The Entity id is the remote id, not the local row id; getLocalId returns the database
        // primary key.
        return remoteId;
    }

    @Override
    public final Long getExternalClientId() {
        return externalClientId;
    }

    @Override
    public final ContentValues toContentValues() {
        return ModelRegistry.adapters.toContentValues(this);
    }

    public final long getLocalId() {
        return localId;
    }
}

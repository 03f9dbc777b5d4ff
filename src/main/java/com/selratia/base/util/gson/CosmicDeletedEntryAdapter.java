/*
 * Deserializes a deleted sync change by reading only its "metadata" object into SyncMetadata and
 * wrapping it in a DeletedChange. Any entity data in the element is ignored. The element must be
 * an object with a "metadata" object member.
 */
package com.selratia.base.util.gson;

import app.sync2.DeletedChange;
import app.sync2.SyncChange;
import app.sync2.SyncMetadata;

import com.selratia.base.api.model.Entity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CosmicDeletedEntryAdapter implements JsonDeserializer<SyncChange<Entity>> {
    @Override
    public SyncChange<Entity> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject metaObject = json.getAsJsonObject().getAsJsonObject("metadata");
        @SuppressWarnings("UnnecessaryLocalVariable")
        final SyncMetadata metadata = context.<SyncMetadata>deserialize(metaObject, SyncMetadata.class);
        return (SyncChange) new DeletedChange(metadata);
    }
}

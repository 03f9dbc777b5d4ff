/*
 * Deserializes a created or updated sync change. It reads the "metadata" object and maps its
 * entity type to an entity class through EntityRegistry. It then deserializes the "data" object
 * into that class and wraps both in a CreatedChange or UpdatedChange, chosen by the requested
 * type.
 */
package com.selratia.base.util.gson;

import app.sync2.CreatedChange;
import app.sync2.SyncChange;
import app.sync2.SyncMetadata;
import app.sync2.UpdatedChange;
import app.sync3.EntityRegistry;

import com.selratia.base.api.model.Entity;
import com.google.common.reflect.TypeToken;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ObnoTroEntryAdapter implements JsonDeserializer<SyncChange<Entity>> {

    public ObnoTroEntryAdapter(){
    }

    @Override
    public SyncChange<Entity> deserialize(final JsonElement json,
                                      final Type typeOfT,
                                      final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject metaObject = json.getAsJsonObject().getAsJsonObject("metadata");
        @SuppressWarnings("UnnecessaryLocalVariable")
        final SyncMetadata metadata = context.<SyncMetadata>deserialize(metaObject, SyncMetadata.class);

        Class<? extends Entity> entityClass;

        // The entity type selects the entity class; an unknown type leaves the entity null.
        entityClass = (Class<? extends Entity>) EntityRegistry.getEntityClass(metadata.getEntityType());

        Entity entity = null;
        // The entity stays null when data is an empty object, so {"metadata":{...},"data":{}}
        // gives a change with a null entity.
        if(entityClass != null && !json.getAsJsonObject().getAsJsonObject("data").entrySet().isEmpty()) {
            entity = context.deserialize(json.getAsJsonObject().getAsJsonObject("data"), entityClass);
        }


        SyncChange<Entity> changeLoader;
        // The raw class of the requested type decides the kind of change, and any requested type
        // other than CreatedChange or UpdatedChange throws IllegalArgumentException.
        final Class<?> partTypeClass = TypeToken.of(typeOfT).getRawType();
        if(CreatedChange.class.equals(partTypeClass)) {
            changeLoader = new CreatedChange(metadata, entity);
        } else if(UpdatedChange.class.equals(partTypeClass)) {
            changeLoader = new UpdatedChange(metadata, entity);
        } else {
            throw new IllegalArgumentException("Something is really wrong here");
        }
        return changeLoader;
    }
}

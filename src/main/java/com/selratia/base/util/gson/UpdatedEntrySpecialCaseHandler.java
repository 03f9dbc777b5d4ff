/*
 * Handles ChangedEntity in two roles: as a JsonDeserializer that hands reading to a
 * ResponseEntryDeserializer, and as a SmartTypeAdapterFactory WriteHandler. On write, it takes the
 * tree the default adapter produced, which must be an object with exactly one member, and works on
 * that member's object value. From it, it removes the serialized names of the entity class's
 * optional fields, then adds external_client_id set to the entity's id. FieldNameCache computes
 * those names once per entity class.
 */
package com.selratia.base.util.gson;

import app.sync.changes.AbstractSyncEntry;
import app.sync.changes.ChangedEntity;
import com.selratia.base.api.model.Entity;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Iterators;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

class UpdatedEntrySpecialCaseHandler implements JsonDeserializer, SmartTypeAdapterFactory.WriteHandler {
    public static final DispatchFunction DEFAULT_FACTORY = new DispatchFunction(1);
    /**
     * The instance shared by every write, so field names are scanned once per class for the life
     * of the process.
     */
    public static final FieldNameCache FIELD_NAME_CACHE = new FieldNameCache();
    public final ResponseEntryDeserializer<ChangedEntity> delegate;

    public static final class FieldNameCache {

        // Serialized names of the optional fields declared by each entity class.
        public static final LoadingCache cache = CacheBuilder.newBuilder().build(new CacheLoader() {
            // Only fields declared on the exact class are scanned, not inherited ones. A field
            // must carry both GsonOptionalFieldMarker and SerializedName, and the name stored is
            // the SerializedName value, not the Java field name.
            @Override // com.google.common.cache.CacheLoader
            public Object load(Object obj) throws Exception {
                Class<?> cls = (Class) obj;
                ArrayList arrayList = new ArrayList();
                for (Field field : cls.getDeclaredFields()) {
                    if (field.isAnnotationPresent(GsonOptionalFieldMarker.class) && field.isAnnotationPresent(SerializedName.class)) {
                        arrayList.add(field.getAnnotation(SerializedName.class).value());
                    }
                }
                return arrayList;
            }
        });
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object src) throws IOException {
        AbstractSyncEntry changedEntity = (ChangedEntity) src;
        // getOnlyElement throws if the outer object has no members or more than one. The single
        // member's value must itself be a JSON object.
        JsonObject input = Iterators.getOnlyElement(json.getAsJsonObject().entrySet().iterator()).getValue().getAsJsonObject();
        // The entity's runtime class picks the cache entry, so a subclass's own declared optional
        // fields are stripped, not its parent's.
        Class entityClass = ((Entity) changedEntity.entity).getClass();
        for (String name : (Collection<String>) FieldNameCache.cache.getUnchecked(entityClass)) {
            input.remove(name);
        }
        // addProperty replaces any member already named external_client_id, so the entity id
        // always wins.
        input.addProperty("external_client_id", ((Entity) changedEntity.entity).getId());
    }

    public UpdatedEntrySpecialCaseHandler(ResponseEntryDeserializer<ChangedEntity> responseEntryDeserializer) {
        this.delegate = responseEntryDeserializer;
    }

    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // The requested type is not used. Only the tree and the context reach the delegate.
        return this.delegate.deserialize(json, context);
    }
}

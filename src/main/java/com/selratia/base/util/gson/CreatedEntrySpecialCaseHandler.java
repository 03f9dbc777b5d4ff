/*
 * Handles created-entry ColumnDefinition values. Reading is delegated to a
 * ResponseEntryDeserializer, and write edits in place the JSON already produced for a definition.
 */
package com.selratia.base.util.gson;

import app.sync.changes.ColumnDefinition;
import app.sync.handlers.ChangeLog;

import com.google.common.collect.Iterators;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.lang.reflect.Type;

class CreatedEntrySpecialCaseHandler implements JsonDeserializer<ColumnDefinition>, SmartTypeAdapterFactory.WriteHandler {
    public static final DispatchFunction INSTANCE = new DispatchFunction(0);

    public final ResponseEntryDeserializer<ColumnDefinition> delegate;

    public CreatedEntrySpecialCaseHandler(final ResponseEntryDeserializer<ColumnDefinition> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ColumnDefinition deserialize(final JsonElement json,
                                        final Type type,
                                        final JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // The reflective type is not passed on, so the delegate works from the element and context
        // alone.
        return delegate.deserialize(json, jsonDeserializationContext);
    }

    @Override
    public void write(final JsonElement jsonElement, final Object obj)
            throws IOException {
        final ColumnDefinition definition = (ColumnDefinition) obj;
        final JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // The element is expected to be an object whose first member's value is the entity object.
        // Any other members are left untouched.
        final JsonObject entityObject = Iterators.getNext(asJsonObject.entrySet().iterator(), null).getValue().getAsJsonObject();
        final JsonElement idElement = entityObject.get("id");

        // Only a numeric id is removed, and a string id stays in the output.
        if (((JsonPrimitive) idElement).isNumber()) {
            entityObject.remove("id");
        }

        final long id = definition.entity.getId();
        // The entity's id is sent as external_client_id, and updated_at is removed.
        entityObject.addProperty("external_client_id", id);
        entityObject.remove("updated_at");

        // The uuid seed is the key followed by the id, so key "contact" and id 42 give
        // "contact42".
        entityObject.addProperty("cosmic_uuid", cosmicUuid(definition.key, id));
    }

    private static String cosmicUuid(final String entityName, final long id) {
        return ChangeLog.getInstance().generateCosmicUuid(entityName + id);
    }
}

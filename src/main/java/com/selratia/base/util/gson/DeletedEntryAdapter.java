/*
 * Converts a DeletedEntry to a one-key JSON object keyed by the entry's key, with the id inside,
 * and reads that shape back. Any "errors" member is kept as raw JSON text.
 */
package com.selratia.base.util.gson;

import app.sync.changes.DeletedEntry;
import com.google.common.collect.Iterators;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

class DeletedEntryAdapter implements JsonSerializer<DeletedEntry>, JsonDeserializer<DeletedEntry> {

    public DeletedEntryAdapter() {
    }

    @Override
    public final JsonElement serialize(DeletedEntry src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        JsonObject entryData = new JsonObject();
        // Numeric ids go out as JSON numbers and all others as strings, so id "42" becomes {"id":
        // 42} while id "a-7" stays {"id": "a-7"}.
        try {
            entryData.addProperty("id", Long.parseLong(src.getId()));
        } catch (NumberFormatException e) {
            entryData.addProperty("id", src.getId());
        }
        result.add(src.key, entryData);
        return result;
    }

    @Override
    public final DeletedEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject element = json.getAsJsonObject();
        // getOnlyElement throws when the object has zero members or more than one, so exactly one
        // key is required.
        Map.Entry<String, JsonElement> entry = Iterators.getOnlyElement(element.entrySet().iterator());
        // getAsString also accepts a number, so {"id": 42} reads back as the string "42", matching
        // what serialize wrote.
        String id = entry.getValue().getAsJsonObject().get("id").getAsString();
        DeletedEntry deletedEntry = new DeletedEntry(entry.getKey(), id);
        JsonElement errors = entry.getValue().getAsJsonObject().get("errors");
        if (errors != null) {
            // The errors value may be any JSON shape, and its compact toString form is kept
            // verbatim.
            deletedEntry.hasErrors = true;
            deletedEntry.errors = errors.toString();
        }
        return deletedEntry;
    }
}

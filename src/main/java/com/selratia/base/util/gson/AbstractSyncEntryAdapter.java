/*
 * Serializes a sync entry as a one-member JSON object. The member name is the entry's key and the
 * value is its entity serialized through the Gson context, so key "note" gives {"note": {...}}.
 */
package com.selratia.base.util.gson;

import app.sync.changes.AbstractSyncEntry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class AbstractSyncEntryAdapter implements JsonSerializer<AbstractSyncEntry> {
    public AbstractSyncEntryAdapter() {}

    @Override
    public final JsonElement serialize(AbstractSyncEntry entry, Type type, JsonSerializationContext context) {
        final var ret = new JsonObject();
        ret.add(entry.key, context.serialize(entry.entity));
        return ret;
    }
}

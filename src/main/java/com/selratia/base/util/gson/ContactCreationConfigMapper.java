/*
 * Write handler for GatheringContext that adds a "timestamp" property, taken from the context's
 * config, to the JSON Gson already produced; getAsJsonObject throws IllegalStateException if that
 * element is not an object.
 */
package com.selratia.base.util.gson;

import com.selratia.base.gathering.GatheringContext;
import com.google.gson.JsonElement;

import java.io.IOException;

public final class ContactCreationConfigMapper implements SmartTypeAdapterFactory.WriteHandler {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement element, Object o) throws IOException {
        GatheringContext gatheringContext = (GatheringContext) o;
        element.getAsJsonObject().addProperty("timestamp", gatheringContext.config.getTimestamp());
    }
}

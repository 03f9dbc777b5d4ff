/*
 * Writes a CentersRequest as {"data":{"identifier":id,"filter":...},"meta":{"type":value}}. The
 * filter is encoded by SmartFilterCodec's Gson, with Operation as the declared type.
 */
package com.selratia.base.ui.hybridcenters.api;

import com.selratia.base.telderen.Operation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import filters2.SmartFilterCodec;

import app.hybrid2.CentersRequest;

import java.lang.reflect.Type;

public final class RequestSerializer implements JsonSerializer {

  @Override
  public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
    // Only CentersRequest is accepted; other types throw ClassCastException.
    CentersRequest src = (CentersRequest) obj;

        JsonObject jsonObject = new JsonObject();
        {
            JsonObject data = new JsonObject();
            data.addProperty("identifier", src.identifier.id);
            // The filter tree is built outside the supplied context, with Operation as the type
            // that drives SmartFilterCodec's encoding.
            data.add("filter", SmartFilterCodec.gson.toJsonTree(src.filters, Operation.class));
            jsonObject.add("data", data);
        }
        {
            JsonObject meta = new JsonObject();
            // The meta.type value is the request type's string value, the same key the response
            // deserializer uses to choose a decode class.
            meta.addProperty("type", src.requestType.getValue());

            jsonObject.add("meta", meta);
        }
        return jsonObject;
    }
}

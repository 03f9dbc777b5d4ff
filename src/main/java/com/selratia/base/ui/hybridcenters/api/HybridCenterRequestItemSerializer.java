/*
 * Turns a HybridCenterRequestItem into JSON of the form
 * {"data":{"identifier":id,"filter":...},"meta":{"type":value}}. The filter tree comes from
 * SmartFilterCodec's own Gson, not from the context Gson passes in.
 */
package com.selratia.base.ui.hybridcenters.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import filters2.SmartFilterCodec;

import app.hybrid2.HybridCenterRequestItem;

import app.hybrid.HybridOperation;

import java.lang.reflect.Type;

public final class HybridCenterRequestItemSerializer implements JsonSerializer {

  @Override
  public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
    // Any other type passed here fails with ClassCastException.
    HybridCenterRequestItem src = (HybridCenterRequestItem) obj;

        JsonObject jsonObject = new JsonObject();
        {
            JsonObject data = new JsonObject();
            data.addProperty("identifier", src.identifier.id);
            // Serializing with HybridOperation as the declared type makes SmartFilterCodec's Gson
            // pick its handling for that type, not for the runtime filter class.
            data.add("filter", SmartFilterCodec.gson.toJsonTree(src.filters, HybridOperation.class));
            jsonObject.add("data", data);
        }
        {
            JsonObject meta = new JsonObject();
            // The request type is written as its string value, which the response side matches
            // against ResponseType values.
            meta.addProperty("type", src.requestType.getValue());
            jsonObject.add("meta", meta);
        }
        return jsonObject;
    }
}

package com.selratia.base.voice.call_overlay.model.remote;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.calloverlay2.GsmCallOverlayResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Builds a GsmCallOverlayResponse from the top-level "items" array, reading each item's "data"
 * object as one CallOverlayInfo: a lead or a contact, by its "resource_type".
 */
public final class GsmCallOverlayResponseDeserializer implements JsonDeserializer<GsmCallOverlayResponse> {

    @Override
    public final GsmCallOverlayResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject response = json.getAsJsonObject();
        ArrayList<CallOverlayInfo> items = new ArrayList<>();
        for (JsonElement item : response.getAsJsonArray("items")) {
            JsonObject data = item.getAsJsonObject().getAsJsonObject("data");
            // The resource type says whether the number belongs to a lead or a contact.
            Class<? extends CallOverlayInfo> kind = "Lead".equals(data.get("resource_type").getAsString())
                    ? CallOverlayInfo.Lead.class : CallOverlayInfo.Contact.class;
            items.add((CallOverlayInfo) context.deserialize(data, kind));
        }
        return new GsmCallOverlayResponse(items);
    }
}

/*
 * Turns a ticket creation audit JSON object into a TicketCreationAuditEvent. The event holds the
 * field name and its initial value as a list of strings, and the value may arrive as one primitive
 * or as an array.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.zendesk.api2.model.audits.types.TicketCreationAuditEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TicketCreateAuditEventDeserializer implements JsonDeserializer<TicketCreationAuditEvent> {

    private static final String API_KEY_VALUE = "value";
    private static final String API_KEY_FIELD_NAME = "field_name";

    @Override
    public TicketCreationAuditEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // field_name is required here; only value may be absent.
        String fieldName = jsonObject.get(API_KEY_FIELD_NAME).getAsString();

        List<String> values = new ArrayList<>();

        JsonElement valueJson = jsonObject.get(API_KEY_VALUE);
        // Array input keeps only its primitive elements as strings. For example, [1, null, "x"]
        // gives ["1", "x"], because JsonNull is not a JsonPrimitive.
        if (!(valueJson instanceof JsonNull) && valueJson instanceof JsonArray) {
            JsonElement group = jsonObject.get(API_KEY_VALUE);
            for (JsonElement element : group.getAsJsonArray()) {
                if (element instanceof JsonPrimitive) {
                    values.add(element.getAsString());
                }
            }
        } else if (!(valueJson instanceof JsonNull) && valueJson instanceof JsonPrimitive) {
            // A lone primitive becomes a one-element list. An absent, null or object value leaves
            // the list empty.
            values.add(valueJson.getAsString());
        }

        return new TicketCreationAuditEvent(fieldName, values);
    }

}

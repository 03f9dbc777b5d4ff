/*
 * Turns a ticket change audit JSON object into a TicketChangeAuditEvent. The event holds the field
 * name, the previous value as a string, and the new value as a list of strings. The new value may
 * arrive as one primitive or as an array.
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
import com.zendesk.api2.model.audits.types.TicketChangeAuditEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TicketChangeAuditEventDeserializer implements JsonDeserializer<TicketChangeAuditEvent> {

    private static final String API_KEY_PREVIOUS_VALUE = "previous_value";
    private static final String API_KEY_VALUE = "value";
    private static final String API_KEY_FIELD_NAME = "field_name";

    @Override
    public TicketChangeAuditEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement valueJson = jsonObject.get(API_KEY_VALUE);
        JsonElement previousValueJson = jsonObject.get(API_KEY_PREVIOUS_VALUE);
        // field_name must be present. A missing key makes get return null, and this call then
        // fails.
        String fieldName = jsonObject.get(API_KEY_FIELD_NAME).getAsString();

        String previousValue = null;
        // previousValue stays null when previous_value is absent, JSON null, an object or an
        // array. Numbers and booleans become their string form.
        if (!(previousValueJson instanceof JsonNull) && previousValueJson instanceof JsonPrimitive) {
            previousValue = previousValueJson.getAsString();
        }

        List<String> values = new ArrayList<>();
        // Only primitive array elements are kept, so ["a", 5, {}] yields ["a", "5"]. An absent,
        // null or object value yields an empty list.
        if (!(valueJson instanceof JsonNull) && valueJson instanceof JsonArray) {
            JsonElement group = jsonObject.get(API_KEY_VALUE);

            for (JsonElement element : group.getAsJsonArray()) {
                if (element instanceof JsonPrimitive) {
                    values.add(element.getAsString());
                }
            }
        } else if (!(valueJson instanceof JsonNull) && valueJson instanceof JsonPrimitive) {
            values.add(valueJson.getAsString());
        }

        return new TicketChangeAuditEvent(fieldName, previousValue, values);
    }

}

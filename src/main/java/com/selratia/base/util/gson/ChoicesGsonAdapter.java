/*
 * Keeps CustomFieldDefinition.choices as raw JSON text. On read, a JSON array under "choices" is
 * stored as its string form. On write, that string is parsed back and embedded as real JSON, so
 * the array round-trips unchanged.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.CustomFieldDefinition;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

public final class ChoicesGsonAdapter implements SmartTypeAdapterFactory.ReadHandler<CustomFieldDefinition>, SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) throws IOException {
        CustomFieldDefinition customFieldDefinition = (CustomFieldDefinition) specialOne;
        if (customFieldDefinition.choices != null) {
            // choices must hold valid JSON here, since parseString throws on malformed text.
            json.getAsJsonObject().add("choices", JsonParser.parseString(customFieldDefinition.choices));
        }
    }

    @Override
    public final void read(JsonElement element, CustomFieldDefinition specialOne) {
        CustomFieldDefinition field = specialOne;
        JsonObject jsonObject = element.getAsJsonObject();
        JsonElement value = jsonObject.get("choices");
        // An absent or non-array "choices" leaves the field as it was.
        if (value != null && (value instanceof JsonArray)) {
            field.choices = value.toString();
        }
    }
}

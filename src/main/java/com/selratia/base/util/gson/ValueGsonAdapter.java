/*
 * Stores a custom field value as a string while letting arrays travel as real JSON. read keeps
 * arrays and objects as their JSON text and primitives as plain strings. write embeds the text as
 * an array only if it parses to one, and otherwise sends it as a string.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.BaseCustomFieldValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public final class ValueGsonAdapter implements SmartTypeAdapterFactory.ReadHandler<BaseCustomFieldValue>, SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) throws IOException {
        BaseCustomFieldValue customFieldValue = (BaseCustomFieldValue) specialOne;
        JsonObject jsonObject = json.getAsJsonObject();
        String str = customFieldValue.value;
        boolean isArray = false;
        if (str != null) {
            try {
                // Text that fails to parse, or parses to something other than an array, is sent as
                // a string; e.g. "[1,2]" becomes an array, while "{\"a\":1}" goes out as a quoted
                // string.
                isArray = JsonParser.parseString(str) instanceof JsonArray;
            } catch (JsonSyntaxException ignored) {
            }
        }
        if (isArray) {
            jsonObject.add("value", JsonParser.parseString(customFieldValue.value));
        } else {
            jsonObject.addProperty("value", customFieldValue.value);
        }
    }

    @Override
    public final void read(JsonElement element, BaseCustomFieldValue specialOne) {
        BaseCustomFieldValue customFieldValue = specialOne;
        // The value key must be present, since getClass throws on a missing one; a JSON null
        // leaves the current value unchanged.
        JsonElement jsonElement = element.getAsJsonObject().get("value");
        jsonElement.getClass();
        if (jsonElement instanceof JsonArray) {
            customFieldValue.value = jsonElement.getAsJsonArray().toString();
        } else if (jsonElement instanceof JsonObject) {
            customFieldValue.value = jsonElement.toString();
        } else if (!(jsonElement instanceof JsonNull)) {
            customFieldValue.value = jsonElement.getAsString();
        }
    }
}

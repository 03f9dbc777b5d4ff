/*
 * Reads a macro action object into MacroAction, turning its "value" into a list of strings
 * whatever JSON shape it arrives in.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.zendesk.api2.model.macros.MacroAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MacroActionDeserializer implements JsonDeserializer<MacroAction> {

    private static final String MACRO_ACTION_FIELD = "field";
    private static final String MACRO_ACTION_VALUE = "value";

    @Override
    public MacroAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        MacroAction action = null;

        // Anything other than a JSON object, including null, gives a null action.
        if (json != null && json instanceof JsonObject) {
            final JsonObject obj = json.getAsJsonObject();

            String field = null;
            final JsonElement fieldobj = obj.get(MACRO_ACTION_FIELD);
            // A missing or null "field" leaves field null.
            if (fieldobj != null && !fieldobj.isJsonNull()) {
                field = fieldobj.getAsString();
            }

            // A missing or null "value" stays null rather than becoming an empty list.
            List<String> value = null;
            final JsonElement valueobj = obj.get(MACRO_ACTION_VALUE);
            if (valueobj != null && !valueobj.isJsonNull()) {
                // A single primitive becomes a one-element list, e.g. 5 gives ["5"] and true gives
                // ["true"].
                if (valueobj instanceof JsonPrimitive) {
                    value = new ArrayList<>(1);
                    value.add(valueobj.getAsString());
                } else if (valueobj instanceof JsonArray) {
                    final JsonArray valuejson = valueobj.getAsJsonArray();
                    value = new ArrayList<>(valuejson.size());
                    for (JsonElement valueitem : valuejson) {
                        // Only primitive items are kept, so [1, null, {"a":2}, "x"] gives ["1",
                        // "x"].
                        if (valueitem != null && valueitem instanceof JsonPrimitive) {
                            value.add(valueitem.getAsString());
                        }
                    }
                } else {
                    value = new ArrayList<>(1);
                    // An object is kept as its JSON text, e.g. {"a":1} gives a one-element list
                    // holding "{\"a\":1}".
                    value.add(valueobj.toString());
                }
            }

            action = new MacroAction(field, value);
        }

        return action;
    }

}

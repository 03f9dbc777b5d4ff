/*
 * Translates CustomField to and from its JSON field layout. The type travels as field_type. For
 * list and multi_select_list fields, the settings string is carried as a parsed JSON array under
 * list_options; every other type sends settings as a plain string. write also stamps owner_type
 * "Account" and the current account id as owner_id. read reverses the type and settings mapping.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.CustomField;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

public final class CustomFieldGsonAdapter implements SmartTypeAdapterFactory.ReadHandler<CustomField>, SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) throws IOException {
        CustomField customField = (CustomField) specialOne;
        JsonObject jsonObject = json.getAsJsonObject();
        Long position = customField.position;
        if (position != null) {
            jsonObject.addProperty("position", position);
        }
        jsonObject.addProperty("field_type", customField.type);
        // Only the two list types get structured JSON, and for them settings must be valid JSON
        // text or parseString throws.
        if (!"list".equals(customField.type) && !"multi_select_list".equals(customField.type)) {
            jsonObject.addProperty("settings", customField.settings);
        } else {
            jsonObject.add("list_options", JsonParser.parseString(customField.settings));
        }
        jsonObject.addProperty("owner_type", "Account");
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        jsonObject.addProperty("owner_id", SessionPreferences.getCurrentAccountId());
    }

    @Override
    public final void read(JsonElement element, CustomField specialOne) {
        CustomField customField = specialOne;
        // The position key must be present, because get returns null for a missing key and
        // getClass then throws; an explicit JSON null leaves position unchanged.
        JsonElement positionElement = element.getAsJsonObject().get("position");
        positionElement.getClass();
        if (!(positionElement instanceof JsonNull)) {
            customField.position = Long.valueOf(positionElement.getAsLong());
        }
        String fieldType = element.getAsJsonObject().get("field_type").getAsString();
        customField.type = fieldType;
        if ("list".equals(fieldType) || "multi_select_list".equals(customField.type)) {
            // list_options must be a JSON array here; its text becomes settings, which is the form
            // write parses back into list_options.
            customField.settings = element.getAsJsonObject().get("list_options").getAsJsonArray().toString();
        } else {
            JsonElement settingsElement = element.getAsJsonObject().get("settings");
            settingsElement.getClass();
            if (!(settingsElement instanceof JsonNull)) {
                customField.settings = settingsElement.getAsString();
            }
        }
    }
}

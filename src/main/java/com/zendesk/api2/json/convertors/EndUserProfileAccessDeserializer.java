/*
 * Reads Configuration.EndUserProfileAccess from a JSON string by handing the raw text to
 * EndUserProfileAccess.fromCode.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.user.Configuration;

import java.lang.reflect.Type;

public class EndUserProfileAccessDeserializer implements JsonDeserializer<Configuration.EndUserProfileAccess> {

    @Override
    public Configuration.EndUserProfileAccess deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON object or array makes getAsString throw before fromCode is reached.
        return Configuration.EndUserProfileAccess.fromCode(json.getAsString());
    }

}

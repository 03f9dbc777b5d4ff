/*
 * Turns a validation-rule JSON object into a ResourceSchema. It maps entity_criteria.entity_type
 * to an entity name, keeps entity_criteria.fields_criteria and validation_rules as raw JSON text,
 * and copies id into serverId. An unknown entity type or a missing or mistyped member ends
 * deserialization with an exception rather than a partial schema.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.ResourceSchema;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationRulesConfigurationDeserializer implements JsonDeserializer {
    public static final ValidationRulesConfigurationDeserializer INSTANCE = new ValidationRulesConfigurationDeserializer();

    private ValidationRulesConfigurationDeserializer() {
    }

    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject root = json.getAsJsonObject();
        // A missing entity_criteria makes get return null and throws NullPointerException; a value
        // that is not an object throws IllegalStateException from getAsJsonObject.
        JsonObject entityCriteria = root.get("entity_criteria").getAsJsonObject();
        INSTANCE.getClass();
        String entityType = entityCriteria.get("entity_type").getAsString();
        // This initial value is overwritten on every path that does not throw, so it never reaches
        // the schema on its own.
        String entityName = "Deal";
        if (entityType != null) {
            // String switch done as hash code plus equals, so matching is exact and
            // case-sensitive. For example, "lead" gives "Lead", while "Lead" or "deals" end in
            // IllegalArgumentException naming the value.
            switch (entityType.hashCode()) {
                case 3079276:
                    if (entityType.equals("deal")) {
                        entityName = "Deal";
                        break;
                    }
                    throw new IllegalArgumentException(Builders.concat("Unsupported entity type ", entityType));
                case 3317596:
                    if (entityType.equals("lead")) {
                        entityName = "Lead";
                        break;
                    }
                    throw new IllegalArgumentException(Builders.concat("Unsupported entity type ", entityType));
                case 951526432:
                    if (entityType.equals("contact")) {
                        entityName = "Contact";
                        break;
                    }
                    throw new IllegalArgumentException(Builders.concat("Unsupported entity type ", entityType));
                default:
                    throw new IllegalArgumentException(Builders.concat("Unsupported entity type ", entityType));
            }
        } else {
            throw new IllegalArgumentException(Builders.concat("Unsupported entity type ", entityType));
        }
        // toString yields the compact JSON text of any value, so fields_criteria may be an object,
        // array or primitive; for example, {"a":1} is stored as the text {"a":1}.
        String fieldsCriteria = entityCriteria.get("fields_criteria").toString();
        Intrinsics.checkNotNullExpressionValue(fieldsCriteria, "toString(...)");
        // validation_rules must be an array: getAsJsonArray throws IllegalStateException for any
        // other value before anything is turned into text.
        String validationRules = root.get("validation_rules").getAsJsonArray().toString();
        Intrinsics.checkNotNullExpressionValue(validationRules, "toString(...)");
        BaseModel resourceSchema = new ResourceSchema(entityName, fieldsCriteria, validationRules);
        // serverId is set after construction; getAsLong throws NumberFormatException for a string
        // id that is not numeric.
        resourceSchema.serverId = root.get("id").getAsLong();
        return resourceSchema;
    }
}

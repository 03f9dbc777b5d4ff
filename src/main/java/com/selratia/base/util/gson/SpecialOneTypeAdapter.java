/*
 * Converts CustomFieldValue2 between one stored address string and separate JSON address keys. On
 * write, a non-empty value that AddressFormatter can parse is spread into street, region, city,
 * zip and country, and value is removed; on read, an address-typed field has those keys joined
 * back into value through serializeAddress. Reading also renames a "SalesAccount" resource type to
 * "Contact".
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.maps.PostalAddress;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.customfields.AddressFormatter;
import app.customfields.CustomFieldType;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialOneTypeAdapter implements SmartTypeAdapterFactory.ReadHandler<CustomFieldValue2>, SmartTypeAdapterFactory.WriteHandler {
    /**
     * An absent key and an explicit JSON null both give null; any other element must be readable
     * as a string, so an object or array throws.
     */
    public static String stringOrNull(JsonElement element) {
        if (element == null || (element instanceof JsonNull)) {
            return null;
        }
        return element.getAsString();
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object obj) {
        CustomFieldValue2 specialOne = (CustomFieldValue2) obj;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(specialOne, "specialOne");
        String str = specialOne.value;
        // Null or empty values are written as they are, with no address keys added.
        if (str == null || str.length() == 0) {
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        try {
            // parseAddress runs before any key is added, so a parse failure reaches the catch with
            // the object still unchanged.
            PostalAddress address = AddressFormatter.parseAddress(specialOne.value);
            jsonObject.addProperty("street", address.getStreet());
            jsonObject.addProperty("region", address.getRegion());
            jsonObject.addProperty("city", address.getCity());
            jsonObject.addProperty("zip", address.getPostcode());
            jsonObject.addProperty("country", address.getCountry());
            jsonObject.remove("value");
        } catch (Throwable th) {
            // A value that is not a parsable address is written unchanged.
        }
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, CustomFieldValue2 obj) {
        CustomFieldValue2 specialOne = obj;
        Intrinsics.checkNotNullParameter(specialOne, "specialOne");
        Intrinsics.checkNotNullParameter(element, "element");
        String str = specialOne.resourceType;
        specialOne.resourceType = "SalesAccount".equals(str) ? "Contact" : str;
        JsonElement fieldType = element.getAsJsonObject().get("field_type");
        // The address branch runs only when field_type is present and equals the ADDRESS label; a
        // missing field_type compares as null and skips it.
        if (Intrinsics.areEqual(fieldType != null ? fieldType.getAsString() : null, CustomFieldType.ADDRESS.getLabel())) {
            JsonObject jsonObject = element.getAsJsonObject();
            String street = stringOrNull(jsonObject.get("street"));
            String region = stringOrNull(jsonObject.get("region"));
            String city = stringOrNull(jsonObject.get("city"));
            String zip = stringOrNull(jsonObject.get("zip"));
            String country = stringOrNull(jsonObject.get("country"));
            // Missing or null keys become null parts of the PostalAddress; the constructor takes
            // street, city, region, zip, country, which differs from the order the keys are read.
            String serializeAddress = AddressFormatter.serializeAddress(new PostalAddress(street, city, region, zip, country));
            specialOne.value = serializeAddress;
        }
    }
}

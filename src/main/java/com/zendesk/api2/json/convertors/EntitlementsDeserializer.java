/*
 * Builds Entitlements from a JSON object whose "entitlements" member maps product codes to role
 * codes. Each pair is kept only when the product code resolves through Product and the role is
 * non-null and resolves through UserRole. Every other pair is skipped without error. A
 * LinkedHashMap keeps the kept pairs in the order they appear in the JSON.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zendesk.api2.model.user.Entitlements;
import com.zendesk.api2.model.user.Product;
import com.zendesk.api2.model.user.UserRole;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("DeprecatedIsStillUsed")
public final class EntitlementsDeserializer implements JsonDeserializer<Entitlements> {

    @Deprecated
    public static final String ENTITLEMENTS_KEY = "entitlements";

    @Override
    public Entitlements deserialize(JsonElement json,
                                    Type typeOfT,
                                    JsonDeserializationContext context) {
        // Expects the wrapper object, not the inner map; if the "entitlements" member is missing,
        // get returns null and this throws NullPointerException.
        JsonObject entitlementsObject = json.getAsJsonObject()
                .get(ENTITLEMENTS_KEY)
                .getAsJsonObject();

        Map<Product, UserRole> productRoles = new LinkedHashMap<>();

        for (Map.Entry<String, JsonElement> entry : entitlementsObject.entrySet()) {
            String productCode = entry.getKey();
            JsonElement role = entry.getValue();

            Product product = Product.Companion.findByCode(productCode);

            if (product != null) {
                JsonElement storedRoleElement = role;

                // A JSON null role is turned into Java null, so that product is skipped instead of
                // failing in getAsString.
                if (storedRoleElement instanceof JsonNull) {
                    storedRoleElement = null;
                }

                if (storedRoleElement != null) {
                    String roleCode = storedRoleElement.getAsString();
                    UserRole userRole = UserRole.Companion.findByCode(roleCode);

                    if (userRole != null) {
                        // If two product codes resolve to the same Product, the later pair in the
                        // JSON replaces the earlier one.
                        productRoles.put(product, userRole);
                    }
                }
            }
        }

        return new Entitlements(productRoles);
    }
}

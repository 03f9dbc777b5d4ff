/*
 * Rewrites an entity's serialized JSON while it has no server id yet, so the request identifies
 * the record by its client-side id instead. Both AttributeFilterConfig and FieldValue call
 * writeExternalId from their own write handlers.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.AbstractEntity;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalIdSpecialCaseHandler<T extends AbstractEntity> implements SmartTypeAdapterFactory.WriteHandler {
    public static void writeExternalId(JsonElement json, AbstractEntity specialOne) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(specialOne, "specialOne");
        // a negative id is replaced by the client-side id
        if (specialOne.getId() < 0) {
            json.getAsJsonObject().remove("id");
            json.getAsJsonObject().addProperty("external_client_id", specialOne.getLocalId());
        }
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object specialOne) {
        writeExternalId(json, (AbstractEntity) specialOne);
    }
}

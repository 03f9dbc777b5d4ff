/*
 * Smart-factory handler for AppointmentResource that works in both directions. Writing passes the
 * produced JSON to ExternalIdSpecialCaseHandler.writeExternalId, and reading rewrites the resource
 * type after Gson has filled the object.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.AppointmentResource;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class AttributeFilterConfig implements SmartTypeAdapterFactory.ReadHandler<AppointmentResource>, SmartTypeAdapterFactory.WriteHandler {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object o) {
        // The cast throws ClassCastException if this handler is ever called with anything but an
        // AppointmentResource.
        AppointmentResource specialOne = (AppointmentResource) o;
        Intrinsics.checkNotNull(json);
        Intrinsics.checkNotNull(specialOne);
        ExternalIdSpecialCaseHandler.writeExternalId(json, specialOne);
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, AppointmentResource specialOne) {
        Intrinsics.checkNotNullParameter(specialOne, "specialOne");
        Intrinsics.checkNotNullParameter(element, "element");
        // Only the exact string "SalesAccount" changes; null or any other value is set back
        // unchanged, and the JSON element is not consulted.
        String resourceType = specialOne.getResourceType();
        // SalesAccount is read as Contact
        specialOne.setResourceType("SalesAccount".equals(resourceType) ? "Contact" : resourceType);
    }
}

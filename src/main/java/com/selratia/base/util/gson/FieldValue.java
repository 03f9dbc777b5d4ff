/*
 * Smart-factory handler for AppointmentInvitee. On write, a negative id is swapped for
 * external_client_id via ExternalIdSpecialCaseHandler; on read, the invitable type is rewritten
 * after Gson has filled the object.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.AppointmentInvitee;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class FieldValue implements SmartTypeAdapterFactory.ReadHandler<AppointmentInvitee>, SmartTypeAdapterFactory.WriteHandler {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object o) {
        AppointmentInvitee specialOne = (AppointmentInvitee) o;
        Intrinsics.checkNotNull(json);
        Intrinsics.checkNotNull(specialOne);
        ExternalIdSpecialCaseHandler.writeExternalId(json, specialOne);
    }

    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, AppointmentInvitee specialOne) {
        Intrinsics.checkNotNullParameter(specialOne, "specialOne");
        Intrinsics.checkNotNullParameter(element, "element");
        // Despite the variable name, this holds the invitable type. Only the exact string
        // "SalesAccount" is replaced, so null and every other value pass through as they were
        // read.
        String resourceType = specialOne.getInvitableType();
        // SalesAccount is read as Contact
        specialOne.setInvitableType("SalesAccount".equals(resourceType) ? "Contact" : resourceType);
    }
}

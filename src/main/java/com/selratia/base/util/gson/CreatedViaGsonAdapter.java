/*
 * Write handler for Appointment that drops the created_via key from the outgoing JSON whenever
 * createdVia is null; a set value is left exactly as already written.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Appointment;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

public final class CreatedViaGsonAdapter implements SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) {
        Appointment appointment = (Appointment) specialOne;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(appointment, "specialOne");
        if (appointment.createdVia == null) {
            json.getAsJsonObject().remove("created_via");
        }
    }
}

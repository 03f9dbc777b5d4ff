/*
 * Write handler for Booking. For a negative id it removes id from the JSON and sends the local id
 * as external_client_id instead; zero and positive ids pass through untouched.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Booking;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;

public final class ExternalClientIdAdapter implements SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) {
        Booking booking = (Booking) specialOne;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(booking, "specialOne");
        if (booking.getId() < 0) {
            json.getAsJsonObject().remove("id");
            json.getAsJsonObject().addProperty("external_client_id", booking.getLocalId());
        }
    }
}

/*
 * After a BookingFulfillment is read, its server id is copied onto every consumption as the
 * external order id, so each consumption refers back to the order it was read with.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.ExternalOrderConsumption;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalOrderAdapter implements SmartTypeAdapterFactory.ReadHandler<BookingFulfillment> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, BookingFulfillment obj) {
        BookingFulfillment externalOrder = obj;
        Intrinsics.checkNotNullParameter(externalOrder, "externalOrder");
        Intrinsics.checkNotNullParameter(element, "element");
        for (ExternalOrderConsumption externalOrderConsumption : externalOrder.getConsumptions()) {
            Number number = externalOrder.serverId;
            // The check runs once per consumption; with no consumptions serverId is never checked,
            // and longValue drops any fractional part of the id.
            Intrinsics.checkNotNullExpressionValue(number, "id");
            externalOrderConsumption.setExternalOrderId(number.longValue());
        }
    }
}

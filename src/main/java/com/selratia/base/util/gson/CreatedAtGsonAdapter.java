/*
 * Maps PhoneCall between its createdAt date and its TimestampValue. read derives timestamp from
 * createdAt and rewrites a "SalesAccount" callable type to "Contact". write prints that timestamp
 * back out as created_at.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.PhoneCall;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import time.values.TimestampValue;

import java.io.IOException;

public final class CreatedAtGsonAdapter implements SmartTypeAdapterFactory.ReadHandler<PhoneCall>, SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) throws IOException {
        PhoneCall phoneCall = (PhoneCall) specialOne;
        JsonObject jsonObject = json.getAsJsonObject();
        TimestampValue timestamp = phoneCall.timestamp;
        // timestamp must be set before writing, because its field is read without a check; read
        // always sets it.
        jsonObject.addProperty("created_at", TimestampValue.DATE_PRINTER.print(timestamp.timestamp));
    }

    @Override
    public final void read(JsonElement element, PhoneCall specialOne) {
        PhoneCall phoneCall = specialOne;
        phoneCall.getClass();
        String callableType = phoneCall.callableType;
        phoneCall.callableType = TypeNameNormalizer.SA_TYPE.equals(callableType) ? "Contact" : callableType;
        // A missing createdAt becomes a timestamp of 0 millis rather than null.
        long millis = 0;
        if (phoneCall.getCreatedAt() != null) {
            millis = phoneCall.getCreatedAt().getMillis();
        }
        phoneCall.timestamp = new TimestampValue(millis);
    }
}

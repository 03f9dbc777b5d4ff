/*
 * Write handler for PushClient that adds the current sync trigger UUID as session_uuid and a fixed
 * client_type of "android-fcm" to the outgoing JSON; both values come from application state.
 */
package com.selratia.base.util.gson;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.PushClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public final class SessionMetadataGsonAdapter implements SmartTypeAdapterFactory.WriteHandler {
    @Override
    public final void write(JsonElement json, Object specialOne) throws IOException {
        PushClient pushClient = (PushClient) specialOne;
        JsonObject jsonObject = json.getAsJsonObject();
        jsonObject.addProperty("session_uuid", BaseApplication.instance.appComponent.syncTriggerHolder().getTriggerUuid());
        jsonObject.addProperty("client_type", "android-fcm");
    }
}

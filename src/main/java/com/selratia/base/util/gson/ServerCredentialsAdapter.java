/*
 * When an email profile setup request is written, the server key is removed if no server is set;
 * otherwise the request's email is written as the username of both the imap and smtp entries.
 */
package com.selratia.base.util.gson;

import com.selratia.base.emails.setup.EmailProfileSetupApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class ServerCredentialsAdapter implements SmartTypeAdapterFactory.WriteHandler {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.WriteHandler
    public final void write(JsonElement json, Object obj) {
        EmailProfileSetupApi.SetupRequest specialOne = (EmailProfileSetupApi.SetupRequest) obj;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(specialOne, "specialOne");
        if (specialOne.getServer() == null) {
            json.getAsJsonObject().remove("server");
            return;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject server = jsonObject.getAsJsonObject("server");
        // Both imap and smtp must exist as JSON objects under server, or these calls fail;
        // incoming and outgoing entries receive the same email as username.
        server.getAsJsonObject("imap").addProperty("username", specialOne.getEmail());
        server.getAsJsonObject("smtp").addProperty("username", specialOne.getEmail());
    }
}

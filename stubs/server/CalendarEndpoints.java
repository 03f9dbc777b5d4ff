package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the CRM backend's calendars integrator and OAuth connector (the backend can't be had
 * here): the signed-in user's calendar integrations (apis/calendars-integrator/api/v1/calendars_integrations)
 * from {@link CrmBackend}'s "calendars_integrations" records, and the connector's credentials post
 * (apis/oauth2-connector/api/v1/credentials.json). Trading the code with Google is a sign-in service, a
 * plain stand-in: a code that the GoogleAuthUtil stand-in gave an account becomes a "credentials" record
 * and a calendars integration of that account for the signed-in user (for the mail connector,
 * "google_mailman", an e-mail profile of that account), which the answer holds; any other code is
 * refused with a 400, as a rejected grant.
 */
public final class CalendarEndpoints {
    static final String CODE_PREFIX = "google-code:";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, "/apis/calendars-integrator/api/v1/calendars_integrations", request -> {
            JsonObject session = backend.session(request);
            if (session == null) {
                return StandInServer.Response.json(401, "{}");
            }
            JsonArray integrations = new JsonArray();
            for (JsonObject integration : backend.records("calendars_integrations")) {
                if (integration.get("user_id").equals(session.get("user_id"))) {
                    integrations.add(integration);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("calendars_integrations", integrations);
            return StandInServer.Response.json(200, answer.toString());
        });
        server.route(CrmBackend.HOST, "/apis/oauth2-connector/api/v1/credentials.json", request -> {
            JsonObject session = backend.session(request);
            if (session == null) {
                return StandInServer.Response.json(401, "{}");
            }
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            String code = sent.get("code").getAsString();
            if (!code.startsWith(CODE_PREFIX)) {
                return StandInServer.Response.json(400, "{\"error\": \"invalid_grant\"}");
            }
            String account = code.substring(CODE_PREFIX.length());
            JsonObject credential = new JsonObject();
            credential.addProperty("id", backend.nextId("credentials"));
            credential.addProperty("service_name", sent.get("service_name").getAsString());
            credential.addProperty("account_name", account);
            credential.add("user_id", session.get("user_id"));
            backend.records("credentials").add(credential);
            JsonObject answer = new JsonObject();
            if ("google_mailman".equals(sent.get("service_name").getAsString())) {
                // The mail connector's credential: the signed-in user's e-mail profile of that Gmail account.
                JsonObject user = backend.find("users", session.get("user_id").getAsLong());
                JsonObject emailServer = new JsonObject();
                emailServer.addProperty("email", account);
                emailServer.addProperty("type", "gmail");
                JsonObject profile = new JsonObject();
                profile.addProperty("id", backend.nextId("email_profiles"));
                profile.add("user_id", session.get("user_id"));
                profile.add("account_id", user.get("account_id"));
                profile.addProperty("perform_sync", true);
                profile.add("server", emailServer);
                backend.records("email_profiles").add(profile);
                answer.add("email_profile", profile);
                return StandInServer.Response.json(201, answer.toString());
            }
            JsonObject integration = new JsonObject();
            integration.addProperty("id", backend.nextId("calendars_integrations"));
            integration.addProperty("adapter_name", "google");
            integration.addProperty("status", "active");
            integration.addProperty("account_name", account);
            integration.addProperty("display_name", account);
            integration.add("credential_id", credential.get("id"));
            integration.add("user_id", session.get("user_id"));
            backend.records("calendars_integrations").add(integration);
            answer.add("calendars_integration", integration);
            return StandInServer.Response.json(201, answer.toString());
        });
    }
}

package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Stand-in for the CRM backend's mail endpoints (the backend can't be had here): an e-mail's
 * content (apis/mailman/api/v2/mobile/email_contents/&lt;id&gt;.json) from {@link CrmBackend}'s
 * "email_contents" records, by the content's id; an id that it doesn't hold gets a 404. The e-mail
 * profile setup (a PUT of apis/mailman/api/v3/email_profiles.json with the address, password and
 * servers) keeps what it is sent as the signed-in user's "email_profiles" record and answers with a
 * finished postpone whose response holds that profile; it reaches no mail server.
 */
public final class MailEndpoints {
    static final String CONTENTS_PATH = "/apis/mailman/api/v2/mobile/email_contents/";
    static final String PROFILES_PATH = "/apis/mailman/api/v3/email_profiles.json";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, CONTENTS_PATH, request -> {
            String name = request.path.substring(CONTENTS_PATH.length());
            JsonObject content = backend.find("email_contents", Long.parseLong(name.substring(0, name.indexOf('.'))));
            if (content == null) {
                return StandInServer.Response.json(404, "{}");
            }
            JsonObject answer = new JsonObject();
            answer.add("email_content", content);
            return StandInServer.Response.json(200, answer.toString());
        });
        server.route(CrmBackend.HOST, PROFILES_PATH, request -> {
            JsonObject session = backend.session(request);
            if (session == null || !"PUT".equals(request.method)) {
                return StandInServer.Response.json(session == null ? 401 : 405, "{}");
            }
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject user = backend.find("users", session.get("user_id").getAsLong());
            JsonObject profile = sent.deepCopy();
            profile.remove("password");
            profile.addProperty("id", backend.nextId("email_profiles"));
            profile.addProperty("user_id", user.get("id").getAsLong());
            profile.addProperty("account_id", user.get("account_id").getAsLong());
            profile.addProperty("perform_sync", true);
            JsonObject kept = profile.deepCopy();
            kept.addProperty("password", sent.get("password").getAsString());
            backend.records("email_profiles").add(kept);
            JsonObject response = new JsonObject();
            response.addProperty("success", true);
            response.add("email_profile", profile);
            JsonObject postpone = new JsonObject();
            postpone.addProperty("id", UUID.randomUUID().toString());
            postpone.addProperty("finished", true);
            postpone.addProperty("success", true);
            postpone.addProperty("response", response.toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("postpone", postpone);
            return StandInServer.Response.json(200, answer.toString());
        });
    }
}

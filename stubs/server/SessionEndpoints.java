package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The CRM backend's session endpoints (stand-in, beside CrmBackend): the zendeskSession start on the
 * sign-in host, which trades the toolkit's access token for the backend's token, the signed-in user and
 * its account; startup.json (core: the account's users; cosmic-proxy: the lead statuses and validation
 * rules that the backend holds). Each answer is computed from CrmBackend's records; the sessions
 * handed out are kept as its "sessions" records.
 */
public final class SessionEndpoints {
    private final CrmBackend backend;
    private final SignInStandIn signIn;

    public SessionEndpoints(CrmBackend backend, SignInStandIn signIn) {
        this.backend = backend;
        this.signIn = signIn;
    }

    public SessionEndpoints register(StandInServer server) {
        server.route(signIn.host(), "/api/sell/private/core/zendesk/session/mobile/start", this::start);
        server.route(CrmBackend.HOST, "/apis/core/api/v2/startup.json", this::coreStartup);
        server.route(CrmBackend.HOST, "/apis/cosmic-proxy/api/v1/startup.json", this::mobileStartup);
        return this;
    }

    private static StandInServer.Response unauthorized() {
        return StandInServer.Response.json(401, "{\"error\":\"unauthorized\"}");
    }

    /** The "sessions" record of the backend token that a request carries, or null. */
    private JsonObject session(StandInServer.Request request) {
        return backend.session(request);
    }

    private JsonObject user(String email) {
        for (JsonObject user : backend.records("users")) {
            if (user.get("email").getAsString().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private StandInServer.Response start(StandInServer.Request request) {
        String email = signIn.emailFor(request.header("Authorization"));
        JsonObject user = email == null ? null : user(email);
        if (user == null) {
            return unauthorized();
        }
        JsonObject account = backend.find("accounts", user.get("account_id").getAsLong());
        if (account == null) {
            return StandInServer.Response.json(403, "{\"error\":\"no access\"}");
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("user_id", user.get("id").getAsLong());
        session.addProperty("uuid", UUID.randomUUID().toString());
        backend.records("sessions").add(session);
        JsonObject data = new JsonObject();
        data.addProperty("token", session.get("token").getAsString());
        data.add("user", user);
        data.add("account", account);
        data.addProperty("device_session_uuid", session.get("uuid").getAsString());
        JsonObject body = new JsonObject();
        body.add("data", data);
        return StandInServer.Response.json(200, body.toString());
    }

    private StandInServer.Response coreStartup(StandInServer.Request request) {
        JsonObject session = session(request);
        if (session == null) {
            return unauthorized();
        }
        JsonObject self = backend.find("users", session.get("user_id").getAsLong());
        JsonArray users = new JsonArray();
        for (JsonObject user : backend.records("users")) {
            if (user.get("account_id").equals(self.get("account_id"))) {
                JsonObject entry = new JsonObject();
                entry.add("user", user);
                users.add(entry);
            }
        }
        JsonObject account = backend.find("accounts", self.get("account_id").getAsLong()).deepCopy();
        account.add("users", users);
        JsonObject startup = new JsonObject();
        startup.add("account", account);
        JsonObject body = new JsonObject();
        body.add("startup", startup);
        return StandInServer.Response.json(200, body.toString());
    }

    private StandInServer.Response mobileStartup(StandInServer.Request request) {
        if (session(request) == null) {
            return unauthorized();
        }
        JsonObject body = new JsonObject();
        body.add("leadsStatuses", array("lead_statuses"));
        body.add("validationRulesConfigurations", array("validation_rules"));
        return StandInServer.Response.json(200, body.toString());
    }

    private JsonArray array(String type) {
        JsonArray array = new JsonArray();
        for (JsonObject record : backend.records(type)) {
            array.add(record);
        }
        return array;
    }
}

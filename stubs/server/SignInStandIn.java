package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in toolkit's server at https://<subdomain>.zendesk.com (which can't be had here):
 * the account lookup of the one subdomain that the run gives it, /access/oauth_mobile accepting only the
 * run's e-mail and password (any other pair gets a 401, the toolkit's wrong-credentials path), the user
 * call that the toolkit makes for the signed-in user, and the device logout that revokes a token. The
 * user's id and role come from CrmBackend's "users" record of that e-mail. A user whose record holds a
 * "two_factor_code" gets a 202 (with its id in the User-Id header) for the right password, and its token
 * from /auth/one_time_password for that code (a wrong code gets the 202 again). Sign-up (the subdomain
 * check and the account creation) is served on the same host, where the typed domain sends it.
 */
public final class SignInStandIn {
    public final String subdomain;
    public final String email;
    public final String password;
    private final CrmBackend backend;
    /** The access tokens handed out and not revoked, with the e-mail that each one signs in. */
    private final Map<String, String> tokens = new LinkedHashMap<>();

    public SignInStandIn(CrmBackend backend, String subdomain, String email, String password) {
        this.backend = backend;
        this.subdomain = subdomain;
        this.email = email;
        this.password = password;
    }

    public String host() {
        return subdomain + ".zendesk.com";
    }

    public SignInStandIn register(StandInServer server) {
        server.route(host(), "/api/mobile/account/lookup.json", request -> lookup());
        server.route(host(), "/access/oauth_mobile", this::signIn);
        server.route(host(), "/auth/one_time_password", this::oneTimePassword);
        server.route(host(), "/api/v2/users/", this::user);
        server.route(host(), "/api/v2/accounts/available.json", this::subdomainAvailable);
        server.route(host(), "/mobile_sdk_api/v1/accounts.json", this::signUp);
        server.route(host(), "/api/mobile/devices/logout", request -> {
            tokens.remove(bearer(request.header("Authorization")));
            return StandInServer.Response.json(200, "{}");
        });
        return this;
    }

    /** The e-mail that a live access token signs in, or null. */
    public synchronized String emailFor(String accessToken) {
        return tokens.get(bearer(accessToken));
    }

    private static String bearer(String header) {
        return header == null ? null : header.replaceFirst("^(Bearer|Token) ", "");
    }

    private StandInServer.Response lookup() {
        JsonObject option = new JsonObject();
        option.addProperty("service", "zendesk");
        option.addProperty("url", "https://" + host() + "/access/login");
        JsonArray logins = new JsonArray();
        logins.add(option);
        JsonObject lookup = new JsonObject();
        JsonObject account = backend.records("accounts").isEmpty() ? new JsonObject() : backend.records("accounts").get(0);
        lookup.addProperty("name", account.has("name") ? account.get("name").getAsString() : subdomain);
        lookup.addProperty("subdomain", subdomain);
        lookup.addProperty("url", "https://" + host());
        lookup.add("agent_logins", logins);
        JsonObject body = new JsonObject();
        body.add("lookup", lookup);
        return StandInServer.Response.json(200, body.toString());
    }

    private synchronized StandInServer.Response signIn(StandInServer.Request request) {
        JsonObject credentials = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("user");
        JsonObject user = userOf(credentials.get("email").getAsString());
        // A user signed up here has a password of its own; the run's user has the run's.
        String expected = user == null ? null : user.has("password") ? user.get("password").getAsString()
                : email.equalsIgnoreCase(credentials.get("email").getAsString()) ? password : null;
        if (expected == null || !expected.equals(credentials.get("password").getAsString())) {
            return StandInServer.Response.json(401, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid email or password\"}");
        }
        return user.has("two_factor_code") ? askForCode(user) : authenticated(user);
    }

    /** The answer that asks for the code from the user's authenticator app (again, after a wrong one). */
    private static StandInServer.Response askForCode(JsonObject user) {
        StandInServer.Response secondFactor = StandInServer.Response.json(202, "{\"authentication_channel\":\"app\"}");
        secondFactor.headers.put("User-Id", user.get("id").getAsString());
        return secondFactor;
    }

    private synchronized StandInServer.Response oneTimePassword(StandInServer.Request request) {
        JsonObject user = null;
        for (JsonObject candidate : backend.records("users")) {
            if (candidate.get("id").getAsString().equals(request.header("User-Id"))) {
                user = candidate;
            }
        }
        String code = request.query == null ? null : request.query.replaceFirst("^(.*&)?password=([^&]*).*$", "$2");
        if (user == null || !user.has("two_factor_code")) {
            return StandInServer.Response.json(401, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid user\"}");
        }
        return user.get("two_factor_code").getAsString().equals(code) ? authenticated(user) : askForCode(user);
    }

    private StandInServer.Response authenticated(JsonObject user) {
        String email = user.get("email").getAsString();
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        JsonObject authentication = new JsonObject();
        authentication.addProperty("access_token", token);
        authentication.addProperty("account_id", user.get("account_id").getAsString());
        authentication.addProperty("user_id", user.get("id").getAsString());
        authentication.addProperty("user_role", user.has("admin") && user.get("admin").getAsBoolean() ? "admin" : "agent");
        authentication.addProperty("username", email);
        JsonObject body = new JsonObject();
        body.add("authentication", authentication);
        return StandInServer.Response.json(200, body.toString());
    }

    private synchronized StandInServer.Response user(StandInServer.Request request) {
        String signedIn = emailFor(request.header("Authorization"));
        JsonObject user = signedIn == null ? null : userOf(signedIn);
        String id = request.path.replaceFirst(".*/users/", "").replace(".json", "");
        if (user == null || !(id.equals("me") || id.equals(user.get("id").getAsString()))) {
            return StandInServer.Response.json(401, "{\"error\":\"Couldn't authenticate you\"}");
        }
        JsonObject zendeskUser = new JsonObject();
        zendeskUser.addProperty("id", user.get("id").getAsLong());
        zendeskUser.addProperty("name", user.get("name").getAsString());
        zendeskUser.addProperty("email", signedIn);
        JsonObject identity = new JsonObject();
        identity.addProperty("type", "email");
        identity.addProperty("value", signedIn);
        identity.addProperty("user_id", user.get("id").getAsLong());
        JsonArray identities = new JsonArray();
        identities.add(identity);
        JsonObject related = new JsonObject();
        related.add("user_related", new JsonObject());
        JsonObject body = new JsonObject();
        body.add("user", zendeskUser);
        // the sideloads that the toolkit's call includes: the e-mail identity, no organizations or groups
        body.add("identities", identities);
        body.add("organizations", new JsonArray());
        body.add("groups", new JsonArray());
        body.add("related", related);
        return StandInServer.Response.json(200, body.toString());
    }

    /** A subdomain is free while no account holds it (the run's account holds the run's subdomain). */
    private synchronized StandInServer.Response subdomainAvailable(StandInServer.Request request) {
        String wanted = request.query == null ? "" : request.query.replaceFirst("^(.*&)?subdomain=([^&]*).*$", "$2");
        boolean taken = wanted.equalsIgnoreCase(subdomain);
        for (JsonObject account : backend.records("accounts")) {
            taken |= account.has("subdomain") && account.get("subdomain").getAsString().equalsIgnoreCase(wanted);
        }
        return StandInServer.Response.json(200, "{\"success\":" + !taken + "}");
    }

    /**
     * Sign-up: creates the account and its owner (who then signs in with the e-mail and password sent);
     * an e-mail that a user already has is refused.
     */
    private synchronized StandInServer.Response signUp(StandInServer.Request request) {
        JsonObject payload = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject owner = payload.getAsJsonObject("owner");
        if (userOf(owner.get("email").getAsString()) != null) {
            return StandInServer.Response.json(422, "{\"error\":\"email_taken\"}");
        }
        JsonObject account = payload.getAsJsonObject("account").deepCopy();
        account.addProperty("id", nextId("accounts"));
        backend.records("accounts").add(account);
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        user.add("name", owner.get("name"));
        user.add("email", owner.get("email"));
        user.add("password", owner.get("password"));
        user.add("account_id", account.get("id"));
        user.addProperty("admin", true);
        backend.records("users").add(user);
        return StandInServer.Response.json(201, "{}");
    }

    private long nextId(String type) {
        long id = 0;
        for (JsonObject record : backend.records(type)) {
            id = Math.max(id, record.get("id").getAsLong());
        }
        return id + 1;
    }

    private JsonObject userOf(String userEmail) {
        for (JsonObject user : backend.records("users")) {
            if (user.has("email") && user.get("email").getAsString().equalsIgnoreCase(userEmail)) {
                return user;
            }
        }
        return null;
    }
}

package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the backend's voice token endpoint (the backend can't be had here): a POST of
 * {data: {platform}} to apis/voice/api/v3/twilio/push_notification_token.json answers
 * {data: {value}}, an access token in the JWT form of the voice service, valid for an hour, whose
 * grant names the signed-in user's voice identity user&lt;id&gt; (the one that the app's voice pushes
 * are addressed to, as client:user&lt;id&gt;). It is signed with the stand-in's own key, as no key of
 * the voice service's maker can be had: that service would refuse it. A request without a session
 * gets 401.
 */
public final class VoiceEndpoints {
    static final String TOKEN_PATH = "/apis/voice/api/v3/twilio/push_notification_token.json";
    static final byte[] KEY = "stand-in voice key".getBytes(StandardCharsets.UTF_8);

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, TOKEN_PATH, request -> {
            JsonObject session = backend.session(request);
            if (session == null || !"POST".equals(request.method)) {
                return StandInServer.Response.json(session == null ? 401 : 405, "{}");
            }
            long now = System.currentTimeMillis() / 1000;
            String grants = "{\"identity\": \"user" + session.get("user_id").getAsLong() + "\", \"voice\": {\"incoming\": {\"allow\": true}}}";
            String signed = part("{\"typ\": \"JWT\", \"alg\": \"HS256\", \"cty\": \"twilio-fpa;v=1\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + part(("{\"iat\": " + now + ", \"exp\": " + (now + 3600) + ", \"grants\": " + grants + "}").getBytes(StandardCharsets.UTF_8));
            String token;
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
                token = signed + "." + part(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
            } catch (java.security.GeneralSecurityException e) {
                throw new java.io.IOException(e);
            }
            JsonObject value = new JsonObject();
            value.addProperty("value", token);
            JsonObject body = new JsonObject();
            body.add("data", value);
            return StandInServer.Response.json(200, body.toString());
        });
    }

    private static String part(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}

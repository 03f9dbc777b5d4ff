package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the backend's analytics intake (the backend can't be had here): a POST of
 * {interactions: [...]} to apis/g_service/api/v1/mobile_gather, as the app's data-gathering sync sends
 * its stored analytics events, keeps each interaction with the signed-in user's id among
 * {@link CrmBackend}'s "interactions" records and answers 200 with their count; a request without a
 * session gets 401.
 */
public final class GatherEndpoints {
    static final String GATHER_PATH = "/apis/g_service/api/v1/mobile_gather";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, GATHER_PATH, request -> {
            JsonObject session = backend.session(request);
            if (session == null || !"POST".equals(request.method)) {
                return StandInServer.Response.json(session == null ? 401 : 405, "{}");
            }
            int count = 0;
            for (JsonElement element : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("interactions")) {
                JsonObject interaction = element.getAsJsonObject();
                interaction.addProperty("user_id", session.get("user_id").getAsLong());
                backend.records("interactions").add(interaction);
                count++;
            }
            return StandInServer.Response.json(200, "{\"accepted\": " + count + "}");
        });
    }
}

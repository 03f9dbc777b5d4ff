package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the backend's experiment participation endpoint (the backend can't be had here):
 * a POST of {experiment_uuid, group_name} to apis/cosmic-proxy/api/v1/caliper/experiment_participant
 * stores the signed-in user's participation among {@link CrmBackend}'s "experiment_participants"
 * records and answers 201 with it; a second participation of the user in the same experiment is
 * refused with 422, as the app reads it; a request without a session gets 401.
 */
public final class CaliperEndpoints {
    static final String PARTICIPANT_PATH = "/apis/cosmic-proxy/api/v1/caliper/experiment_participant";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, PARTICIPANT_PATH, request -> {
            JsonObject session = backend.session(request);
            if (session == null || !"POST".equals(request.method)) {
                return StandInServer.Response.json(session == null ? 401 : 405, "{}");
            }
            JsonObject participant = JsonParser.parseString(request.body).getAsJsonObject();
            long userId = session.get("user_id").getAsLong();
            String experiment = participant.get("experiment_uuid").getAsString();
            for (JsonObject held : backend.records("experiment_participants")) {
                if (held.get("user_id").getAsLong() == userId && held.get("experiment_uuid").getAsString().equals(experiment)) {
                    return StandInServer.Response.json(422, "{\"error\": \"participant already exists\"}");
                }
            }
            participant.addProperty("id", backend.nextId("experiment_participants"));
            participant.addProperty("user_id", userId);
            backend.records("experiment_participants").add(participant);
            return StandInServer.Response.json(201, participant.toString());
        });
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Stand-in for the CRM backend's inverse-visibility endpoint (the backend can't be had here):
 * for each query {action, object: {type, owner_id}} of the post, the ids of the users who may
 * take that action on that type's records of that owner, computed from {@link CrmBackend}'s
 * "direct_visibilities" records: a visibility's user may act on the records of the users that
 * its delta-encoded "user_ids" name, with the bits of the "permission_sets" (each a mask and
 * ranges of positions in user_ids, a range being its start shifted 16 bits over its length)
 * whose ranges cover that user's position. A record type takes five bits (read, create, update,
 * delete, transfer) in the order contact, lead, deal, document repository, sales account.
 */
public final class PermissionEndpoints {
    static final List<String> TYPES = List.of("contact", "lead", "deal", "document_repository", "sales_account");
    static final List<String> ACTIONS = List.of("read", "create", "update", "delete", "transfer");

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, "/apis/cosmic-proxy/api/v1/permissions/inverse_visibility.json", request -> {
            JsonArray results = new JsonArray();
            for (JsonElement element : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("queries")) {
                JsonObject query = element.getAsJsonObject();
                JsonObject object = query.getAsJsonObject("object");
                long bit = 1L << (TYPES.indexOf(object.get("type").getAsString()) * 5 + ACTIONS.indexOf(query.get("action").getAsString()));
                long owner = object.get("owner_id").getAsLong();
                JsonArray users = new JsonArray();
                for (JsonObject visibility : backend.records("direct_visibilities")) {
                    if ((mask(visibility, owner) & bit) != 0 && !users.contains(visibility.get("user_id"))) {
                        users.add(visibility.get("user_id"));
                    }
                }
                results.add(users);
            }
            JsonObject data = new JsonObject();
            data.add("results", results);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return StandInServer.Response.json(200, answer.toString());
        });
    }

    /** The permission bits that a visibility gives its user over the owner's records. */
    private static long mask(JsonObject visibility, long owner) {
        long mask = 0;
        long id = 0;
        JsonArray ids = visibility.getAsJsonArray("user_ids");
        for (int position = 0; position < ids.size(); position++) {
            id += ids.get(position).getAsLong();
            if (id != owner) {
                continue;
            }
            for (JsonElement set : visibility.getAsJsonArray("permission_sets")) {
                for (JsonElement range : set.getAsJsonArray().get(1).getAsJsonArray()) {
                    int start = range.getAsInt() >> 16;
                    if (position >= start && position < start + (range.getAsInt() & 0xFFFF)) {
                        mask |= set.getAsJsonArray().get(0).getAsLong();
                    }
                }
            }
        }
        return mask;
    }
}

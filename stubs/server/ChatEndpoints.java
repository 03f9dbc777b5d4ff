package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the CRM backend's chat feeder (the backend can't be had here), answering from
 * {@link CrmBackend}'s "chats" records (id, entity_type, entity_id, visitor_name, agent_names,
 * timestamp, history of {type, name, message, timestamp}): a record's chats preview
 * (feeder/chats_preview.json?entity_type=&amp;entity_id=), one item a chat with its last message, and a
 * chat's transcript (feeder/chat_details.json?chat_id=&amp;entity_type=&amp;entity_id=); a chat that it
 * doesn't hold for that record gets a 404.
 */
public final class ChatEndpoints {
    static final String FEEDER = "/apis/cosmic-proxy/api/v1/feeder/";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, FEEDER + "chats_preview.json", request -> {
            if (backend.session(request) == null) {
                return StandInServer.Response.json(401, "{}");
            }
            JsonArray items = new JsonArray();
            for (JsonObject chat : backend.records("chats")) {
                JsonArray history = chat.getAsJsonArray("history");
                if (!of(chat, request) || history.isEmpty()) {
                    continue;
                }
                JsonObject last = history.get(history.size() - 1).getAsJsonObject();
                JsonObject data = new JsonObject();
                data.add("chat_id", chat.get("id"));
                data.add("visitor_name", chat.get("visitor_name"));
                data.add("agent_names", chat.get("agent_names"));
                data.add("message_name", last.get("name"));
                data.add("message_content", last.get("message"));
                data.add("message_timestamp", last.get("timestamp"));
                JsonObject item = new JsonObject();
                item.add("data", data);
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return StandInServer.Response.json(200, answer.toString());
        });
        server.route(CrmBackend.HOST, FEEDER + "chat_details.json", request -> {
            if (backend.session(request) == null) {
                return StandInServer.Response.json(401, "{}");
            }
            for (JsonObject chat : backend.records("chats")) {
                if (of(chat, request) && chat.get("id").getAsString().equals(request.param("chat_id"))) {
                    JsonObject data = chat.deepCopy();
                    for (String key : new String[]{"id", "entity_type", "entity_id"}) {
                        data.remove(key);
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("data", data);
                    return StandInServer.Response.json(200, answer.toString());
                }
            }
            return StandInServer.Response.json(404, "{}");
        });
    }

    /** Whether the chat belongs to the record that the request names. */
    private static boolean of(JsonObject chat, StandInServer.Request request) {
        JsonElement id = chat.get("entity_id");
        return chat.get("entity_type").getAsString().equals(request.param("entity_type"))
                && id.getAsString().equals(request.param("entity_id"));
    }
}

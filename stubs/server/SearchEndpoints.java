package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the CRM backend's search (the backend can't be had here): the online search
 * (search.json?term=...) lists {@link CrmBackend}'s contacts, leads and deals that have a word
 * beginning with the term, each as its record with the search metadata; the sync on search
 * (apis/sync/api/v1/search/sync.json?searchable_type=...&amp;searchable_id=...) hands over the named
 * record as a sync page that creates it. A record that the backend doesn't hold gets a 404.
 */
public final class SearchEndpoints {
    /** The searched record types, by the search's data type. */
    static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("Contact", "contacts");
        TYPES.put("Lead", "leads");
        TYPES.put("Deal", "deals");
    }

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, "/search.json", request -> search(backend, param(request, "term")))
                .route(CrmBackend.HOST, "/apis/sync/api/v1/search/sync.json", request -> sync(backend, param(request, "searchable_type"), param(request, "searchable_id")));
    }

    private static StandInServer.Response search(CrmBackend backend, String term) {
        JsonArray results = new JsonArray();
        String prefix = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        for (Map.Entry<String, String> type : TYPES.entrySet()) {
            for (JsonObject record : backend.records(type.getValue())) {
                String title = title(record);
                if (prefix.isEmpty() || !(" " + title.toLowerCase(Locale.ROOT)).contains(" " + prefix)) {
                    continue;
                }
                JsonObject metadata = new JsonObject();
                metadata.addProperty("data_type", type.getKey());
                metadata.addProperty("searchable_type", type.getKey());
                metadata.addProperty("searchable_id", record.get("id").getAsLong());
                metadata.addProperty("title", title);
                JsonObject result = new JsonObject();
                result.add("data", record);
                result.add("metadata", metadata);
                results.add(result);
            }
        }
        return StandInServer.Response.json(200, results.toString());
    }

    private static StandInServer.Response sync(CrmBackend backend, String type, String id) {
        JsonObject record = TYPES.containsKey(type) ? backend.find(TYPES.get(type), Long.parseLong(id)) : null;
        if (record == null) {
            return StandInServer.Response.json(404, "{\"error\": \"not found\"}");
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("entity_type", type);
        metadata.addProperty("entity_id", id);
        metadata.addProperty("ack_key", type + "/" + id + "/" + Integer.toHexString(record.toString().hashCode()));
        JsonObject change = new JsonObject();
        change.add("data", record);
        change.add("metadata", metadata);
        JsonObject page = new JsonObject();
        page.add("created", new JsonArray());
        page.add("updated", new JsonArray());
        page.add("deleted", new JsonArray());
        page.getAsJsonArray("created").add(change);
        return StandInServer.Response.json(200, page.toString());
    }

    /** A contact's or deal's name, a lead's first and last name. */
    private static String title(JsonObject record) {
        if (record.has("name") && !record.get("name").isJsonNull()) {
            return record.get("name").getAsString();
        }
        StringBuilder name = new StringBuilder();
        for (String field : new String[]{"first_name", "last_name"}) {
            if (record.has(field) && !record.get(field).isJsonNull()) {
                name.append(name.length() == 0 ? "" : " ").append(record.get(field).getAsString());
            }
        }
        return name.toString();
    }

    private static String param(StandInServer.Request request, String name) {
        if (request.query != null) {
            for (String pair : request.query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CRM backend at https://app.crm-platform.example (which can't be had here): it keeps
 * records in memory, by type ("contacts", "leads", "deals", "tasks", "users", "accounts"...), in the
 * shapes of api/model, first those of a JSON data file (an object of such arrays), then what the app
 * sends. The endpoint classes beside it answer from these records.
 */
public final class CrmBackend {
    public static final String HOST = "app.crm-platform.example";

    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    /** The backend that {@link #start} serves, for the endpoint classes and tests to read. */
    public static CrmBackend running;
    public StandInServer server;

    /**
     * Loads the data file, starts the stand-in server for the backend's host and the sign-in
     * hosts, and registers the backend's endpoints on it.
     */
    public static CrmBackend start(Path dataFile, String... otherHosts) throws Exception {
        CrmBackend backend = load(dataFile);
        String[] hosts = new String[otherHosts.length + 1];
        hosts[0] = HOST;
        System.arraycopy(otherHosts, 0, hosts, 1, otherHosts.length);
        backend.server = StandInServer.start(hosts);
        SyncEndpoints.register(backend.server, backend);
        MailEndpoints.register(backend.server, backend);
        ChatEndpoints.register(backend.server, backend);
        SearchEndpoints.register(backend.server, backend);
        GoalEndpoints.register(backend.server, backend);
        PermissionEndpoints.register(backend.server, backend);
        LeadConversionEndpoints.register(backend.server, backend);
        CaliperEndpoints.register(backend.server, backend);
        GatherEndpoints.register(backend.server, backend);
        GeoEndpoints.register(backend.server, backend);
        UploadEndpoints.register(backend.server, backend);
        HybridCenterEndpoints.register(backend.server, backend);
        CalendarEndpoints.register(backend.server, backend);
        VoiceEndpoints.register(backend.server, backend);
        running = backend;
        return backend;
    }

    public static CrmBackend load(Path dataFile) throws IOException {
        CrmBackend backend = new CrmBackend();
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                JsonArray array = entry.getValue().getAsJsonArray();
                for (JsonElement record : array) {
                    backend.records(entry.getKey()).add(record.getAsJsonObject());
                }
            }
        }
        return backend;
    }

    /** The records of a type, changed in place by the endpoints. */
    public synchronized List<JsonObject> records(String type) {
        return records.computeIfAbsent(type, t -> new ArrayList<>());
    }

    /** The "sessions" record of the backend token that a request carries, or null. */
    public synchronized JsonObject session(StandInServer.Request request) {
        String token = request.header("X-Selratia-Token");
        String authorization = request.header("Authorization");
        if (token == null && authorization != null) {
            token = authorization.replaceFirst("^(Bearer|Token) ", "");
        }
        for (JsonObject session : records("sessions")) {
            if (session.get("token").getAsString().equals(token)) {
                return session;
            }
        }
        return null;
    }

    /** One more than the highest id that the backend holds of a type. */
    public synchronized long nextId(String type) {
        long max = 0;
        for (JsonObject record : records(type)) {
            max = Math.max(max, record.has("id") ? record.get("id").getAsLong() : 0);
        }
        return max + 1;
    }

    /**
     * Fills the fields that the backend computes from the records it holds, which the app's models leave out of
     * what they send (@GsonFieldMarker) and read back from the sync: a task is floating while no task association
     * names it, a deal carries its contact's name, a person the name of the company it belongs to, and a call is
     * actionable while it is missed and not seen.
     */
    public synchronized void fill(String type, JsonObject record) {
        if (type.equals("tasks")) {
            record.addProperty("is_floating", records("task_associations").stream().noneMatch(association -> association.get("task_id").equals(record.get("id"))));
        } else if (type.equals("deals")) {
            record.add("contact_name", nameOf(record.get("entity_id")));
        } else if (type.equals("contacts")) {
            record.add("company_name", nameOf(record.get("contact_id")));
        } else if (type.equals("calls")) {
            record.addProperty("actionable", new JsonPrimitive(true).equals(record.get("missed")) && (!record.has("seen_at") || record.get("seen_at").isJsonNull()));
        }
    }

    /** The name of the contact with the given id, or JSON null. */
    private JsonElement nameOf(JsonElement contactId) {
        JsonObject contact = contactId == null || contactId.isJsonNull() ? null : find("contacts", contactId.getAsLong());
        return contact == null || !contact.has("name") ? JsonNull.INSTANCE : contact.get("name");
    }

    /** The record of a type with the given id, or null. */
    public synchronized JsonObject find(String type, long id) {
        for (JsonObject record : records(type)) {
            if (record.has("id") && record.get("id").getAsLong() == id) {
                return record;
            }
        }
        return null;
    }
}

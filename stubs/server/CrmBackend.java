package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

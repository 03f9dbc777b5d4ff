package server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the CRM backend's geocoding (the backend can't be had here): it answers from the
 * places that {@link CrmBackend} holds ("places" in the data file: an address, zip, city, region,
 * country and a position each). geocode.json finds the place that shares most words with the asked
 * address parts; geocode_reverse finds the place nearest to the asked position; resolve_address the
 * place that shares most words with the formatted address, else the nearest one. No place: 404.
 */
public final class GeoEndpoints {
    static final String[] PARTS = {"address", "zip", "city", "region", "country"};

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, "/apis/glonass/api/v1/geocode.json", request -> geocode(backend, request))
                .route(CrmBackend.HOST, "/apis/glonass/api/v2/geocode_reverse", request -> reverse(backend, request))
                .route(CrmBackend.HOST, "/apis/glonass/api/v2/resolve_address", request -> resolve(backend, request));
    }

    private static StandInServer.Response geocode(CrmBackend backend, StandInServer.Request request) {
        StringBuilder asked = new StringBuilder();
        for (String part : PARTS) {
            asked.append(' ').append(request.param(part) == null ? "" : request.param(part));
        }
        JsonObject place = matching(backend, asked.toString());
        if (place == null) {
            return StandInServer.Response.json(404, "{\"error\": \"no place matches\"}");
        }
        JsonObject body = described(place);
        body.add("latitude", place.get("latitude"));
        body.add("longitude", place.get("longitude"));
        return StandInServer.Response.json(200, body.toString());
    }

    private static StandInServer.Response reverse(CrmBackend backend, StandInServer.Request request) {
        JsonObject place = nearest(backend, request);
        return place == null ? StandInServer.Response.json(404, "{\"error\": \"no place\"}") : StandInServer.Response.json(200, described(place).toString());
    }

    private static StandInServer.Response resolve(CrmBackend backend, StandInServer.Request request) {
        JsonObject place = matching(backend, String.valueOf(request.param("formatted_address")));
        return place == null ? reverse(backend, request) : StandInServer.Response.json(200, described(place).toString());
    }

    /** The place that shares most words with the text, or null when none shares one. */
    private static JsonObject matching(CrmBackend backend, String text) {
        Set<String> asked = words(text);
        JsonObject best = null;
        int bestCount = 0;
        for (JsonObject place : backend.records("places")) {
            Set<String> shared = words(formatted(place));
            shared.retainAll(asked);
            if (shared.size() > bestCount) {
                best = place;
                bestCount = shared.size();
            }
        }
        return best;
    }

    /** The place nearest to the request's lat and lng, or null when there is none. */
    private static JsonObject nearest(CrmBackend backend, StandInServer.Request request) {
        double lat = Double.parseDouble(request.param("lat"));
        double lng = Double.parseDouble(request.param("lng"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject place : backend.records("places")) {
            double dLat = place.get("latitude").getAsDouble() - lat;
            double dLng = (place.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The place's address parts, its formatted and its short address. */
    private static JsonObject described(JsonObject place) {
        JsonObject body = new JsonObject();
        for (String part : PARTS) {
            body.add(part, place.get(part));
        }
        body.addProperty("formatted_address", formatted(place));
        body.addProperty("short_address", place.get("address").getAsString() + ", " + place.get("city").getAsString());
        return body;
    }

    private static String formatted(JsonObject place) {
        return place.get("address").getAsString() + ", " + place.get("zip").getAsString() + " " + place.get("city").getAsString() + ", " + place.get("country").getAsString();
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }
}

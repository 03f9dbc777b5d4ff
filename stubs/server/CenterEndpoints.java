package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the CRM backend's hybrid centers endpoint (the backend can't be had here):
 * apis/cosmic-proxy/api/v2/hybrid_centers.json answers each requested item of type
 * "contacts_smartlist" (its "meta" type) with the counts of {@link CrmBackend}'s "contacts" records:
 * all of them, those with a customer status and those with a prospect status other than "none";
 * the item's filter is not applied. The answer's "meta" hands back the request's time zone, the
 * time of the answer and the account's currency.
 */
public final class CenterEndpoints {
    static final String CENTERS_PATH = "/apis/cosmic-proxy/api/v2/hybrid_centers.json";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, CENTERS_PATH, request -> {
            JsonArray items = new JsonArray();
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            for (JsonElement requested : body.getAsJsonArray("items")) {
                JsonObject wanted = requested.getAsJsonObject();
                if (!"contacts_smartlist".equals(wanted.getAsJsonObject("meta").get("type").getAsString())) {
                    continue;
                }
                long total = 0;
                long customers = 0;
                long prospects = 0;
                for (JsonObject contact : backend.records("contacts")) {
                    total++;
                    customers += has(contact, "customer_status") ? 1 : 0;
                    prospects += has(contact, "prospect_status") ? 1 : 0;
                }
                JsonObject data = new JsonObject();
                data.add("identifier", wanted.getAsJsonObject("data").get("identifier"));
                data.addProperty("total_count", total);
                data.addProperty("customers_count", customers);
                data.addProperty("prospects_count", prospects);
                JsonObject item = new JsonObject();
                item.add("meta", wanted.get("meta"));
                item.add("data", data);
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            JsonObject meta = new JsonObject();
            meta.add("timezone", body.getAsJsonObject("meta").get("timezone"));
            meta.addProperty("timestamp", java.time.Instant.now().toString());
            meta.add("currency", backend.records("accounts").get(0).get("currency_iso"));
            answer.add("meta", meta);
            return StandInServer.Response.json(200, answer.toString());
        });
    }

    private static boolean has(JsonObject contact, String status) {
        return contact.has(status) && !contact.get(status).isJsonNull() && !"none".equals(contact.get(status).getAsString());
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;

/**
 * Stand-in for the CRM backend's hybrid centers endpoint (the backend can't be had here):
 * apis/cosmic-proxy/api/v2/hybrid_centers.json answers each "deals_smartlist" item whose filter is
 * empty (the whole list) with the count, total and average value of the deals that {@link CrmBackend}
 * holds, each "contacts_smartlist" item (its filter not applied) with the counts of the contacts it
 * holds: all of them, those with a customer status and those with a prospect status other than "none",
 * and each "deals_count_by_stage" item with the count of its deals in each stage;
 * items of other types or deal items with filters it doesn't evaluate get no answer, as the app then
 * keeps what it has. apis/cosmic-proxy/api/v2/hybrid_list.json answers a smart list with the records
 * that it holds of the asked index (sorts and filters not applied, but for a filter on the deal's stage).
 */
public final class HybridCenterEndpoints {
    static final String PATH = "/apis/cosmic-proxy/api/v2/hybrid_centers.json";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, "/apis/cosmic-proxy/api/v2/hybrid_list.json", request -> list(backend, JsonParser.parseString(request.body).getAsJsonObject()));
        server.route(CrmBackend.HOST, PATH, request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement each : body.getAsJsonArray("items")) {
                JsonObject item = each.getAsJsonObject();
                JsonObject asked = item.getAsJsonObject("data");
                String type = item.getAsJsonObject("meta").get("type").getAsString();
                if (type.equals("contacts_smartlist")) {
                    items.add(contactCounts(backend, item));
                }
                if (type.equals("deals_count_by_stage")) {
                    items.add(stageCounts(backend, item));
                }
                if (!type.equals("deals_smartlist") || asked.getAsJsonObject("filter").size() != 0) {
                    continue;
                }
                int count = 0;
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject deal : backend.records("deals")) {
                    count++;
                    total = total.add(new BigDecimal(deal.get("decimal_value").getAsString()));
                }
                JsonObject data = new JsonObject();
                data.add("identifier", asked.get("identifier"));
                data.addProperty("total_count", count);
                data.addProperty("total_value", total.toPlainString());
                data.addProperty("average_value", count == 0 ? "0" : total.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).toPlainString());
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                answer.add("meta", item.getAsJsonObject("meta"));
                items.add(answer);
            }
            JsonObject meta = new JsonObject();
            meta.add("timezone", body.getAsJsonObject("meta").get("timezone"));
            meta.addProperty("timestamp", Instant.now().toString());
            meta.add("currency", backend.records("accounts").get(0).get("currency_iso"));
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            answer.add("meta", meta);
            return StandInServer.Response.json(200, answer.toString());
        });
    }

    /**
     * Each record of the asked index, with a member for each asked column (null where the record has none), its owner
     * and its status (a deal's contact and stage) as the objects that the list reads, its name (a lead's first and last name) as the display name
     * and its last or company name; and their count.
     */
    private static StandInServer.Response list(CrmBackend backend, JsonObject body) {
        JsonArray items = new JsonArray();
        for (JsonObject record : backend.records(body.getAsJsonObject("data").get("index").getAsString())) {
            if (!inStages(record, body.getAsJsonObject("data").getAsJsonObject("filter"))) {
                continue;
            }
            JsonObject data = record.deepCopy();
            for (JsonElement column : body.getAsJsonObject("data").getAsJsonArray("projection")) {
                data.add(column.getAsJsonObject().get("name").getAsString(), record.get(column.getAsJsonObject().get("name").getAsString()));
            }
            JsonObject owner = new JsonObject();
            owner.add("id", record.get("user_id"));
            data.add("owner", owner);
            if (record.has("status_id")) {
                JsonObject status = new JsonObject();
                status.add("id", record.get("status_id"));
                data.add("status", status);
            }
            if (record.has("entity_id")) {
                JsonObject contact = new JsonObject();
                contact.add("id", record.get("entity_id"));
                contact.add("name", record.get("contact_name"));
                data.add("contact", contact);
            }
            if (record.has("pipeline_stage_id")) {
                JsonObject stage = new JsonObject();
                stage.add("id", record.get("pipeline_stage_id"));
                data.add("stage", stage);
            }
            data.addProperty("display_name", record.has("name") ? record.get("name").getAsString() : (record.get("first_name").getAsString() + " " + record.get("last_name").getAsString()));
            data.add("last_or_company_name", record.has("last_name") ? record.get("last_name") : record.get("name"));
            JsonObject item = new JsonObject();
            item.add("data", data);
            items.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", items.size());
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.add("meta", meta);
        return StandInServer.Response.json(200, answer.toString());
    }

    /** The count of the deals it holds in each stage, of those that pass the item's stage filter. */
    private static JsonObject stageCounts(CrmBackend backend, JsonObject wanted) {
        java.util.Map<Long, Integer> counts = new java.util.TreeMap<>();
        for (JsonObject deal : backend.records("deals")) {
            if (inStages(deal, wanted.getAsJsonObject("data").getAsJsonObject("filter"))) {
                counts.merge(deal.get("pipeline_stage_id").getAsLong(), 1, Integer::sum);
            }
        }
        JsonArray stages = new JsonArray();
        counts.forEach((stage, count) -> {
            JsonObject each = new JsonObject();
            each.addProperty("stage_id", stage);
            each.addProperty("count", count);
            stages.add(each);
        });
        JsonObject data = new JsonObject();
        data.add("identifier", wanted.getAsJsonObject("data").get("identifier"));
        data.add("stages", stages);
        JsonObject item = new JsonObject();
        item.add("meta", wanted.get("meta"));
        item.add("data", data);
        return item;
    }

    /** Whether a record passes the filter's conditions on the deal's stage (a stage's "any", alone or in an "and"). */
    private static boolean inStages(JsonObject record, JsonObject filter) {
        if (filter.has("and")) {
            for (JsonElement each : filter.getAsJsonArray("and")) {
                if (!inStages(record, each.getAsJsonObject())) {
                    return false;
                }
            }
            return true;
        }
        if (!filter.has("attribute") || !filter.getAsJsonObject("attribute").get("name").getAsString().equals("stage") || !filter.getAsJsonObject("parameter").has("any")) {
            return true;
        }
        for (JsonElement stage : filter.getAsJsonObject("parameter").getAsJsonArray("any")) {
            if (record.has("pipeline_stage_id") && stage.getAsLong() == record.get("pipeline_stage_id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject contactCounts(CrmBackend backend, JsonObject wanted) {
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
        return item;
    }

    private static boolean has(JsonObject contact, String status) {
        return contact.has(status) && !contact.get(status).isJsonNull() && !"none".equals(contact.get(status).getAsString());
    }
}

package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the CRM backend's lead conversion (the backend can't be had here):
 * apis/cosmic-proxy/api/v1/leads/lead_conversions.json takes {"data": {"lead_id", "owner_id",
 * "create_deal", "organization_data", "individual_data", "deal_data"}}, as the app's conversion screen
 * sends it, and makes from it in {@link CrmBackend}'s records the company and the person contacts (the
 * person under the new company, else under the "contact_id" it names) and the deal, in the first
 * stage of the account's currency when none is named; the converted lead leaves the leads. The answer
 * holds the new ids, {"data": {"deal_id", "individual_id", "organization_id"}}; a lead that the
 * backend doesn't hold gets a 404.
 */
public final class LeadConversionEndpoints {
    static final String PATH = "/apis/cosmic-proxy/api/v1/leads/lead_conversions.json";
    /** The sent fields that a contact keeps as they are. */
    static final Set<String> CONTACT_FIELDS = Set.of("first_name", "last_name", "title", "description", "email", "industry", "website",
            "facebook", "linkedin", "twitter", "skype", "phone", "mobile", "fax");

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, PATH, request -> convert(backend, JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("data")));
    }

    private static StandInServer.Response convert(CrmBackend backend, JsonObject data) {
        synchronized (backend) {
            JsonObject lead = backend.find("leads", data.get("lead_id").getAsLong());
            if (lead == null) {
                return StandInServer.Response.json(404, "{\"error\": \"not found\"}");
            }
            long owner = data.get("owner_id").getAsLong();
            JsonObject answer = new JsonObject();
            Long companyId = null;
            if (data.has("organization_data")) {
                JsonObject company = contact(backend, data.getAsJsonObject("organization_data"), owner);
                company.addProperty("is_organisation", true);
                company.add("name", data.getAsJsonObject("organization_data").get("name"));
                company.add("contact_id", data.getAsJsonObject("organization_data").get("parent_organization_id"));
                companyId = company.get("id").getAsLong();
                answer.addProperty("organization_id", companyId);
            }
            JsonObject person = null;
            if (data.has("individual_data")) {
                JsonObject sent = data.getAsJsonObject("individual_data");
                person = contact(backend, sent, owner);
                person.addProperty("is_organisation", false);
                String name = (string(sent, "first_name") + " " + string(sent, "last_name")).trim();
                person.addProperty("name", name);
                if (companyId != null) {
                    person.addProperty("contact_id", companyId);
                } else {
                    person.add("contact_id", sent.get("contact_id"));
                }
                answer.addProperty("individual_id", person.get("id").getAsLong());
            }
            if (data.has("create_deal") && data.get("create_deal").getAsBoolean()) {
                JsonObject sent = data.getAsJsonObject("deal_data");
                JsonObject contact = companyId != null ? backend.find("contacts", companyId) : person;
                JsonObject deal = record(backend, "deals");
                deal.add("name", sent.get("name"));
                deal.addProperty("decimal_value", sent.has("value") ? sent.get("value").getAsString() : "0");
                deal.add("currency", backend.records("accounts").get(0).get("currency_iso"));
                deal.addProperty("pipeline_stage_id", sent.has("stage_id") ? sent.get("stage_id").getAsLong() : firstStage(backend));
                deal.add("source_id", sent.get("source_id"));
                deal.add("estimated_close_date", sent.get("estimated_close_date"));
                if (contact != null) {
                    deal.add("entity_id", contact.get("id"));
                    deal.add("contact_name", contact.get("name"));
                }
                deal.addProperty("user_id", owner);
                deal.addProperty("creator_id", owner);
                deal.addProperty("hot", false);
                deal.add("added_at", deal.get("created_at"));
                answer.addProperty("deal_id", deal.get("id").getAsLong());
            }
            backend.records("leads").remove(lead);
            JsonObject body = new JsonObject();
            body.add("data", answer);
            return StandInServer.Response.json(201, body.toString());
        }
    }

    /** A new contact with the sent fields that a contact keeps, owned by the owner. */
    private static JsonObject contact(CrmBackend backend, JsonObject sent, long owner) {
        JsonObject contact = record(backend, "contacts");
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (CONTACT_FIELDS.contains(field.getKey())) {
                contact.add(field.getKey(), field.getValue());
            }
        }
        contact.addProperty("user_id", owner);
        return contact;
    }

    /** A new record of a type, with the backend's next id and this moment as its creation. */
    private static JsonObject record(CrmBackend backend, String type) {
        JsonObject record = new JsonObject();
        record.addProperty("id", backend.nextId(type));
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        record.addProperty("created_at", now);
        record.addProperty("updated_at", now);
        backend.records(type).add(record);
        return record;
    }

    /** The first stage of the first pipeline. */
    private static long firstStage(CrmBackend backend) {
        return backend.records("pipelines").get(0).getAsJsonArray("stages").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the CRM backend's sync endpoints (the backend can't be had here): the device
 * session, the endpoints list, the sync sessions that hand over the records that the device has not
 * acked yet (sync/start.json, sync/&lt;id&gt;/permissions.json, sync/&lt;id&gt;/main.json), the acks, and the
 * post by which the app sends its own creates, updates and deletes; every answer is computed from
 * {@link CrmBackend}'s records. A record's ack key names its type, id and content, so a changed
 * record is handed over again, and a record that the device acked and the backend no longer holds
 * is handed over as deleted.
 */
public final class SyncEndpoints {
    /**
     * The data file's keys and the sync's entity types, one for each type that the app registers; the first ones go
     * in the permissions part. A type that the app posts is kept under the table that its post names (its model's
     * remote collection: "mojo/custom_field_values", "email", "email_metadatas"), so what one sign-in posts comes back
     * to the next; another type under its name in snake case, plural.
     */
    static final Map<String, String> TYPES = new LinkedHashMap<>();
    static final Set<String> PERMISSION_TYPES = Set.of("Account", "User", "PermissionsGroup", "DirectVisibility", "TeamsStructure");
    static final List<String> POSTED_MODELS = List.of("contact", "lead", "contact_data", "address", "geolocation", "mojo/custom_field_value", "tag", "tagging", "deal", "deal_contact", "task", "task_association", "note", "note_association", "participation", "participation_request", "sequence_enrollment", "email", "email_content", "email_metadata", "products_order", "product", "call", "call_association", "visit", "visit_association", "upload", "attachment", "booking_schedule", "calendars_integration", "gsm_phone_number", "phone_number_mapping", "working_list", "appointment", "notification", "conversation", "conversation_feed_membership", "incoming_message", "outgoing_message");
    static final int PAGE_SIZE = 100;
    static final String POST_PATH = "/apis/sync/api/v1/post.json";

    static {
        TYPES.put("accounts", "Account");
        TYPES.put("users", "User");
        TYPES.put("permissions_groups", "PermissionsGroup");
        TYPES.put("direct_visibilities", "DirectVisibility");
        TYPES.put("teams_structures", "TeamsStructure");
        TYPES.put("pipelines", "Pipeline");
        TYPES.put("users_pipelines_visibilities", "PipelinesVisibility");
        TYPES.put("lead_statuses", "LeadStatus");
        TYPES.put("validation_rules", "ValidationRulesConfiguration");
        TYPES.put("exchange_rates", "ExchangeRate");
        TYPES.put("contact_custom_fields", "ContactCustomField");
        TYPES.put("contacts", "Contact");
        TYPES.put("mojo/custom_field_values", "ContactCustomFieldValue");
        TYPES.put("leads", "Lead");
        TYPES.put("deals", "Deal");
        TYPES.put("deal_custom_fields", "DealCustomField");
        TYPES.put("deal_custom_field_values", "DealCustomFieldValue");
        TYPES.put("tasks", "Task");
        TYPES.put("task_associations", "TaskAssociation");
        TYPES.put("notifications", "Notification");
        TYPES.put("notes", "Note");
        TYPES.put("calls", "Call");
        TYPES.put("call_outcomes", "CallOutcome");
        TYPES.put("call_associations", "CallAssociation");
        TYPES.put("appointments", "Appointment");
        TYPES.put("products_orders", "ProductsOrder");
        TYPES.put("products", "Product");
        TYPES.put("product_templates", "ProductTemplate");
        TYPES.put("booking_schedules", "BookingSchedule");
        TYPES.put("email_profiles", "MailmanEmailProfile");
        TYPES.put("email_templates", "EmailTemplate");
        TYPES.put("account_infos", "AccountInfo");
        TYPES.put("visits", "Visit");
        TYPES.put("visit_associations", "VisitAssociation");
        TYPES.put("daily_availabilities", "DailyAvailability");
        TYPES.put("availability_configurations", "AvailabilityConfiguration");
        TYPES.put("payments_subscriptions", "PaymentsSubscription");
        TYPES.put("account_products_extensions", "AccountProductsExtension");
        TYPES.put("gsm_phone_numbers", "GsmPhoneNumber");
        TYPES.put("phone_number_mappings", "PhoneNumberMapping");
        TYPES.put("contact_smart_attributes", "ContactSmartAttribute");
        TYPES.put("lead_smart_attributes", "LeadSmartAttribute");
        TYPES.put("deal_smart_attributes", "DealSmartAttribute");
        TYPES.put("contact_smart_attribute_defaults", "ContactSmartAttributeDefaults");
        TYPES.put("lead_smart_attribute_defaults", "LeadSmartAttributeDefaults");
        TYPES.put("deal_smart_attribute_defaults", "DealSmartAttributeDefaults");
        TYPES.put("note_associations", "NoteAssociation");
        TYPES.put("visits_account_preferences", "VisitsAccountPreferences");
        TYPES.put("attachments", "UploaderAttachment");
        TYPES.put("sales_deal_stage_changes", "SalesDealStageChange");
        TYPES.put("lead_status_changes", "LeadStatusChange");
        TYPES.put("incoming_messages", "IncomingMessage");
        TYPES.put("core_key_value_boxes", "CoreKeyValueBox");
        TYPES.put("deal_contacts", "SalesDealContact");
        TYPES.put("lead_custom_fields", "LeadCustomField");
        TYPES.put("contact_data", "LeadContactData");
        TYPES.put("selde_van_logs", "SeldeVanLog");
        TYPES.put("addresses", "LeadAddress");
        TYPES.put("lead_custom_field_values", "LeadCustomFieldValue");
        TYPES.put("custom_field_pipeline_associations", "CustomFieldPipelineAssociation");
        TYPES.put("tags", "Tag");
        TYPES.put("taggings", "Tagging");
        TYPES.put("call_scripts", "CallScript");
        TYPES.put("voice_feed_memberships", "VoiceFeedMembership");
        TYPES.put("geolocations", "Geolocation");
        TYPES.put("uploads", "UploaderUpload");
        TYPES.put("voice_preferences", "VoicePreference");
        TYPES.put("sales_sources", "SalesSource");
        TYPES.put("lead_sources", "LeadSource");
        TYPES.put("document_repositories", "UploaderDocumentRepository");
        TYPES.put("deal_exchanges", "DealExchange");
        TYPES.put("custom_fields", "CustomField");
        TYPES.put("custom_field_values", "CustomFieldValue");
        TYPES.put("global_settings", "GlobalSetting");
        TYPES.put("mailman_local_settings", "MailmanLocalSetting");
        TYPES.put("calendars_integrations", "CalendarsIntegration");
        TYPES.put("calendars", "Calendar");
        TYPES.put("outgoing_messages", "OutgoingMessage");
        TYPES.put("conversations", "Conversation");
        TYPES.put("conversation_associations", "ConversationAssociation");
        TYPES.put("conversation_feed_memberships", "ConversationFeedMembership");
        TYPES.put("participations", "Participation");
        TYPES.put("participation_requests", "ParticipationRequest");
        TYPES.put("participation_status_changes", "ParticipationStatusChange");
        TYPES.put("batch_notifications", "BatchNotification");
        TYPES.put("assignment_notifications", "AssignmentNotification");
        TYPES.put("email_address_visibilities", "MailmanEmailAddressVisibility");
        TYPES.put("sales_loss_reasons", "SalesLossReason");
        TYPES.put("goals", "Goal");
        TYPES.put("user_avatars", "UserAvatar");
        TYPES.put("email_scores", "EmailScore");
        TYPES.put("email_feedbacks", "EmailFeedback");
        TYPES.put("talva_vios", "TalvaVio");
        TYPES.put("custom_field_notifications", "CustomFieldNotification");
        TYPES.put("deal_unqualified_reasons", "DealUnqualifiedReason");
        TYPES.put("deal_account_settings", "DealAccountSettings");
        TYPES.put("lead_unqualified_reasons", "LeadUnqualifiedReason");
        TYPES.put("lead_account_settings", "LeadAccountSettings");
        TYPES.put("email", "NewMailmanEmail");
        TYPES.put("email_contents", "NewMailmanEmailContent");
        TYPES.put("email_metadatas", "NewMailmanEmailMetadata");
        TYPES.put("external_orders", "ExternalOrder");
        TYPES.put("products_providers", "ProductsProvider");
        TYPES.put("bookings_account_preferences", "BookingsAccountPreferences");
        TYPES.put("mita_van_account_preferences", "MitaVanAccountPreferences");
        TYPES.put("external_orders_account_preferences", "ExternalOrdersAccountPreferences");
        TYPES.put("company_hierarchy_relations", "CompanyHierarchyRelation");
        TYPES.put("working_lists", "WorkingList");
        TYPES.put("mentions", "Mention");
        TYPES.put("show_page_links", "ShowPageLink");
        TYPES.put("sequences", "Sequence");
        TYPES.put("sequence_enrollments", "SequenceEnrollment");
    }

    /** What one sync session hands over, page by page. */
    static final class Session {
        final Deque<JsonObject> permissionsPages = new ArrayDeque<>();
        final Deque<JsonObject> mainPages = new ArrayDeque<>();
    }

    private final CrmBackend backend;
    /** Per device session: "type/id" to the last ack key that the device acked for it. */
    private final Map<String, Map<String, String>> acked = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private SyncEndpoints(CrmBackend backend) {
        this.backend = backend;
    }

    public static void register(StandInServer server, CrmBackend backend) {
        SyncEndpoints sync = new SyncEndpoints(backend);
        server.route(CrmBackend.HOST, "/apis/core/api/v1/device_sessions.json", sync::deviceSession)
                .route(CrmBackend.HOST, "/apis/cosmic-proxy/api/v9/endpoints.json", sync::endpoints)
                .route(CrmBackend.HOST, "/apis/sync/api/v1/sync/", sync::sync)
                .route(CrmBackend.HOST, "/apis/sync/api/v2/acks.json", sync::acks)
                .route(CrmBackend.HOST, POST_PATH, sync::post);
    }

    private synchronized StandInServer.Response deviceSession(StandInServer.Request request) {
        String uuid = UUID.randomUUID().toString();
        acked.put(uuid, new HashMap<>());
        return StandInServer.Response.json(201, "{\"device_session\": {\"uuid\": \"" + uuid + "\"}}");
    }

    /** One endpoint that takes the posts of the models the app edits. */
    private StandInServer.Response endpoints(StandInServer.Request request) {
        JsonArray models = new JsonArray();
        for (String model : POSTED_MODELS) {
            models.add(model);
        }
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("endpoint_url", "https://" + CrmBackend.HOST + POST_PATH);
        endpoint.add("models", models);
        endpoint.addProperty("priority", 1);
        JsonObject wrapped = new JsonObject();
        wrapped.add("endpoint", endpoint);
        JsonObject body = new JsonObject();
        JsonArray endpoints = new JsonArray();
        endpoints.add(wrapped);
        body.add("endpoints", endpoints);
        JsonObject metadata = new JsonObject(); // the account's feature flags, from the backend's "metadata" records
        backend.records("metadata").forEach(each -> each.entrySet().forEach(flag -> metadata.add(flag.getKey(), flag.getValue())));
        body.add("metadata", metadata);
        return StandInServer.Response.json(200, body.toString());
    }

    private synchronized StandInServer.Response sync(StandInServer.Request request) {
        String[] parts = request.path.substring("/apis/sync/api/v1/sync/".length()).split("/");
        if (parts[0].equals("start.json")) {
            return start(request);
        }
        Session session = sessions.get(parts[0]);
        if (session == null) {
            return StandInServer.Response.json(404, "{\"error\": \"no such sync\"}");
        }
        JsonObject page = (parts[1].equals("permissions.json") ? session.permissionsPages : session.mainPages).poll();
        return page == null ? new StandInServer.Response(204, null, "application/json") : StandInServer.Response.json(200, page.toString());
    }

    /** Opens a session over what the device has not acked, of the types that it knows. */
    private StandInServer.Response start(StandInServer.Request request) {
        Map<String, String> deviceAcks = acked.computeIfAbsent(String.valueOf(request.header("X-Basecrm-Device-UUID")), d -> new HashMap<>());
        Set<String> known = new HashSet<>();
        for (JsonElement type : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("known_types")) {
            known.add(type.getAsJsonObject().getAsJsonObject("known_type").get("name").getAsString());
        }
        JsonObject signedIn = backend.session(request);
        List<JsonObject> permissions = new ArrayList<>();
        List<JsonObject> main = new ArrayList<>();
        Set<String> held = new HashSet<>();
        for (Map.Entry<String, String> type : TYPES.entrySet()) {
            if (!known.contains(type.getValue())) {
                continue;
            }
            List<JsonObject> part = PERMISSION_TYPES.contains(type.getValue()) ? permissions : main;
            for (JsonObject record : backend.records(type.getKey())) {
                if (type.getKey().equals("direct_visibilities") && (signedIn == null || !record.get("user_id").equals(signedIn.get("user_id")))) {
                    continue; // the device holds the signed-in user's own visibility only
                }
                backend.fill(type.getKey(), record);
                if (type.getKey().equals("email_contents")) { // an e-mail's body is not synced: the app fetches it on opening (MailEndpoints)
                    record = record.deepCopy();
                    record.remove("plain_text_content");
                    record.remove("html_content");
                }
                String typeId = type.getValue() + "/" + record.get("id").getAsString();
                held.add(typeId);
                String ackKey = typeId + "/" + Integer.toHexString(record.toString().hashCode());
                if (!ackKey.equals(deviceAcks.get(typeId))) {
                    part.add(change(deviceAcks.containsKey(typeId) ? "updated" : "created", type.getValue(), record, ackKey));
                }
            }
        }
        for (String typeId : deviceAcks.keySet()) {
            String type = typeId.substring(0, typeId.indexOf('/'));
            if (!held.contains(typeId)) {
                (PERMISSION_TYPES.contains(type) ? permissions : main).add(change("deleted", type, null, typeId + "/deleted"));
            }
        }
        Session session = new Session();
        paginate(permissions, session.permissionsPages);
        paginate(main, session.mainPages);
        String id = UUID.randomUUID().toString();
        sessions.put(id, session);
        return StandInServer.Response.json(201, "{\"data\": {\"id\": \"" + id + "\"}, \"metadata\": {\"main\": {\"pages\": "
                + session.mainPages.size() + "}, \"permissions\": {\"pages\": " + session.permissionsPages.size() + "}}}");
    }

    private static JsonObject change(String kind, String type, JsonObject record, String ackKey) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("entity_type", type);
        metadata.addProperty("entity_id", ackKey.split("/")[1]);
        metadata.addProperty("ack_key", ackKey);
        JsonObject change = new JsonObject();
        change.addProperty("kind", kind);
        if (record != null) {
            change.add("data", record);
        }
        change.add("metadata", metadata);
        return change;
    }

    private static void paginate(List<JsonObject> changes, Deque<JsonObject> pages) {
        for (int start = 0; start < changes.size(); start += PAGE_SIZE) {
            JsonObject page = new JsonObject();
            for (String kind : new String[]{"created", "updated", "deleted"}) {
                page.add(kind, new JsonArray());
            }
            for (JsonObject change : changes.subList(start, Math.min(changes.size(), start + PAGE_SIZE))) {
                page.getAsJsonArray(change.remove("kind").getAsString()).add(change);
            }
            pages.add(page);
        }
    }

    /** Marks what the device acked; an acked delete forgets the record. */
    private synchronized StandInServer.Response acks(StandInServer.Request request) {
        Map<String, String> deviceAcks = acked.computeIfAbsent(String.valueOf(request.header("X-Basecrm-Device-UUID")), d -> new HashMap<>());
        for (JsonElement ack : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("ack")) {
            String ackKey = ack.getAsJsonObject().get("ack_key").getAsString();
            String typeId = ackKey.substring(0, ackKey.lastIndexOf('/'));
            if (ackKey.endsWith("/deleted")) {
                deviceAcks.remove(typeId);
            } else {
                deviceAcks.put(typeId, ackKey);
            }
        }
        return StandInServer.Response.json(200, "{}");
    }

    /**
     * Stores the app's changes, sent by table as one-key objects {model: record}: created records
     * get the backend's next id, updates replace the record's fields, deletes remove it; the
     * answer holds each record as stored, with the fields that the backend computes ({@link CrmBackend#fill}), in
     * the shape and order of the request.
     */
    private synchronized StandInServer.Response post(StandInServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject answer = new JsonObject();
        Map<String, Long> givenIds = new HashMap<>(); // "table/external_client_id" of a record created in this post -> its id
        for (String kind : new String[]{"created", "updated", "deleted"}) {
            JsonObject byTable = new JsonObject();
            JsonObject sent = body.has(kind) && body.get(kind).isJsonObject() ? body.getAsJsonObject(kind) : new JsonObject();
            for (Map.Entry<String, JsonElement> table : sent.entrySet()) {
                List<JsonObject> records = backend.records(table.getKey());
                JsonArray stored = new JsonArray();
                for (JsonElement element : table.getValue().getAsJsonArray()) {
                    Map.Entry<String, JsonElement> entry = element.getAsJsonObject().entrySet().iterator().next();
                    JsonObject record = entry.getValue().getAsJsonObject();
                    if (kind.equals("created")) {
                        for (String field : new ArrayList<>(record.keySet())) {
                            // A link to a record created in this post names it by its client id (visit_id of a visit association).
                            Long given = field.endsWith("_id") ? givenIds.get(field.substring(0, field.length() - 3) + "s/" + record.get(field)) : null;
                            if (given != null) {
                                record.addProperty(field, given);
                            }
                        }
                        record.addProperty("id", nextId(records));
                        if (record.has("external_client_id")) {
                            givenIds.put(table.getKey() + "/" + record.get("external_client_id"), record.get("id").getAsLong());
                        }
                        if (table.getKey().equals("sequence_enrollments") && !(record.get("enrollment_steps") instanceof JsonArray)) {
                            // The backend schedules an enrollment's steps from its sequence's steps, none run yet.
                            JsonArray steps = new JsonArray();
                            JsonObject sequence = backend.find("sequences", record.get("sequence_id").getAsLong());
                            for (JsonElement step : sequence == null ? new JsonArray() : sequence.getAsJsonArray("steps")) {
                                JsonObject scheduled = step.getAsJsonObject().deepCopy();
                                scheduled.add("action", JsonParser.parseString("{\"status\": \"scheduled\"}"));
                                steps.add(scheduled);
                            }
                            record.add("enrollment_steps", steps);
                        }
                        if (table.getKey().equals("outgoing_messages")) {
                            // The backend sends a text on to the phone network (which can't be had here) and hands it back sent.
                            record.addProperty("sent_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                        }
                        nest(entry.getKey(), record, records);
                        records.add(record);
                    } else {
                        JsonObject held = backend.find(table.getKey(), record.get("id").getAsLong());
                        if (held != null && kind.equals("updated")) {
                            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                                held.add(field.getKey(), field.getValue());
                            }
                            record = held;
                        } else if (held != null) {
                            records.remove(held);
                        }
                    }
                    JsonObject wrapped = new JsonObject();
                    wrapped.add(entry.getKey(), record);
                    stored.add(wrapped);
                }
                byTable.add(table.getKey(), stored);
            }
            answer.add(kind, byTable);
        }
        for (String kind : new String[]{"created", "updated"}) { // once all is stored: a task's association comes after it
            for (Map.Entry<String, JsonElement> table : answer.getAsJsonObject(kind).entrySet()) {
                table.getValue().getAsJsonArray().forEach(each -> backend.fill(table.getKey(), each.getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject()));
            }
        }
        return StandInServer.Response.json(200, answer.toString());
    }

    /**
     * Children sent within a new record that name their parent by its client id (an appointment's invitations,
     * contexts and associations, by "appointment_id") are stored under the record's id, each with an id of its own.
     */
    private static void nest(String model, JsonObject record, List<JsonObject> records) {
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            long max = 0;
            for (JsonObject held : records) {
                for (JsonElement child : held.get(field.getKey()) instanceof JsonArray ? held.getAsJsonArray(field.getKey()) : new JsonArray()) {
                    max = Math.max(max, child.isJsonObject() && child.getAsJsonObject().has("id") ? child.getAsJsonObject().get("id").getAsLong() : 0);
                }
            }
            for (JsonElement child : field.getValue() instanceof JsonArray ? field.getValue().getAsJsonArray() : new JsonArray()) {
                if (child.isJsonObject() && child.getAsJsonObject().has(model + "_id")) {
                    child.getAsJsonObject().add(model + "_id", record.get("id"));
                    child.getAsJsonObject().addProperty("id", ++max);
                }
            }
        }
    }

    /** One more than the highest id that the backend holds of a type. */
    private static long nextId(List<JsonObject> records) {
        long max = 0;
        for (JsonObject record : records) {
            max = Math.max(max, record.has("id") ? record.get("id").getAsLong() : 0);
        }
        return max + 1;
    }
}

/*
 * Gathers the provider's content URIs, the lookup from model class to table, and the string and
 * int codes kept in its columns into one static namespace that callers read without creating
 * objects. Each nested class holds a CONTENT_URI built once from BASE_CONTENT_URI plus one route
 * segment, and many add more names for that same Uri, small builders or id readers. The builders
 * go through appendSegments, which turns a model class into its table name through tableOf and
 * MODEL_TABLES, so a parent Uri and a class give the child route: leads/5 with Task2.class gives
 * leads/5/tasks. The id readers either take the last segment through idOfUri, or take a fixed or
 * searched segment index, and the two disagree on URIs that run below a record. parse and parentOf
 * hand a URI, cut to its first two segments where needed, to ProviderTables.uriParser to get the
 * request that the provider routes it to.
 */
package com.selratia.base.provider;

import android.content.ContentUris;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import provider.UriRequest;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Names the provider's tables, content URIs and value codes as callers use them. Every URI is
 * content://com.selratia.base.provider.PjProvider/ followed by table names and local ids, the
 * paths that the URI handlers register.
 */
public final class ProviderContract {
    /**
     * Every URI built here starts with this authority, and Android resolver calls reach a provider
     * only through the authority it is registered under, so this string must match that
     * registration.
     */
    public static final String AUTHORITY = "com.selratia.base.provider.PjProvider";
    /**
     * Parsed once at class load. Every nested CONTENT_URI and builder starts from this Uri, and
     * firstSegments rebuilds under it whatever scheme and authority its input had.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * BASE_URI, CONTENT_URI, baseUri and rootUri are the same Uri object under four more names, so
     * both reference and equals comparisons among them hold.
     */
    public static final Uri BASE_URI = BASE_CONTENT_URI;
    public static final Uri CONTENT_URI = BASE_CONTENT_URI;
    public static final Uri baseUri = BASE_CONTENT_URI;
    public static final Uri rootUri = BASE_CONTENT_URI;

    /** Table names by model class name, as ProviderTables binds them. */
    private static final Map<String, String> MODEL_TABLES = new HashMap<>();

    static {
        // Keys are getSimpleName() values with no package, so two model classes with the same
        // simple name in different packages resolve to one table. A nested class is looked up by
        // its own short name, so Account2.SalesAccountDetails matches the SalesAccountDetails
        // entry.
        MODEL_TABLES.put("Account2", "contacts");
        MODEL_TABLES.put("AccountInfo", "map_account_infos");
        MODEL_TABLES.put("AccountPlan", "subscriptions");
        MODEL_TABLES.put("Ack", "acks");
        MODEL_TABLES.put("ActionableItemsCount", "actionable_items_counts");
        MODEL_TABLES.put("Address", "addresses");
        MODEL_TABLES.put("AppTagUsage", "recent_tags");
        MODEL_TABLES.put("Appointment", "appointments");
        MODEL_TABLES.put("AppointmentAssociation", "appointment_associations");
        // Two model names share one table here. tableOf returns appointment_associations for
        // either, so URIs built from AppointmentAssociation and AppointmentResource compare equal
        // and reach the same provider route.
        MODEL_TABLES.put("AppointmentResource", "appointment_associations");
        MODEL_TABLES.put("AppointmentContext", "appointment_contexts");
        MODEL_TABLES.put("AppointmentInvitation", "appointment_invitations");
        // AppointmentInvitation and AppointmentInvitee share appointment_invitations, the path
        // also held by AppointmentInvitationUris, AppointmentInvitations, AppointmentInviteeUris,
        // AppointmentInvitees and Invitations below.
        MODEL_TABLES.put("AppointmentInvitee", "appointment_invitations");
        MODEL_TABLES.put("AssigneeChange", "assignment_notifications");
        MODEL_TABLES.put("Attachment", "attachments");
        MODEL_TABLES.put("AttachmentLink", "share_document_requests");
        MODEL_TABLES.put("Availability", "user_availabilities");
        MODEL_TABLES.put("BatchParentRef", "batch_notification_relates");
        MODEL_TABLES.put("Booking", "bookings");
        MODEL_TABLES.put("BookingSchedule", "booking_schedules");
        MODEL_TABLES.put("Calendar", "calendars");
        MODEL_TABLES.put("CalendarSettings", "user_availability_configuration");
        MODEL_TABLES.put("CalendarsIntegration", "calendar_integrations");
        MODEL_TABLES.put("CallAssociation", "call_associations");
        MODEL_TABLES.put("CallEvent", "gsm_events");
        MODEL_TABLES.put("CallLog2", "call_actions");
        // CallLog2 and CallLoggingPreference both land on call_actions. The nested CallLogUris
        // class uses call_logs instead, so a URI built with tableOf for these models differs from
        // CallLogUris.CONTENT_URI.
        MODEL_TABLES.put("CallLoggingPreference", "call_actions");
        MODEL_TABLES.put("CallLogEntity", "tagged_gsm_calls");
        MODEL_TABLES.put("CallOutcome", "call_outcomes");
        MODEL_TABLES.put("DealUnqualifiedReason", "deal_unqualified_reasons");
        MODEL_TABLES.put("CompanyHierarchyRelation", "parent_company_relations");
        MODEL_TABLES.put("ContactData", "contact_data");
        MODEL_TABLES.put("Conversation", "conversations");
        MODEL_TABLES.put("ConversationAssociation", "conversation_associations");
        MODEL_TABLES.put("ConversationFeedMembership", "conversation_feed_memberships");
        MODEL_TABLES.put("ConversionLog", "conversion_logs");
        MODEL_TABLES.put("Currency", "currencies");
        MODEL_TABLES.put("CurrencyRate", "deal_exchanges");
        MODEL_TABLES.put("ContactCustomField", "custom_fields");
        MODEL_TABLES.put("CustomFieldAudit", "custom_fields_notification");
        MODEL_TABLES.put("CustomFieldDefinition", "common_custom_fields");
        MODEL_TABLES.put("CustomFieldValue", "custom_fields_values");
        // CustomFieldValue and CustomFieldValue2 keep separate tables. The digit is part of the
        // key, and the lookup runs before tableOf's fallback, which is the only place that strips
        // trailing digits.
        MODEL_TABLES.put("CustomFieldValue2", "common_custom_field_values");
        MODEL_TABLES.put("CustomFieldsProviderHandler", "deal_smart_attribute_defaults");
        MODEL_TABLES.put("CustomerGoalCacheEntry", "customer_goals");
        MODEL_TABLES.put("Deal", "deals");
        MODEL_TABLES.put("ContactSmartAttribute", "contact_smart_attributes");
        MODEL_TABLES.put("DealContact", "deal_contacts");
        MODEL_TABLES.put("DealCustomField", "deal_custom_fields");
        MODEL_TABLES.put("DealCustomFieldMultiselectValue", "deal_custom_fields_multiselect_values");
        MODEL_TABLES.put("DealCustomFieldValue", "deal_custom_fields_values");
        MODEL_TABLES.put("DealSmartAttributeBackup", "deal_smart_attributes_backup");
        MODEL_TABLES.put("DealSmartAttributeRecalculatingState", "deal_smart_attributes_recalculating_states");
        MODEL_TABLES.put("DealStageChange", "deal_stage_changes");
        MODEL_TABLES.put("DirectVisibility", "direct_visibilities");
        MODEL_TABLES.put("DocumentRepository", "documents_repositories");
        MODEL_TABLES.put("DownloadRequest", "download_requests");
        MODEL_TABLES.put("Email", "emails");
        MODEL_TABLES.put("EmailAddressVisibility", "email_address_visibility");
        MODEL_TABLES.put("EmailAssociation", "email_associations");
        MODEL_TABLES.put("EmailAttachment", "email_attachments");
        MODEL_TABLES.put("EmailAttachmentDownloadRequest", "email_attachments_download_requests");
        MODEL_TABLES.put("EmailContent", "email_content");
        MODEL_TABLES.put("EmailEntry", "email_scores");
        MODEL_TABLES.put("EmailFeedback", "email_feedbacks");
        MODEL_TABLES.put("EmailMetadata", "email_metadata");
        MODEL_TABLES.put("EmailProfile", "email_profiles");
        MODEL_TABLES.put("EmailSetupRequest", "email_profile_setup_requests");
        MODEL_TABLES.put("EmailStepProperties", "engage_email_step_properties");
        MODEL_TABLES.put("EmailTemplate", "email_templates");
        MODEL_TABLES.put("EmailTemplateAttachment", "email_template_attachments");
        // This entry is one whose table isn't the name derived from the class. Without it,
        // tableOf's fallback would give empty_models for EmptyModel; with it the model resolves to
        // deal_smart_attributes, the path of DealSmartAttributeUris.
        MODEL_TABLES.put("EmptyModel", "deal_smart_attributes");
        MODEL_TABLES.put("EnabledFlag", "external_orders_account_preferences");
        MODEL_TABLES.put("EnrollmentPlan", "engage_sequences");
        MODEL_TABLES.put("EnrollmentStep", "engage_enrollment_steps");
        MODEL_TABLES.put("EnrollmentStep2", "engage_steps");
        MODEL_TABLES.put("PlanStep", "engage_steps");
        MODEL_TABLES.put("EntityPhoneNumber", "phone_number_mapping_suggestions");
        MODEL_TABLES.put("ExternalOrder", "external_orders");
        MODEL_TABLES.put("BookingFulfillment", "external_orders");
        MODEL_TABLES.put("ExternalOrderConsumption", "external_order_consumptions");
        MODEL_TABLES.put("FeatureToggle", "customer_goals_account_preferences");
        MODEL_TABLES.put("SubscriptionFeature", "features");
        MODEL_TABLES.put("Geolocation", "geolocations");
        MODEL_TABLES.put("Goal", "goals");
        MODEL_TABLES.put("GsmPhoneNumber", "gsm_phone_numbers");
        MODEL_TABLES.put("IncomingMessage", "incoming_messages");
        MODEL_TABLES.put("KeyValue", "email_local_settings");
        MODEL_TABLES.put("KeyValueBox", "key_value_boxes");
        MODEL_TABLES.put("KeyValuePair", "global_settings");
        MODEL_TABLES.put("Label", "visit_outcomes");
        // Lead and Lead2 resolve to different tables. The exact key Lead wins over the fallback,
        // so a class named Lead gets contact_smart_attribute_defaults, never the leads path that
        // stripping the digit from Lead2 would suggest.
        MODEL_TABLES.put("Lead", "contact_smart_attribute_defaults");
        MODEL_TABLES.put("Lead2", "leads");
        MODEL_TABLES.put("LeadCustomFieldValue", "lead_custom_field_values");
        MODEL_TABLES.put("LeadQualification", "lead_status_changes");
        MODEL_TABLES.put("LeadSettings", "lead_account_settings");
        MODEL_TABLES.put("LeadUnqualifiedReason", "lead_unqualified_reasons");
        MODEL_TABLES.put("PositionedNamedModel", "lead_unqualified_reasons");
        MODEL_TABLES.put("LossReasonSettings", "deal_account_settings");
        MODEL_TABLES.put("Mention", "mentions");
        MODEL_TABLES.put("Named", "lead_sources");
        MODEL_TABLES.put("NamedEntity", "country_display_names");
        MODEL_TABLES.put("NamedResource", "notifications");
        MODEL_TABLES.put("NotSyncedObject", "not_synced_objects");
        MODEL_TABLES.put("Note2", "notes");
        MODEL_TABLES.put("NoteAssociation", "note_associations");
        // Notification maps to notifications_v2 while NamedResource maps to notifications, so
        // Notifications.CONTENT_URI and NotificationsTable.CONTENT_URI name different tables.
        MODEL_TABLES.put("Notification", "notifications_v2");
        MODEL_TABLES.put("BatchNotification", "batch_notifications");
        MODEL_TABLES.put("OutgoingMessage", "outgoing_messages");
        MODEL_TABLES.put("Participation", "participations");
        MODEL_TABLES.put("ParticipationRequest", "participation_requests");
        MODEL_TABLES.put("ParticipationStatusChange", "participation_status_changes");
        MODEL_TABLES.put("PermissionGrant", "user_direct_permissions");
        // PermissionGroup resolves to loss_reasons, the path of LossReasonUris and LossReasons,
        // not the permission_groups path of PermissionGroups.
        MODEL_TABLES.put("PermissionGroup", "loss_reasons");
        MODEL_TABLES.put("PhoneCall", "calls");
        MODEL_TABLES.put("PhoneNumberMapping", "phone_number_mappings");
        MODEL_TABLES.put("Pipeline", "pipelines");
        MODEL_TABLES.put("PipelineCustomField", "deal_custom_fields_pipeline_associations");
        MODEL_TABLES.put("PipelineSettings", "users_pipelines_visibilities");
        MODEL_TABLES.put("PipelineStage", "pipeline_stages");
        MODEL_TABLES.put("Product", "products");
        MODEL_TABLES.put("Product3", "product_templates");
        // Product3 and CatalogProduct share product_templates, the path of ProductTemplates and
        // ProductTemplatesUri; ProductTemplate itself maps elsewhere, to
        // account_products_extensions.
        MODEL_TABLES.put("CatalogProduct", "product_templates");
        MODEL_TABLES.put("ProductPrice", "products_prices");
        MODEL_TABLES.put("ProductTemplate", "account_products_extensions");
        MODEL_TABLES.put("ProductTemplatePrice", "product_templates_prices");
        MODEL_TABLES.put("ProductsOrder", "product_orders");
        MODEL_TABLES.put("Provider", "providers");
        MODEL_TABLES.put("PushClient", "push_clients");
        MODEL_TABLES.put("ReassignmentPermissionError", "reassignment_errors");
        MODEL_TABLES.put("RecentProvider", "recent_providers");
        MODEL_TABLES.put("RecentlyVisitedObject", "recently_visited_objects");
        MODEL_TABLES.put("RelatedObject", "notifications_additional_related_objects");
        MODEL_TABLES.put("ResourceLink", "show_page_links");
        MODEL_TABLES.put("ResourceSchema", "validation_rules_configuration");
        MODEL_TABLES.put("SalesAccountDetails", "sales_accounts");
        MODEL_TABLES.put("SequenceEnrollment", "engage_enrollments");
        MODEL_TABLES.put("ShareRequestAttachment", "share_document_lists");
        MODEL_TABLES.put("SimpleRecord", "lead_custom_fields_multiselect_values");
        MODEL_TABLES.put("Snippet", "call_scripts");
        MODEL_TABLES.put("Source", "sources");
        MODEL_TABLES.put("LeadStatus", "lead_statuses");
        MODEL_TABLES.put("Stub", "custom_fields_multiselect_values");
        MODEL_TABLES.put("StubModel", "lead_smart_attributes");
        MODEL_TABLES.put("StubRecord", "lead_smart_attributes_defaults");
        MODEL_TABLES.put("SubscriptionLimit", "limits");
        MODEL_TABLES.put("SyncPostBackoff", "sync_post_backoff");
        MODEL_TABLES.put("Tag", "tags");
        MODEL_TABLES.put("Tagging", "tagging");
        MODEL_TABLES.put("Task2", "tasks");
        MODEL_TABLES.put("TaskAssociation", "task_associations");
        MODEL_TABLES.put("TaskStepProperties", "engage_task_step_properties");
        // TeamNameEntity maps to permissions_groups, with the s after permission, which is the
        // PermissionsGroupUris path and not the permission_groups path of PermissionGroups.
        MODEL_TABLES.put("TeamNameEntity", "permissions_groups");
        MODEL_TABLES.put("TeamStructure", "teams");
        MODEL_TABLES.put("TeamStructureResponse", "teams_structures");
        MODEL_TABLES.put("Toggle", "bookings_account_preferences");
        MODEL_TABLES.put("TouchSummaryCache", "lead_smart_attributes_recalculating_states");
        MODEL_TABLES.put("TouchSummaryQuery", "lead_smart_attributes_backup");
        MODEL_TABLES.put("TouchSummaryUpdate", "contact_smart_attributes_recalculating_states");
        MODEL_TABLES.put("TouchSummaryView", "contact_smart_attributes_backup");
        MODEL_TABLES.put("TrackingSettings", "visits_account_preferences");
        MODEL_TABLES.put("TransferPermissions", "lead_custom_fields");
        MODEL_TABLES.put("Upload", "uploads");
        MODEL_TABLES.put("User", "users");
        MODEL_TABLES.put("UserAvailabilitySlot", "availability_slots");
        MODEL_TABLES.put("UserAvatar", "user_avatars");
        // UserAvatar and FileUpload share user_avatars, the path held by UserAvatarUris,
        // FileUploadUris and UploadUrlsTable.
        MODEL_TABLES.put("FileUpload", "user_avatars");
        MODEL_TABLES.put("UserProfile2", "accounts");
        MODEL_TABLES.put("UserSession", "user_sessions");
        MODEL_TABLES.put("Visit", "visits");
        MODEL_TABLES.put("VisitAssociation", "visit_associations");
        MODEL_TABLES.put("VoiceFeedMembership", "call_feed_memberships");
        MODEL_TABLES.put("VoicePreference", "voice_preferences");
        // The map is filled only in this static block and only read afterwards, by tableOf. A key
        // that matches no class name never hits, and such a class quietly falls back to its
        // derived name rather than failing.
        MODEL_TABLES.put("WorkingList", "working_lists");
    }

    /**
     * No instances: every member is static, and callers reach the nested classes through the outer
     * name.
     */
    private ProviderContract() {
    }

    /** The table that holds the given model class; unknown classes use their plural snake name. */
    public static String tableOf(Class<?> modelClass) {
        // The simple-name lookup runs first, so a listed class keeps its table even when the
        // derived name would differ. The match is exact and case-sensitive.
        String table = MODEL_TABLES.get(modelClass.getSimpleName());
        if (table != null) {
            return table;
        }
        // Trailing digits are dropped before snake-casing, so an unlisted Widget3 is treated as
        // Widget. Digits inside the name stay: Step2Item keeps its 2.
        String name = modelClass.getSimpleName().replaceAll("\\d+$", "");
        String snake = name.replaceAll("(?<=[a-z0-9])(?=[A-Z])", "_").toLowerCase(java.util.Locale.US);
        // A name that already ends in s is taken as plural and returned unchanged: Status stays
        // status, not statuses.
        if (snake.endsWith("s")) {
            return snake;
        }
        // Otherwise a final y becomes ies and any other ending gets s: SmartCategory gives
        // smart_categories, and WorkItem gives work_items.
        return snake.endsWith("y") ? snake.substring(0, snake.length() - 1) + "ies" : snake + "s";
    }

    /**
     * Appends each segment in turn to a copy of base. base itself is left as it was, because Uri
     * is immutable and buildUpon starts a new builder.
     */
    static Uri appendSegments(Uri base, Object... segments) {
        Uri.Builder builder = base.buildUpon();
        for (Object segment : segments) {
            // A Class segment becomes its table through tableOf, so appendSegments(leadUri,
            // Task2.class) adds tasks and appendSegments(dealUri, Account2.class) adds contacts.
            if (segment instanceof Class) {
                builder.appendPath(tableOf((Class<?>) segment));
            } else if (segment instanceof Uri) {
                // A Uri segment adds only its last path segment: passing contacts/4 adds 4, and
                // passing contacts/4/deals adds deals, never the whole path.
                builder.appendPath(((Uri) segment).getLastPathSegment());
            } else {
                // Anything else goes through String.valueOf: a Long 7 adds 7, a String adds
                // itself, and null adds the text null. appendPath encodes the text, so a slash
                // inside it stays within one segment and does not start a new one.
                builder.appendPath(String.valueOf(segment));
            }
        }
        return builder.build();
    }

    /**
     * An e-mail folder's list (emails/inbox, emails/sent, emails/archived, as EmailTabsHandler names
     * the tabs), with the e-mail to open, if any, as its email_id parameter (EmailsActivity reads it).
     */
    static Uri folderUri(Object tab, Object emailId) {
        // Casts tab to app.email.EmailTab, so any other type throws ClassCastException. The tab's
        // name from EmailTabsHandler.TabNameLookup becomes the segment after emails, so the result
        // lives under Emails.CONTENT_URI, whatever class calls it.
        Uri.Builder builder = Emails.CONTENT_URI.buildUpon().appendPath(com.selratia.base.provider.handlers.EmailTabsHandler.TabNameLookup.getName((app.email.EmailTab) tab));
        // With a null emailId the URI carries no query. Otherwise the id is added as text, so the
        // inbox tab with id 12 gives emails/inbox?email_id=12.
        if (emailId != null) {
            builder.appendQueryParameter("email_id", String.valueOf(emailId));
        }
        return builder.build();
    }

    /** The local id in the last segment of a URI. */
    static long idOfUri(Uri uri) {
        // ContentUris.parseId reads the last path segment as a long: contacts/4 gives 4, a URI
        // with no path gives -1, and a last segment such as deals throws NumberFormatException.
        return ContentUris.parseId(uri);
    }

    private static Uri firstSegments(Uri uri, int count) {
        List<String> segments = uri.getPathSegments();
        Uri.Builder builder = BASE_CONTENT_URI.buildUpon();
        // Math.min covers URIs shorter than count, so a bare table URI such as leads comes back as
        // leads instead of throwing.
        for (int i = 0; i < Math.min(count, segments.size()); i++) {
            builder.appendPath(segments.get(i));
        }
        return builder.build();
    }

    /** A record's communication feed (leads/#/feeds?communication_feed=true): its calls, e-mails and texts, as FeedEventTypes reads it. */
    private static Uri communicationFeed(Object record) {
        // Casts record to Uri, so a non-Uri argument throws ClassCastException. It adds the feeds
        // segment and sets communication_feed to the text true: deals/7 gives
        // deals/7/feeds?communication_feed=true, and any query the record already had is kept.
        return Uri.withAppendedPath((Uri) record, "feeds").buildUpon().appendQueryParameter("communication_feed", "true").build();
    }

    private static void checkLocalId(long id) {
        // Zero and negative ids are rejected, which covers the -1 that idOfUri returns for a URI
        // with no path. Any positive long passes with no further check.
        if (id <= 0) {
            throw new IllegalArgumentException("Invalid local id: " + id);
        }
    }
    /**
     * Same currencies path as Currencies, Currency, CurrencyContract and CurrencyTable; the five
     * CONTENT_URIs compare equal and reach one provider route. The Currency model also resolves to
     * currencies through MODEL_TABLES.
     */
    public static final class AccountCurrencyCodes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("currencies").build();
    }

    /**
     * The account_preferences path has no MODEL_TABLES entry pointing at it; the per-feature
     * preference tables (bookings, customer goals, external orders, visits) have their own classes
     * further down.
     */
    public static final class AccountPreferencesTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("account_preferences").build();
    }

    public static final class AccountProductsExtensionUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("account_products_extensions").build();
    }

    public static final class AccountSettings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("account_settings").build();
        /**
         * URI is the same Uri object as CONTENT_URI, kept under the second name.
         */
        public static final Uri URI = CONTENT_URI;
    }

    /**
     * Same accounts path that tableOf gives for the UserProfile2 model, so a URI built with that
     * class matches this one.
     */
    public static final class AccountUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("accounts").build();
    }

    /**
     * The Ack model resolves to acks through MODEL_TABLES, so appendSegments with Ack.class adds
     * the same segment this URI ends with.
     */
    public static final class Acks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("acks").build();
    }

    /**
     * actionable_items is a separate route from actionable_items_counts in
     * ActionableItemsCountsContract, which the ActionableItemsCount model maps to.
     */
    public static final class ActionableItems {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("actionable_items").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class ActionableItemsCountsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("actionable_items_counts").build();
    }

    /**
     * Activities and ActivityUris build equal activities URIs; uri below is the same object as
     * CONTENT_URI.
     */
    public static final class Activities {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("activities").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class ActivityUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("activities").build();
    }

    /**
     * The Address model resolves to addresses, the same segment as this URI.
     */
    public static final class AddressUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("addresses").build();
    }

    /**
     * Same path as AppointmentResourceLinks; the AppointmentAssociation and AppointmentResource
     * models both resolve here.
     */
    public static final class AppointmentAssociationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_associations").build();
    }

    /**
     * Same appointments path as AppointmentContract, AppointmentUri, AppointmentUris, Appointments
     * and AppointmentsContract; the dateFormatter here is the same object as
     * Appointments.dateFormatter and Formatters.dateTime, so a day printed with one parses with
     * another.
     */
    public static final class AppointmentColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointments").build();
        /** The day segment of the appointments-on-day uris, as the handlers parse it back. */
        public static final DateTimeFormatter dateFormatter = Formatters.dateTime;
    }

    /**
     * AppointmentContextUris and AppointmentContextsUri hold equal appointment_contexts URIs, the
     * table of the AppointmentContext model.
     */
    public static final class AppointmentContextUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_contexts").build();
    }

    public static final class AppointmentContextsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_contexts").build();
    }

    public static final class AppointmentContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointments").build();
        /**
         * A fixed alarms route under appointments. It sits where an appointment's id would, so
         * reading it with idOfUri throws NumberFormatException on the text alarms.
         */
        public static final Uri ALARMS_URI = CONTENT_URI.buildUpon().appendPath("alarms").build();
        public static final Uri URI = CONTENT_URI;
        /**
         * Goes through appendSegments: a number gives appointments/<n>, a Uri adds only its last
         * segment, and a model class adds its table.
         */
        public static Uri getUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class AppointmentInvitationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_invitations").build();
    }

    public static final class AppointmentInvitations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_invitations").build();
        /**
         * Builds under appointment_invitations: 8 gives appointment_invitations/8, and a Uri
         * argument adds just its last segment.
         */
        public static Uri uriForId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class AppointmentInviteeUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_invitations").build();
    }

    public static final class AppointmentInvitees {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_invitations").build();
        /**
         * Same route as AppointmentInvitations.uriForId and Invitations.getUri; the three give
         * equal URIs for equal input.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    /**
     * Same appointment_associations path as AppointmentAssociationUris.
     */
    public static final class AppointmentResourceLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_associations").build();
    }

    public static final class AppointmentUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointments").build();
        public static long getAppointmentId(Uri uri) {
            // appointments/<id>/appointment_invitees_details: the appointment's own segment
            return Long.parseLong(uri.getPathSegments().get(1));
        }
    }

    public static final class AppointmentUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointments").build();
        /**
         * id_list is a fixed route after appointments, so idOfUri on it throws
         * NumberFormatException.
         */
        public static final Uri ID_LIST_URI = CONTENT_URI.buildUpon().appendPath("id_list").build();
        /**
         * RAW_CONTENT_URI is the same Uri object as CONTENT_URI.
         */
        public static final Uri RAW_CONTENT_URI = CONTENT_URI;
        /**
         * buildUri, forId and uriFor all build appointments/<arg> through appendSegments and
         * return equal URIs for equal input.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        /** The appointment's local id in a URI under it (appointments/<id>/appointment_contexts). */
        public static long idFrom(Uri uri) {
            // Same fixed index as AppointmentUri.getAppointmentId:
            // appointments/12/appointment_contexts gives 12, while a URI with fewer than two
            // segments throws IndexOutOfBoundsException.
            return Long.parseLong(uri.getPathSegments().get(1));
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class Appointments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointments").build();
        public static final DateTimeFormatter dateFormatter = Formatters.dateTime;
        public static final Uri uri = CONTENT_URI;
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        /**
         * Reads the last segment: appointments/12 gives 12, but
         * appointments/12/appointment_contexts throws NumberFormatException; idFromUri handles the
         * longer form.
         */
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri getUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        /** The appointment's id in a uri under it (appointments/<id>/...). */
        public static long idFromUri(Uri uri) {
            // Searches for appointments first, so contacts/3/appointments/12 gives 12. With no
            // appointments segment, indexOf returns -1 and the first segment is parsed instead;
            // with appointments last, get throws IndexOutOfBoundsException.
            return Long.parseLong(uri.getPathSegments().get(uri.getPathSegments().indexOf("appointments") + 1));
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class AppointmentsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointments").build();
        /**
         * Both arguments go through appendSegments in order, so two strings give
         * appointments/<arg0>/<arg1>. A DateTime passed directly would be added through
         * String.valueOf, that is its full toString form, not the dateFormatter's day form.
         */
        public static Uri getDateParameter(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
    }

    public static final class AssignmentNotificationUris {
        /**
         * The AssigneeChange model resolves to assignment_notifications, the same segment as this
         * URI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("assignment_notifications").build();
    }

    /**
     * A single code, the capitalized Deal; it matches the DEAL codes of the EntityType enums
     * elsewhere in this file, so values compare equal across them.
     */
    public enum AssociationEntityType {
        DEAL("Deal");

        public final String value;

        AssociationEntityType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class Associations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("associations").build();

        /**
         * The codes mix capitalized model names (Deal, Contact, Lead, User) with lowercase snake
         * codes. Matching by value anywhere in this file is case-sensitive, except
         * ParticipantAction.fromName.
         */
        public enum EntityType {
            DEAL("Deal"),
            CONTACT("Contact"),
            CONTEXT_CONTACT("context_contact"),
            CONTEXT_LEAD("context_lead"),
            LEAD("Lead"),
            LEAD_WITH_VISIT("lead_with_visit"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            public final String typeLiteral;

            EntityType(String value) {
                this.value = value;
                // String.valueOf returns a non-null String unchanged, so typeLiteral and value
                // hold the same text for every constant.
                this.typeLiteral = String.valueOf(value);
            }
        }
    }

    public static final class Attachables {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("attachables").build();
    }

    /**
     * SCHEDULED carries the same scheduled code as DownloadRequestStatus, DownloadState,
     * DownloadStatus and ScheduledUploadStatus, so a value written through one reads as the same
     * text through another.
     */
    public enum AttachmentDownloadStatus {
        SCHEDULED("scheduled");

        public final String value;

        AttachmentDownloadStatus(String value) {
            this.value = value;
        }
    }

    /**
     * Same download_requests path as AttachmentDownloads and DocumentDownloadRequests; the
     * DownloadRequest model resolves here too.
     */
    public static final class AttachmentDownloadUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("download_requests").build();
    }

    public static final class AttachmentDownloads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("download_requests").build();
    }

    /**
     * attachments is shared by AttachmentUris, Attachments, AttachmentsContract, AttachmentsFeed
     * and UploaderAttachmentUris; the Attachment model resolves here as well.
     */
    public static final class AttachmentUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("attachments").build();
    }

    public static final class Attachments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("attachments").build();
        /**
         * URI and contentUri are the same Uri object as CONTENT_URI.
         */
        public static final Uri URI = CONTENT_URI;
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class AttachmentsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("attachments").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class AttachmentsFeed {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("attachments").build();
    }

    /**
     * This is the table that tableOf gives for the CalendarSettings model, while the nested
     * CalendarSettings class below uses calendar_settings; CalendarSettingsTable and
     * UserCalendarSettings match this one.
     */
    public static final class AvailabilityConfigurationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_availability_configuration").build();
    }

    /**
     * availabilities differs from user_availabilities, which the Availability model maps to and
     * which DailyAvailabilityUris and UserAvailabilities hold.
     */
    public static final class AvailabilityContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("availabilities").build();
    }

    /**
     * The SyncPostBackoff model resolves to sync_post_backoff, the same segment as this URI.
     */
    public static final class Backoff {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sync_post_backoff").build();
    }

    public static final class BatchNotificationChildren {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("batch_notification_childrens").build();
    }

    public static final class BatchNotificationParents {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("batch_notification_parents").build();
    }

    /**
     * The BatchNotification model maps to batch_notifications; the BatchParentRef model maps to
     * batch_notification_relates, a different table from the parents and children paths above.
     */
    public static final class BatchNotifications {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("batch_notifications").build();
    }

    public static final class BookingContactAssociations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("booking_contact_associations").build();
    }

    /**
     * The readers split in two. getBookingId and idFrom take segment 1, while getId,
     * getScheduleId, parse and parseId take the last segment. For bookings/8 both give 8; for
     * bookings/8/deals only the first pair does.
     */
    public static final class BookingEditUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("bookings").build();
        public static final Uri BASE_URI = CONTENT_URI;
        public static final Uri URI = CONTENT_URI;
        /**
         * buildUri, toScheduleUri and withId all give bookings/<arg>, so equal input gives equal
         * URIs.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getBookingId(Uri uri) {
            // A fixed index that doesn't check segment 0: a bare bookings URI throws
            // IndexOutOfBoundsException, and a non-numeric second segment throws
            // NumberFormatException.
            return Long.parseLong(uri.getPathSegments().get(1)); // the segment after bookings/, also in a URI below the booking (bookings/#/deals)
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static long getScheduleId(Uri uri) {
            // Reads the last segment like getId, so the URI handed in must end in the schedule's
            // numeric id.
            return idOfUri(uri);
        }
        public static long idFrom(Uri uri) {
            return getBookingId(uri); // its callers hand it a uri below the booking (bookings/#/products)
        }
        public static long parse(Uri uri) {
            return idOfUri(uri);
        }
        public static long parseId(Uri uri) {
            return idOfUri(uri);
        }
        /**
         * Builds under bookings, not booking_schedules: a schedule id 3 gives bookings/3.
         */
        public static Uri toScheduleUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class BookingFulfillmentContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("booking_fulfillments").build();
    }

    public static final class BookingFulfillments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("booking_fulfillments").build();
    }

    /**
     * Every Uri field here, all nine, is the deals path. The readers come in three kinds: dealIn
     * searches for the deals segment, getDealId takes segment 1, and the rest take the last
     * segment.
     */
    public static final class BookingInsertUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deals").build();
        public static final Uri BASE_URI = CONTENT_URI;
        public static final Uri RAW_CONTENT_URI = CONTENT_URI;
        public static final Uri VIEW_URI = CONTENT_URI; // the item URI that the details screen views
        public static final Uri contentUri = CONTENT_URI;
        /**
         * This field and the method getId(Uri) further down coexist because Java keeps field names
         * and method names apart: BookingInsertUri.getId names this Uri, and
         * BookingInsertUri.getId(uri) calls the reader.
         */
        public static final Uri getId = CONTENT_URI;
        public static final Uri insertUri = CONTENT_URI;
        public static final Uri rawUri = CONTENT_URI;
        public static final Uri uri = CONTENT_URI;
        /**
         * buildDealUri, buildUri, forDeal, forId, fromUri, uriFor and withId all give deals/<arg>
         * through appendSegments, with a Uri argument adding only its last segment.
         */
        public static Uri buildDealUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        /** The deal's local id: the segment after deals/ in a deal's own uri or one of its children's (deals/#/products). */
        static long dealIn(Uri uri) {
            // Searches the path rather than trusting a fixed position, so the deal's id is found
            // even when another table comes first.
            List<String> segments = uri.getPathSegments();
            int deals = segments.indexOf("deals");
            // Traces: deals/3/products gives 3; contacts/4/deals/9 finds deals at index 2 and
            // gives 9. A URI ending in deals, like contacts/4/deals, has nothing after it and
            // falls back to idOfUri, which throws on the text deals; with no deals segment, the
            // last segment is parsed.
            return deals >= 0 && deals + 1 < segments.size() ? Long.parseLong(segments.get(deals + 1)) : idOfUri(uri);
        }
        public static long dealIdFrom(Uri uri) {
            // Last segment only, unlike getDealLocalId and getId, which search for deals through
            // dealIn.
            return idOfUri(uri);
        }
        public static Uri forDeal(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri fromUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getDealId(Uri uri) {
            // Doesn't check which table segment 0 names: contacts/4/deals/9 gives 4 here but 9
            // through dealIn.
            return Long.parseLong(uri.getPathSegments().get(1)); // the segment after deals/, also in a URI of its tags
        }
        public static long getDealLocalId(Uri uri) {
            return dealIn(uri);
        }
        public static long getId(Uri uri) {
            return dealIn(uri);
        }
        public static long getLocalId(Uri uri) {
            // getLocalId, idFrom, idFromUri and idOf read the last segment; parse, parseDealId,
            // parseId, getId and getDealLocalId go through dealIn. Only the dealIn group copes
            // with deals/3/products.
            return idOfUri(uri);
        }
        public static long idFrom(Uri uri) {
            return idOfUri(uri);
        }
        public static long idFromUri(Uri uri) {
            return idOfUri(uri);
        }
        public static long idOf(Uri uri) {
            return idOfUri(uri);
        }
        public static long parse(Uri uri) {
            return dealIn(uri);
        }
        public static long parseDealId(Uri uri) {
            return dealIn(uri);
        }
        public static long parseId(Uri uri) {
            return dealIn(uri);
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class BookingProducts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("booking_products").build();
        /**
         * Delegates to ProductContract.buildUri, so 6 gives products/6/booking_products, not a URI
         * under this class's booking_products path.
         */
        public static Uri buildUri(Object arg0) {
            return ProductContract.buildUri(arg0);
        }
    }

    public static final class BookingSchedules {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("booking_schedules").build();
    }

    public static final class Bookings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("bookings").build();
        /**
         * The dir type names a cursor of many rows and the item type a single row, following
         * Android's vnd.android.cursor prefixes; the two share one vendor suffix.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.pipejump.bookings";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.pipejump.bookings";
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class BookingsAccountPreferencesUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("bookings_account_preferences").build();
    }

    public static final class CONTACTS {
        /**
         * The Account2 model resolves to contacts through MODEL_TABLES, so appendSegments(dealUri,
         * Account2.class) adds this same segment.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contacts").build();
        public static final Uri uri = CONTENT_URI;
    }

    /**
     * Same email_attachment_pending_downloads path as EmailAttachmentPendingDownloads.
     */
    public static final class CachedAttachmentUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachment_pending_downloads").build();
    }

    /**
     * calendar_integrations is also held by CalendarsIntegrationUris and CalendarsUri, and is the
     * CalendarsIntegration model's table.
     */
    public static final class CalendarIntegrations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendar_integrations").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class CalendarList {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendar_lists").build();
    }

    /**
     * calendar_settings differs from user_availability_configuration, which tableOf gives for the
     * CalendarSettings model.
     */
    public static final class CalendarSettings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendar_settings").build();
    }

    public static final class CalendarSettingsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_availability_configuration").build();
    }

    public static final class CalendarUris {
        /**
         * CalendarUris, Calendars and CalendarsTable give equal calendars URIs, the table of the
         * Calendar model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendars").build();
    }

    public static final class Calendars {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendars").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class CalendarsIntegrationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendar_integrations").build();
    }

    public static final class CalendarsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendars").build();
    }

    /**
     * Holds calendar_integrations, not calendars, so it equals CalendarIntegrations.CONTENT_URI
     * rather than Calendars.CONTENT_URI.
     */
    public static final class CalendarsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calendar_integrations").build();
    }

    public static final class CallAssociationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("call_associations").build();
    }

    public static final class CallContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calls").build();
        public static long idFromUri(Uri uri) {
            // Last segment only: calls/22 gives 22, and calls/22/anything throws
            // NumberFormatException.
            return idOfUri(uri);
        }
    }

    public enum CallEntityType {
        DEAL("Deal");

        public final String value;

        CallEntityType(String value) {
            this.value = value;
        }

        /**
         * Returns the capitalized Deal code, the same text as AssociationEntityType.DEAL and the
         * EntityType enums' DEAL.
         */
        public String getTypeName() {
            return value;
        }
    }

    public static final class CallLogUris {
        /**
         * call_logs differs from call_actions, which tableOf gives for the CallLog2 model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("call_logs").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class CallOutcomeUris {
        /**
         * The CallOutcome model resolves to call_outcomes, the same segment.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("call_outcomes").build();
    }

    public static final class CallScriptUris {
        /**
         * CallScriptUris, CallScripts and CallScriptsContract give equal call_scripts URIs, the
         * table that the Snippet model resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("call_scripts").build();
    }

    public static final class CallScripts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("call_scripts").build();
    }

    public static final class CallScriptsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("call_scripts").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class CallUris {
        /**
         * calls is also the path of CallContract, CallableContract, Calls, CallsContract and
         * PhoneCalls, and the PhoneCall model's table; CALLS is the same Uri object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calls").build();
        public static final Uri CALLS = CONTENT_URI;
    }

    public static final class CallableContract {
        /**
         * Its CONTENT_URI is calls, while getLookupId reads a callables URI; the two aren't tied
         * together in this class.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calls").build();
        public static final Uri lookupUri = CONTENT_URI;
        /** The call id of callables/<call id>/callables_matched_info. */
        public static long getLookupId(Uri uri) {
            // A fixed index 1: callables/15/callables_matched_info gives 15, and a bare callables
            // URI throws IndexOutOfBoundsException.
            return Long.parseLong(uri.getPathSegments().get(1));
        }
    }

    public static final class CallableUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("callables").build(); // read as callables (CallableMatchesLoader)
        public static long getId(Uri uri) {
            // Last segment: callables/15 gives 15, while callables/15/callables_matched_info
            // throws; CallableContract.getLookupId reads the longer form.
            return idOfUri(uri);
        }
        public static Uri withId(Object arg0) {
            // callables/<arg> through appendSegments; equal to Calls.callInfoUri for the same
            // argument.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class Callables {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("callables").build();
    }

    public static final class Calls {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calls").build();
        public static final Uri DEFAULT_URI = CONTENT_URI;
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri insertUri = CONTENT_URI;
        public static Uri callInfoUri(Object arg0) {
            // Builds under Callables, not under this class's calls path, so Calls.callInfoUri(15)
            // gives callables/15.
            return appendSegments(Callables.CONTENT_URI, arg0); // the callable of the call: callables/<call id>
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
    }

    public static final class CallsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("calls").build();
        public static final Uri contentUri = CONTENT_URI;
        /**
         * A Uri argument adds only its last segment: a URI ending in 22 gives calls/22. A number
         * gives calls/<n>.
         */
        public static Uri fromUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    /**
     * Same changes path as SyncOperations.
     */
    public static final class Changes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("changes").build();
    }

    public static final class ClearDatabaseAction {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("clear_database_actions").build();
    }

    public static final class ClientTokens {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("client_tokens").build();
    }

    public static final class Collaborators {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("collaborators").build();
    }

    public static final class CommonCustomFieldUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("common_custom_fields").build();
    }

    public static final class CommonCustomFieldValueUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("common_custom_field_values").build();
        /**
         * Gives common_custom_field_values/<arg>, the table of the CustomFieldValue2 model.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class CommunicationContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("communications").build();
        /**
         * Doesn't use CONTENT_URI: the feed hangs under the record Uri passed in, so contacts/4
         * gives contacts/4/feeds?communication_feed=true, and a non-Uri argument throws
         * ClassCastException.
         */
        public static Uri forContact(Object arg0) {
            return communicationFeed(arg0);
        }
    }

    public static final class CommunicationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("communications").build();
        /**
         * Same as CommunicationContract.forContact; the two give equal URIs for the same record.
         */
        public static Uri forEntity(Object arg0) {
            return communicationFeed(arg0);
        }
    }

    public static final class Companies {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("companies").build();
        /**
         * filter is a fixed route after companies, so idOfUri on FILTER_URI throws
         * NumberFormatException.
         */
        public static final Uri FILTER_URI = CONTENT_URI.buildUpon().appendPath("filter").build();
    }

    /**
     * company_hierarchy_relations differs from parent_company_relations, which the
     * CompanyHierarchyRelation model resolves to and ParentCompanyRelationsContract holds.
     */
    public static final class CompanyHierarchyRelationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("company_hierarchy_relations").build();
    }

    public static final class CompanyPhoneNumbers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("company_phone_numbers").build();
    }

    public static final class ContactContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contacts").build();
    }

    public static final class ContactCustomFieldUris {
        /**
         * custom_fields is the ContactCustomField model's table and is shared with
         * ContactCustomFields, CustomFieldUris, CustomFields, CustomFields2, CustomFieldsContract
         * and NamedEntities.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
    }

    public static final class ContactCustomFieldValueUris {
        /**
         * custom_fields_values, with the s after field, is the CustomFieldValue model's table;
         * CustomFieldValueUris, CustomFieldValues and CustomFieldValuesContract use
         * custom_field_values, a different path.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields_values").build();
    }

    public static final class ContactCustomFieldValues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields_values").build();
    }

    public static final class ContactCustomFields {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
    }

    public static final class ContactData {
        /**
         * ContactData and ContactDataUris give equal contact_data URIs; CONTACT_DATA is the same
         * object as CONTENT_URI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_data").build();
    }

    public static final class ContactDataUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_data").build();
        public static final Uri CONTACT_DATA = CONTENT_URI;
    }

    public static final class ContactDeletions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_deletions").build();
    }

    public static final class ContactEmailAddresses {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_email_addresses").build();
    }

    public static final class ContactEmails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_emails_fields").build();
        /**
         * filter is a fixed route after contact_emails_fields; URI is the same object as
         * CONTENT_URI.
         */
        public static final Uri SEARCH_URI = CONTENT_URI.buildUpon().appendPath("filter").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class ContactLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_links").build();
        public static Uri buildUri(Object arg0, Object arg1) {
            // Ignores its own CONTENT_URI: arg0 must be a Uri, arg1 goes through appendSegments
            // and DealContact adds deal_contacts, so deals/3/contacts with 4 gives
            // deals/3/contacts/4/deal_contacts.
            return appendSegments((Uri) arg0, arg1, com.selratia.base.api.model.DealContact.class);
        }
    }

    public static final class ContactPhoneNumbers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_phone_numbers").build();
    }

    public static final class ContactScoreUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_scores").build();
    }

    public static final class ContactSearchUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_searchs").build();
        /**
         * The dir type string follows the same vendor pattern as the Bookings and Notes types, on
         * the contact_searchs path.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.pipejump.contact_searchs";
    }

    public static final class ContactSmartAttributeDefaultsUris {
        /**
         * contact_smart_attribute_defaults is the table that tableOf gives for the Lead model, not
         * for a contact model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_smart_attribute_defaults").build();
    }

    public static final class ContactSmartAttributesUris {
        /**
         * ContactSmartAttribute resolves to this contact_smart_attributes table; URI is the same
         * object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contact_smart_attributes").build();
        public static final Uri URI = CONTENT_URI;
    }

    /**
     * All Uri fields here except DELETED_FLAG_URI, MODIFIED_URI and UPDATED_URI are the same
     * contacts object. Id readers come in two kinds: getContactId, getId, idFromUri and parseId
     * take segment 1; the others take the last segment.
     */
    public static final class ContactUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contacts").build();
        public static final Uri BASE_URI = CONTENT_URI;
        /**
         * deleted_flag sits where a contact's id would, so the last-segment readers throw
         * NumberFormatException on this URI.
         */
        public static final Uri DELETED_FLAG_URI = CONTENT_URI.buildUpon().appendPath("deleted_flag").build();
        public static final Uri INSERT_URI = CONTENT_URI;
        /**
         * modifiedUri is an outer static method, so this gives modified/contacts; UPDATED_URI
         * below gives updated/contacts the same way.
         */
        public static final Uri MODIFIED_URI = modifiedUri("contacts");
        public static final Uri QUERY_URI = CONTENT_URI;
        public static final Uri TABLE_URI = CONTENT_URI;
        public static final Uri UPDATED_URI = updatedUri("contacts");
        public static final Uri UiListUri = CONTENT_URI; // its readers (the deal form's saver) select a contact's id by _id or id
        public static final Uri VIEW_URI = CONTENT_URI; // the item URI that the details screen views
        public static final Uri contactUri = CONTENT_URI; // its reader (the appointment save) selects contact rows by _id
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri getId = CONTENT_URI;
        public static final Uri rawUri = CONTENT_URI;
        public static final Uri uri = CONTENT_URI;
        public static Uri addressUri(Object arg0) {
            // SalesAccountDetails resolves by its simple name to sales_accounts, so contacts/4
            // gives contacts/4/sales_accounts; a non-Uri argument throws ClassCastException.
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Account2.SalesAccountDetails.class); // the contact's sales account addresses: contacts/#/sales_accounts
        }
        /**
         * boundsUri, build, buildContactUri, buildLocalUri, buildUri, byId, forId, forLocalId,
         * fromLocalId, getContactUri, getMapBoundsUri, getUri, of, relatedEntitiesUri, uriFor,
         * uriForId, uriWithId and withId all give contacts/<arg> through appendSegments.
         */
        public static Uri boundsUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri build(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildContactUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildLocalUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        /** The deals of a callable's uri (contacts/<id>/deals), which the call summary's deals picker lists. */
        public static Uri buildPickUri(Object arg0) {
            // Deal resolves to deals, so contacts/4 gives contacts/4/deals; a non-Uri argument
            // throws ClassCastException.
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Deal.class);
        }
        public static Uri buildRelatedUri(Object arg0) {
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Deal.class); // the deals of an invitation's record (contacts/#/deals)
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri byId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long contactId(Uri uri) {
            // Last segment: contacts/4 gives 4, contacts/4/deals throws. contactIdFromUri,
            // getIdFromUri, getLocalId, idOf and parseEntityId read the same way.
            return idOfUri(uri);
        }
        public static long contactIdFromUri(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri contactUri(Object arg0) {
            // A Uri argument gets deals appended (contacts/4 gives contacts/4/deals); anything
            // else, such as a Long 4, gives contacts/4 with no deals segment.
            return arg0 instanceof Uri ? relatedUri((Uri) arg0, com.selratia.base.api.model.Deal.class) : appendSegments(CONTENT_URI, arg0); // a contact's deals, or a contact
        }
        public static Uri dealsUri(Object arg0) {
            // Always ends in deals. A Long 4 gives contacts/4/deals, and a Uri argument adds only
            // its last segment, so contacts/4 also gives contacts/4/deals.
            return appendSegments(CONTENT_URI, arg0, "deals"); // a contact's deals: contacts/#/deals
        }
        /**
         * A Uri is cut to its first two segments under BASE_CONTENT_URI, dropping any query; a
         * non-Uri id is appended under contacts, so both contacts/4/deals and a Long 4 give
         * contacts/4.
         */
        public static Uri forDeal(Object arg0) {
            // A contact's deals (contacts/<id>/deals) belong to the contact at contacts/<id>.
            return arg0 instanceof Uri ? firstSegments((Uri) arg0, 2) : appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forLocalId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri fromLocalId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getContactId(Uri uri) {
            // A bare contacts URI throws IndexOutOfBoundsException; segment 0 isn't checked, so
            // leads/5/tags gives 5 just the same.
            return Long.parseLong(uri.getPathSegments().get(1)); // the segment after contacts/, also in a URI of its tags
        }
        public static Uri getContactLinkUri(Object arg0) {
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Account2.SalesAccountDetails.class);
        }
        public static Uri getContactUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getId(Uri uri) {
            // Segment 1, unlike getIdFromUri and getLocalId, which take the last segment: for
            // contacts/4/custom_fields this gives 4 while they throw.
            return getContactId(uri); // a contact's custom fields' uri names it before its own path
        }
        public static long getIdFromUri(Uri uri) {
            return idOfUri(uri);
        }
        public static long getLocalId(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri getMapBoundsUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri getUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long idFromUri(Uri uri) {
            return getContactId(uri); // also in a URI of its deals or calls (contacts/#/deals)
        }
        public static long idOf(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri of(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long parseEntityId(Uri uri) {
            return idOfUri(uri);
        }
        public static long parseId(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(1)); // also in a URI below the contact (contacts/#/deals)
        }
        public static Uri relatedEntitiesUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri salesAccountUri(Object arg0) {
            // Same route as addressUri and getContactLinkUri: the given contact URI with
            // sales_accounts appended.
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Account2.SalesAccountDetails.class);
        }
        public static Uri subContacts(Object arg0) {
            // Same route as buildPickUri and buildRelatedUri: the given Uri with deals appended.
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Deal.class); // the deals that the contact's e-mail visibility reaches
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri uriForId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri uriWithId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    /**
     * Unlike ContactUris, every reader here takes the last segment, so
     * Contacts.getContactId(contacts/4/deals) throws while ContactUris.getContactId gives 4.
     */
    public static final class Contacts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("contacts").build();
        public static final Uri RAW_URI = CONTENT_URI;
        /**
         * buildContactUri, buildUri, forId and toUri all give contacts/<arg>; RAW_URI is the same
         * object as CONTENT_URI.
         */
        public static Uri buildContactUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getContactId(Uri uri) {
            return idOfUri(uri);
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static long parseId(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri toUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class ContentEntries {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("content_entries").build();
    }

    public static final class ConversationAssociationUris {
        /**
         * Same conversation_associations path as ConversationAssociations, the
         * ConversationAssociation model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversation_associations").build();
    }

    public static final class ConversationAssociations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversation_associations").build();
        public static final Uri contentUri = CONTENT_URI;

        /**
         * A five-code subset of the Associations.EntityType codes, without the context and visit
         * codes; each code text equals the matching constant's text there.
         */
        public enum EntityType2 {
            DEAL("Deal"),
            CONTACT("Contact"),
            LEAD("Lead"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            public final String typeLiteral;

            EntityType2(String value) {
                this.value = value;
                this.typeLiteral = String.valueOf(value);
            }
        }
    }

    public static final class ConversationFeedMembershipUris {
        /**
         * The ConversationFeedMembership model resolves to conversation_feed_memberships, the same
         * segment.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversation_feed_memberships").build();
    }

    public static final class ConversationRecipientEntities {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversation_recipient_entities").build();

        /**
         * The constant order differs from the other EntityType enums, so ordinals don't line up
         * across them; convert between these enums through the string code, never the ordinal.
         */
        public enum EntityType {
            CONTACT("Contact"),
            LEAD("Lead"),
            CONTEXT_CONTACT("context_contact"),
            CONTEXT_LEAD("context_lead"),
            DEAL("Deal"),
            LEAD_WITH_VISIT("lead_with_visit"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String typeLiteral;

            EntityType(String typeLiteral) {
                this.typeLiteral = typeLiteral;
            }
        }
    }

    public static final class ConversationUris {
        /**
         * ConversationUris and Conversations give equal conversations URIs;
         * EntityTypes.CONTENT_URI is the Conversations object itself.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversations").build();
    }

    public static final class Conversations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversations").build();
        /**
         * notification is a fixed route after conversations, where a conversation's id would
         * otherwise sit.
         */
        public static final Uri NOTIFICATION_URI = CONTENT_URI.buildUpon().appendPath("notification").build();

        public enum EntityType {
            CONTACT("Contact"),
            LEAD("Lead"),
            CONTEXT_CONTACT("context_contact"),
            CONTEXT_LEAD("context_lead"),
            DEAL("Deal"),
            LEAD_WITH_VISIT("lead_with_visit"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            public final String typeLiteral;

            EntityType(String value) {
                this.value = value;
                this.typeLiteral = String.valueOf(value);
            }
        }

        /**
         * incoming and outgoing; Messages.MessageType has only the outgoing code, with the same
         * text.
         */
        public enum MessageType {
            INCOMING("incoming"),
            OUTGOING("outgoing");

            public final String value;

            MessageType(String value) {
                this.value = value;
            }
        }
    }

    /**
     * The single code lead_conversion is the same text as TextProvider.LEAD_CONVERSION.
     */
    public enum ConversionType {
        LEAD_CONVERSION("lead_conversion");

        public final String value;

        ConversionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class ConversionLogs {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("conversion_logs").build();
        /**
         * MODIFIED_URI is modified/conversion_logs, while TABLE_URI is updated/conversion_logs
         * despite its name; neither equals CONTENT_URI.
         */
        public static final Uri MODIFIED_URI = modifiedUri("conversion_logs");
        public static final Uri TABLE_URI = updatedUri("conversion_logs");
    }

    public static final class CoreKeyValueBoxUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("core_key_value_boxs").build();
    }

    /**
     * counters has no MODEL_TABLES entry pointing at it, so no model class builds this path
     * through tableOf.
     */
    public static final class Counters {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("counters").build();
    }

    public static final class Countries {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("countries").build();
    }

    public enum CreatedVia {
        AUTOMATOR("automator"),
        /** What a stored value that matches no other code reads as. */
        UNKNOWN("unknown");

        /**
         * Companion is created with the enum's other statics and holds no state; reaching it
         * doesn't create any constant beyond the two above.
         */
        public static final Companion Companion = new Companion();

        public final String value;

        CreatedVia(String value) {
            this.value = value;
        }

        /**
         * Returns the stored code text: automator or unknown.
         */
        public final String getCode() {
            return value;
        }

        public static final class Companion {
        }
    }

    public static final class Currencies {
        /**
         * URI is the same object as CONTENT_URI; the path equals AccountCurrencyCodes.CONTENT_URI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("currencies").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class Currency {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("currencies").build();
    }

    public static final class CurrencyContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("currencies").build();
    }

    public static final class CurrencyTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("currencies").build();
    }

    public static final class CursorReader {
        /**
         * uri is the same object as CONTENT_URI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("cursor_readers").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class CustomFieldDefinitions {
        /**
         * Same common_custom_fields path as CommonCustomFieldUris, the CustomFieldDefinition
         * model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("common_custom_fields").build();
    }

    public static final class CustomFieldNames {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_names").build();
    }

    public static final class CustomFieldNotificationUris {
        /**
         * custom_field_notifications differs from custom_fields_notification, which the
         * CustomFieldAudit model resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_notifications").build();
    }

    public static final class CustomFieldOptions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_options").build();
    }

    public static final class CustomFieldPipelineAssociationUris {
        /**
         * custom_field_pipeline_associations differs from
         * deal_custom_fields_pipeline_associations, which the PipelineCustomField model resolves
         * to and PipelineCustomFields holds.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_pipeline_associations").build();
    }

    public static final class CustomFieldSections {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_sections").build();
    }

    public static final class CustomFieldUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
    }

    public static final class CustomFieldValueUris {
        /**
         * custom_field_values, without the s after field, differs from the custom_fields_values
         * path of ContactCustomFieldValueUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_values").build();
    }

    public static final class CustomFieldValues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_values").build();
    }

    public static final class CustomFieldValuesContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_field_values").build();
        public static Uri uriFor(Object arg0) {
            // Gives custom_field_values/<arg>; a Uri argument adds only its last segment.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class CustomFields {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
    }

    public static final class CustomFields2 {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
    }

    public static final class CustomFieldsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
        /**
         * contentUri is the same object as CONTENT_URI.
         */
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class DEALS {
        /**
         * Equal to every other deals URI in this file, including all of BookingInsertUri and
         * PipelineEntries.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deals").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class DailyAvailabilityUris {
        /**
         * user_availabilities is the Availability model's table, shared with UserAvailabilities.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_availabilities").build();
    }

    public static final class DateUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("dates").build();
        /** The day in the path segment that follows the given one, as Formatters.dateTime prints it. */
        public static DateTime parseDate(Uri uri, String segment) {
            List<String> segments = uri.getPathSegments();
            // Parses the segment after the named one with ISODateTimeFormat.date(): dates/<day>
            // with segment dates gives that day. If the named segment is missing, indexOf gives -1
            // and segment 0 is parsed; if it is last, get throws IndexOutOfBoundsException.
            return Formatters.dateTime.parseDateTime(segments.get(segments.indexOf(segment) + 1));
        }
    }

    public static final class DealAccountSettingsUris {
        /**
         * deal_account_settings is the table that tableOf gives for the LossReasonSettings model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_account_settings").build();
    }

    public static final class DealContactUris {
        /**
         * DealContactUris and DealContacts give equal deal_contacts URIs, the DealContact model's
         * table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_contacts").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class DealContacts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_contacts").build();
        public static final Uri URI = CONTENT_URI;
        /** A deal's contacts (deals/#/contacts); a contact's link rows with the deal below it: deals/#/contacts/#/deal_contacts. */
        public static Uri buildUri(Object arg0) {
            // Account2 resolves to contacts, so deals/3 gives deals/3/contacts; a non-Uri argument
            // throws ClassCastException.
            return relatedUri((Uri) arg0, com.selratia.base.api.model.Account2.class);
        }
        public static Uri withId(Object arg0, Object arg1) {
            // Chains the two builders: deals/3 with contact 4 gives deals/3/contacts, then
            // deals/3/contacts/4/deal_contacts.
            return ContactLinks.buildUri(buildUri(arg0), arg1);
        }
    }

    public static final class DealCustomFieldUris {
        /**
         * deal_custom_fields is the DealCustomField model's table and is shared with
         * DealCustomFields and DealCustomFieldsTable.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_custom_fields").build();
    }

    public static final class DealCustomFieldValueUris {
        /**
         * DealCustomFieldValueUris and DealCustomFieldValues give equal deal_custom_fields_values
         * URIs.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_custom_fields_values").build();
    }

    public static final class DealCustomFieldValues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_custom_fields_values").build();
    }

    public static final class DealCustomFields {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_custom_fields").build();
    }

    public static final class DealCustomFieldsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_custom_fields").build();
    }

    public static final class DealExchangeUris {
        /**
         * deal_exchanges is the table that tableOf gives for the CurrencyRate model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_exchanges").build();
    }

    public static final class DealItemsUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_items").build();
    }

    public static final class DealLinkedResources {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_linked_resources").build();
    }

    public static final class DealOtherResources {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_other_resources").build();
    }

    public static final class DealPipelinesUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_pipelines").build();
        public static Uri build(Object arg0) {
            // Gives deal_pipelines/<arg> through appendSegments.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class DealProducts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_products").build();
        /**
         * Item and dir type strings for deal_products, built on the same pattern as the Bookings
         * and Notes types.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.pipejump.deal_products";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.pipejump.deal_products";
    }

    public static final class DealRelations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_relations").build();
    }

    public static final class DealScoreUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_scores").build();
    }

    public static final class DealSmartAttributeDefaultsUris {
        /**
         * deal_smart_attribute_defaults is the table that tableOf gives for the
         * CustomFieldsProviderHandler model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_smart_attribute_defaults").build();
    }

    public static final class DealSmartAttributeLinkedUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_smart_attribute_linkeds").build();
    }

    public static final class DealSmartAttributeOtherUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_smart_attribute_others").build();
    }

    public static final class DealSmartAttributeUris {
        /**
         * DealSmartAttributeUris and DealSmartAttributesUris give equal deal_smart_attributes
         * URIs, the table the EmptyModel model resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_smart_attributes").build();
    }

    public static final class DealSmartAttributesUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_smart_attributes").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class DealUnqualifiedReasonUris {
        /**
         * The DealUnqualifiedReason model resolves to deal_unqualified_reasons.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_unqualified_reasons").build();
    }

    public static final class DealUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deals").build();
        public static long idFromUri(Uri uri) {
            // Last segment only, so deals/3/products throws; BookingInsertUri.dealIn handles that
            // form.
            return idOfUri(uri);
        }
    }

    public static final class Deals {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deals").build();
        /**
         * buildUri and uriForId give deals/<arg>; getId and parseId read the last segment.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static long parseId(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri uriForId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class DetectionRecords {
        /**
         * tagged_gsm_calls is the CallLogEntity model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tagged_gsm_calls").build();
    }

    public static final class DirectPermissions {
        /**
         * Same user_direct_permissions path as PermissionsStructureEntries, the PermissionGrant
         * model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_direct_permissions").build();
    }

    public static final class DocumentDownloadRequests {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("download_requests").build();
    }

    public static final class DocumentPendingDownloads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("document_pending_downloads").build();
    }

    public static final class DocumentUploads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("document_uploads").build();
    }

    public static final class DocumentUri {
        /**
         * DocumentUri and DocumentUris hold documents, a route separate from uploads and
         * documents_repositories used by the other document classes.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("documents").build();
    }

    public static final class DocumentUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("documents").build();
    }

    public static final class Documents {
        /**
         * Documents holds uploads, not documents, and equals UploadUris, Uploads and FileRecords.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("uploads").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class DocumentsTable {
        /**
         * documents_repositories is the DocumentRepository model's table, shared with FileTable,
         * Files and UploaderDocumentRepositoryUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("documents_repositories").build();
    }

    public enum DownloadRequestStatus {
        SCHEDULED("scheduled");

        public final String value;

        DownloadRequestStatus(String value) {
            this.value = value;
        }
    }

    public static final class DownloadRequests {
        /**
         * Same email_attachments_download_requests path as EmailAttachmentDownloadRequests, the
         * EmailAttachmentDownloadRequest model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachments_download_requests").build();
    }

    public enum DownloadState {
        SCHEDULED("scheduled");

        public final String value;

        DownloadState(String value) {
            this.value = value;
        }
    }

    /**
     * The only download status enum with completed and failed codes besides scheduled; its
     * SCHEDULED text matches the single-code enums.
     */
    public enum DownloadStatus {
        COMPLETED("completed"),
        FAILED("failed"),
        SCHEDULED("scheduled");

        public final String value;

        DownloadStatus(String value) {
            this.value = value;
        }
    }

    public static final class Downloads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("downloads").build();
    }

    public static final class EmailActionsUris {
        /**
         * engage_email_step_properties is the EmailStepProperties model's table and is shared with
         * EnrollmentStepEmails.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_email_step_properties").build();
    }

    public static final class EmailAddressVisibilities {
        /**
         * email_address_visibilities differs from email_address_visibility, the
         * EmailAddressVisibility model's table held by EmailAddressVisibilityUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_address_visibilities").build();
    }

    public static final class EmailAddressVisibilityUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_address_visibility").build();
    }

    public static final class EmailAssociationUris {
        /**
         * email_associations is shared with EmailAssociations and EmailRecipients;
         * EmailRecipientUris uses email_recipients instead.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_associations").build();
    }

    public static final class EmailAssociations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_associations").build();
    }

    public static final class EmailAttachmentDownloadRequests {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachments_download_requests").build();
    }

    public static final class EmailAttachmentFiles {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachment_files").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class EmailAttachmentLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachment_links").build();
    }

    public static final class EmailAttachmentPendingDownloads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachment_pending_downloads").build();
    }

    public static final class EmailAttachmentUploads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachment_uploads").build();
    }

    public static final class EmailAttachmentUris {
        /**
         * EmailAttachmentUris and EmailAttachments give equal email_attachments URIs, the
         * EmailAttachment model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachments").build();
    }

    public static final class EmailAttachments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachments").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class EmailAttachmentsRemote {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_attachments_remotes").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class EmailContentUris {
        /**
         * email_content is the EmailContent model's table; Emails.contentUri is the same object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_content").build();
    }

    public static final class EmailContents {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_content").build();
    }

    public static final class EmailFeedbackUris {
        /**
         * The EmailFeedback model resolves to email_feedbacks.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_feedbacks").build();
    }

    public static final class EmailFolders {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_folders").build();
        public static final Uri contentUri = CONTENT_URI;
        /**
         * Despite the email_folders CONTENT_URI, this delegates to folderUri and builds under
         * emails: emails/<tab>, with email_id added when arg1 isn't null.
         */
        public static Uri uri(Object arg0, Object arg1) {
            return folderUri(arg0, arg1);
        }
    }

    public static final class EmailLinkUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_links").build();
    }

    public static final class EmailMessageUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_messages").build();
    }

    public static final class EmailMetadata {
        /**
         * email_metadata is held by five classes: EmailMetadata, EmailMetadataUris,
         * EmailSendStatuses, EmailStates and EmailsMetadata.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_metadata").build();
    }

    public static final class EmailMetadataUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_metadata").build();
    }

    public static final class EmailProfileAttempts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_profile_attempts").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class EmailProfiles {
        /**
         * The EmailProfile model resolves to email_profiles; URI is the same object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_profiles").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class EmailRecipientUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_recipients").build();
    }

    public static final class EmailRecipients {
        /**
         * EmailRecipients holds email_associations, so it equals EmailAssociations, not
         * EmailRecipientUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_associations").build();
    }

    public static final class EmailScoreUris {
        /**
         * email_scores is the EmailEntry model's table and is shared with EmailValueUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_scores").build();
    }

    public static final class EmailSendStatuses {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_metadata").build();
    }

    public static final class EmailSentimentFeedback {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_sentiment_feedbacks").build();
    }

    public static final class EmailSetupRequests {
        /**
         * The EmailSetupRequest model resolves to email_profile_setup_requests.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_profile_setup_requests").build();
    }

    public static final class EmailSetups {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_setups").build();
    }

    public static final class EmailStates {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_metadata").build();
    }

    public static final class EmailTemplateAttachments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_template_attachments").build();
    }

    public static final class EmailTemplates {
        /**
         * The EmailTemplate model resolves to email_templates.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_templates").build();
    }

    public static final class EmailUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("emails").build();
        /**
         * Same as EmailFolders.uri, Emails.buildUri and Emails.uriForTab: all four call folderUri
         * with the same two arguments.
         */
        public static Uri forFolder(Object arg0, Object arg1) {
            return folderUri(arg0, arg1);
        }
    }

    public static final class EmailValueUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_scores").build();
    }

    public static final class EmailVisibilities {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_visibilities").build();
    }

    public static final class Emails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("emails").build();
        /**
         * contentUri is EmailContentUris.CONTENT_URI, the email_content path, not this class's
         * emails path.
         */
        public static final Uri contentUri = EmailContentUris.CONTENT_URI;
        public static Uri buildUri(Object arg0, Object arg1) {
            return folderUri(arg0, arg1);
        }
        public static Uri uriForTab(Object arg0, Object arg1) {
            return folderUri(arg0, arg1);
        }
    }

    public static final class EmailsMetadata {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("email_metadata").build();
    }

    public static final class EngageEnrollmentStepsContract {
        /**
         * engage_enrollment_steps is the EnrollmentStep model's table, shared with
         * EnrollmentSteps.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_enrollment_steps").build();
    }

    public static final class EngageEnrollments {
        /**
         * engage_enrollments is the SequenceEnrollment model's table, shared with
         * EngageEnrollmentsContract, EnrollmentsUris and SequenceEnrollments; Enrollments and
         * EnrollmentTable use enrollments instead.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_enrollments").build();
    }

    public static final class EngageEnrollmentsContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_enrollments").build();
    }

    public static final class EnrollmentStepEmailProperties {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("enrollment_step_email_properties").build();
    }

    public static final class EnrollmentStepEmails {
        /**
         * Holds engage_email_step_properties, equal to EmailActionsUris, unlike
         * EnrollmentStepEmailProperties and its enrollment_step_email_properties path.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_email_step_properties").build();
    }

    public static final class EnrollmentStepTaskProperties {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("enrollment_step_task_properties").build();
    }

    public static final class EnrollmentStepTasks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("enrollment_step_tasks").build();
    }

    /** A sequence's steps, which an enrollment copies. */
    public static final class EnrollmentStepUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_steps").build();
    }

    public static final class EnrollmentSteps {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_enrollment_steps").build();
    }

    public static final class EnrollmentTable {
        /**
         * EnrollmentTable and Enrollments hold enrollments, a route separate from
         * engage_enrollments.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("enrollments").build();
    }

    public static final class Enrollments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("enrollments").build();
    }

    public static final class EnrollmentsList {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("enrollments_lists").build();
    }

    public static final class EnrollmentsUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_enrollments").build();
    }

    public static final class Entities {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("entities").build();
        // The item types that analytics treats as entity screens besides contacts, deals, leads and tasks; no line
        // names one.
        public static final com.google.common.collect.ImmutableSet<String> ITEM_TYPES = com.google.common.collect.ImmutableSet.of();
        /**
         * notification is a fixed route after entities, as Conversations.NOTIFICATION_URI is after
         * conversations.
         */
        public static final Uri NOTIFICATION_URI = CONTENT_URI.buildUpon().appendPath("notification").build();
    }

    public static final class EntityContract {
        /**
         * Holds reassignment_errors, equal to ReassignmentErrorUris and ReassignmentErrors, the
         * ReassignmentPermissionError model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("reassignment_errors").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class EntityPhoneNumbers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("entity_phone_numbers").build();
    }

    public enum EntityType {
        DEAL("Deal"),
        CONTACT("Contact"),
        CONTEXT_CONTACT("context_contact"),
        CONTEXT_LEAD("context_lead"),
        LEAD("Lead"),
        LEAD_WITH_VISIT("lead_with_visit"),
        UNMATCHED("unmatched"),
        USER("User");

        public final String value;

        EntityType(String value) {
            this.value = value;
        }

        /**
         * Returns the stored code, Deal or context_contact and so on; it is the same text as the
         * value field.
         */
        public String toValue() {
            return value;
        }
    }

    public static final class EntityTypes {
        /**
         * Reading this first initializes Conversations, so the two classes share one Uri object.
         */
        public static final Uri CONTENT_URI = Conversations.CONTENT_URI; // a conversation's item URI is conversations/#
        public static final String CONVERSATIONS = "conversations";
        public static final Uri contentUri = CONTENT_URI;
        /**
         * Builds a new conversations/all Uri on each call; all sits where a conversation's id
         * would.
         */
        public static Uri allConversationsUri() {
            return Conversations.CONTENT_URI.buildUpon().appendPath("all").build();
        }
        public static Uri forConversation(Object arg0, Object arg1) {
            // Two segments under conversations through appendSegments: 5 and a string x give
            // conversations/5/x.
            return appendSegments(CONTENT_URI, arg0, arg1);
        }

        public enum EntityType {
            CONTACT("Contact"),
            DEAL("Deal"),
            LEAD("Lead"),
            CONTEXT_CONTACT("context_contact"),
            CONTEXT_LEAD("context_lead"),
            LEAD_WITH_VISIT("lead_with_visit"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            public final String typeLiteral;

            EntityType(String value) {
                this.value = value;
                this.typeLiteral = String.valueOf(value);
            }

            public static EntityType fromTypeLiteral(String code) {
                // A null code gives null rather than an exception, so callers must handle a null
                // result.
                if (code == null) {
                    return null;
                }
                for (EntityType item : values()) {
                    // Exact, case-sensitive match on the stored code: Deal finds DEAL, but deal
                    // falls through.
                    if (item.value.equals(code)) {
                        return item;
                    }
                }
                // Any code that matches no constant throws IllegalArgumentException, so an unknown
                // type stored in a row fails the read.
                throw new IllegalArgumentException("Unknown EntityType: " + code);
            }
        }

        public enum EntityType2 {
            CONTACT("Contact"),
            LEAD("Lead"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            public final String typeLiteral;

            EntityType2(String value) {
                this.value = value;
                this.typeLiteral = String.valueOf(value);
            }

            /**
             * The same rules as EntityType.fromTypeLiteral over four codes: Deal and the context
             * codes throw here.
             */
            public static EntityType2 fromTypeLiteral(String code) {
                if (code == null) {
                    return null;
                }
                for (EntityType2 item : values()) {
                    if (item.value.equals(code)) {
                        return item;
                    }
                }
                throw new IllegalArgumentException("Unknown EntityType2: " + code);
            }
        }
    }

    public static final class EntityUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("entities").build();
        public static Uri forEntity(Object arg0, Object arg1) {
            // forEntity and withTab both give entities/<arg0>/<arg1>.
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
        public static Uri withTab(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
    }

    public static final class EventLog {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("event_logs").build();
    }

    public static final class EventUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("events").build();
    }

    public static final class ExternalOrderConsumptionContract {
        /**
         * ExternalOrderConsumptionContract and ExternalOrderConsumptions give equal
         * external_order_consumptions URIs.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("external_order_consumptions").build();
    }

    public static final class ExternalOrderConsumptions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("external_order_consumptions").build();
    }

    public static final class ExternalOrders {
        /**
         * external_orders is the table of both the ExternalOrder and BookingFulfillment models;
         * BookingFulfillmentContract and BookingFulfillments use booking_fulfillments instead.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("external_orders").build();
    }

    public static final class ExternalOrdersAccountPreferencesUris {
        /**
         * external_orders_account_preferences is the table that tableOf gives for the EnabledFlag
         * model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("external_orders_account_preferences").build();
    }

    public static final class Features {
        /**
         * features is the SubscriptionFeature model's table, shared with SubscriptionFeatures.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("features").build();
    }

    public static final class Feed {
        /**
         * Feed and Feeds hold the same feeds path; URI and uri are the same objects.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("feeds").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class Feeds {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("feeds").build();
        public static final Uri uri = CONTENT_URI;
        public static Uri buildUri(Object arg0) {
            // Doesn't use CONTENT_URI: deals/7 gives deals/7/feeds?communication_feed=true.
            return communicationFeed(arg0); // the deal's communication tab
        }
    }

    public static final class FileRecords {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("uploads").build(); // a copied file's record is an upload row (DocumentsCopyFilesTask)
    }

    public static final class FileTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("documents_repositories").build();
        public static Uri withId(Object arg0) {
            // Gives documents_repositories/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class FileUploadUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_avatars").build();
    }

    public static final class Files {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("documents_repositories").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class Filtered {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("filtereds").build();
        public static Uri buildUri(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
    }

    /**
     * ISODateTimeFormat.date() prints and parses a four-digit year, two-digit month and two-digit
     * day joined by hyphens. No zone is set on it, so a parsed day becomes midnight in the JVM's
     * default zone.
     */
    public static final class Formatters {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("formatters").build();
        /** Prints a day as the path segment of the day and period uris (ISO date, e.g. 2024-03-05). */
        public static final DateTimeFormatter dateTime = ISODateTimeFormat.date();
    }

    public static final class GeoAppointments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("geo_appointments").build();
        /**
         * Two segments under geo_appointments: a day string and a second value give
         * geo_appointments/<day>/<second>; a DateTime passed directly would go in as its toString.
         */
        public static Uri getDateTime(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
    }

    public static final class GeolocationUris {
        /**
         * GeolocationUris and Geolocations give equal geolocations URIs; geolocations is the same
         * object as CONTENT_URI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("geolocations").build();
        public static final Uri geolocations = CONTENT_URI;
    }

    public static final class Geolocations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("geolocations").build();
    }

    public static final class GlobalSettingUris {
        /**
         * global_settings is the KeyValuePair model's table and is shared with KeyValues, Settings
         * and SettingsUri.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("global_settings").build();
    }

    public static final class GoalUris {
        /**
         * The Goal model resolves to goals.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("goals").build();
    }

    public static final class Groups {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("groups").build();
        public static Uri forPermissions(Object arg0) {
            // Gives groups/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class GsmPhoneLinksContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gsm_phone_links").build();

        /**
         * Only the two codes Contact and Lead; the texts match the CONTACT and LEAD codes of the
         * EntityType enums.
         */
        public enum EntityLink {
            CONTACT("Contact"),
            LEAD("Lead");

            public final String typeLiteral;

            EntityLink(String typeLiteral) {
                this.typeLiteral = typeLiteral;
            }
        }
    }

    public static final class GsmPhoneNumberEntities {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gsm_phone_number_entities").build();
        /**
         * This field is a Uri equal to CONTENT_URI, not an enum like the EntityType types in other
         * classes.
         */
        public static final Uri EntityType = CONTENT_URI;
    }

    public static final class GsmPhoneNumberLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gsm_phone_number_links").build();
    }

    public static final class GsmPhoneNumbers {
        /**
         * GsmPhoneNumbers holds gsm_phone_numbers, the GsmPhoneNumber model's table, as
         * PhoneNumbersContract does.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gsm_phone_numbers").build();
    }

    public static final class GsmPhoneNumbersContract {
        /**
         * Holds phone_number_mappings, not gsm_phone_numbers; it equals PhoneNumbers.CONTENT_URI,
         * the PhoneNumberMapping model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("phone_number_mappings").build();

        public enum EntityType {
            CONTACT("Contact"),
            LEAD("Lead"),
            CONTEXT_CONTACT("context_contact"),
            CONTEXT_LEAD("context_lead"),
            DEAL("Deal"),
            LEAD_WITH_VISIT("lead_with_visit"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            EntityType(String value) {
                this.value = value;
            }
        }
    }

    public static final class HealthChecks {
        /**
         * Holds gsm_events, the CallEvent model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gsm_events").build();
    }

    public static final class IncomingMessages {
        /**
         * incoming_messages is the IncomingMessage model's table, shared with
         * IncomingMessagesContract and ReceivedTextMessages.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("incoming_messages").build();
    }

    public static final class IncomingMessagesContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("incoming_messages").build();
    }

    public static final class IntegratedCalendarsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("integrated_calendars").build();
    }

    public static final class InteractionUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("interactions").build();
        /**
         * ALL_URI is the same object as CONTENT_URI; entries and reassignments are fixed routes
         * after interactions.
         */
        public static final Uri ALL_URI = CONTENT_URI;
        public static final Uri ENTRIES_URI = CONTENT_URI.buildUpon().appendPath("entries").build();
        public static final Uri REASSIGNMENTS_URI = CONTENT_URI.buildUpon().appendPath("reassignments").build();
    }

    public static final class Invitables {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("invitables").build();
    }

    public static final class Invitations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("appointment_invitations").build();
        /**
         * Gives appointment_invitations/<arg>, equal to AppointmentInvitations.uriForId for the
         * same argument.
         */
        public static Uri getUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class IsoCodes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("iso_codes").build();
    }

    public static final class Items {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("items").build();
        /**
         * uri_with_deleted sits where an item's id would, so reading it as an id throws
         * NumberFormatException.
         */
        public static final Uri URI_WITH_DELETED = CONTENT_URI.buildUpon().appendPath("uri_with_deleted").build();
    }

    public static final class KeyValues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("global_settings").build(); // the key-value settings table
    }

    public static final class LEADS {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads").build();
        /**
         * Equal to every other leads URI here: LeadContract, LeadTable, LeadUris, LeadUris2 and
         * Leads.
         */
        public static final Uri uri = CONTENT_URI;
    }

    public static final class LabelUris {
        /**
         * labels differs from visit_outcomes, which the Label model resolves to and Labels holds.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("labels").build();
    }

    public static final class Labels {
        /**
         * visit_outcomes is shared with TalvaVioUris and VisitOutcomes.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_outcomes").build();
    }

    public static final class LeadAccountSettingsUris {
        /**
         * lead_account_settings is the LeadSettings model's table, shared with LeadSettingsTable.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_account_settings").build();
    }

    public static final class LeadAddressUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_address").build();
    }

    public static final class LeadContactDataUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_contact_datas").build();
    }

    public static final class LeadContactUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_contacts").build();
    }

    public static final class LeadContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads").build();
    }

    public static final class LeadCustomFieldUris {
        /**
         * lead_custom_fields is the table that tableOf gives for the TransferPermissions model;
         * LeadCustomFields and TransferPermissionsUris hold it too.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_custom_fields").build();
    }

    public static final class LeadCustomFieldValueUris {
        /**
         * LeadCustomFieldValueUris and LeadCustomFieldValues give equal lead_custom_field_values
         * URIs.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_custom_field_values").build();
    }

    public static final class LeadCustomFieldValues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_custom_field_values").build();
    }

    public static final class LeadCustomFields {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_custom_fields").build();
    }

    public static final class LeadEmailAddresses {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_email_addresses").build();
    }

    public static final class LeadEmails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_emails_fields").build();
        /**
         * filter is a fixed route after lead_emails_fields.
         */
        public static final Uri SEARCH_URI = CONTENT_URI.buildUpon().appendPath("filter").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class LeadLinkUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_links").build();
        public static Uri forUri(Object arg0) {
            // A Uri argument adds only its last segment, so leads/5 gives lead_links/5.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class LeadPhoneNumbers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_phone_numbers").build();
    }

    public static final class LeadPhoneUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_phones").build();
    }

    public static final class LeadScoreUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_scores").build();
    }

    public static final class LeadSettingsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_account_settings").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class LeadSmartAttributeDefaultsUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_smart_attribute_defaults").build();
    }

    public static final class LeadSmartAttributesUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_smart_attributes").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class LeadStatusChangeUris {
        /**
         * The LeadQualification model resolves to lead_status_changes.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_status_changes").build();
    }

    public static final class LeadStatusUris {
        /**
         * LeadStatusUris and LeadStatuses give equal lead_statuses URIs, the LeadStatus model's
         * table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_statuses").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class LeadStatuses {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_statuses").build();
    }

    public static final class LeadTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads").build();
    }

    public static final class LeadUnqualifiedReasonUris {
        /**
         * lead_unqualified_reasons is the table of both LeadUnqualifiedReason and
         * PositionedNamedModel, and is shared with LeadUnqualifiedReasons and
         * UnqualifiedReasonUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_unqualified_reasons").build();
    }

    public static final class LeadUnqualifiedReasons {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_unqualified_reasons").build();
    }

    public static final class LeadSourceUris {
        /**
         * The Named model resolves to lead_sources.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_sources").build();
    }

    /**
     * Every reader here takes the last segment, so leads/5/tasks throws; LeadUris2.getLeadId reads
     * segment 1 instead.
     */
    public static final class LeadUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads").build();
        public static final Uri all = CONTENT_URI;
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri uri = CONTENT_URI;
        /**
         * Two segments under leads: leads/<arg0>/<arg1>.
         */
        public static Uri boundsUri(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
        /**
         * buildLeadUri, buildUri, forId, forLead, itemUri and uriFor all give leads/<arg>.
         */
        public static Uri buildLeadUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forLead(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getLeadId(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri itemUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long parseId(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class LeadUris2 {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads").build();
        /**
         * Starts from BASE_CONTENT_URI, not CONTENT_URI, so the path is deleted/leads; getLeadId
         * on it would parse the text leads at index 1 and throw.
         */
        public static final Uri DELETED_URI = BASE_CONTENT_URI.buildUpon().appendPath("deleted").appendPath("leads").build(); // the leads flagged deleted, which the sync posts
        public static final Uri VIEW_URI = CONTENT_URI; // the item URI that the details screen views
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri rawUri = CONTENT_URI;
        /**
         * buildLeadUri, buildLocalUri, buildUri, byId, forId, getLeadUri, toUri, uriFor and withId
         * all give leads/<arg>.
         */
        public static Uri buildLeadUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildLocalUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri byId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static long getLeadId(Uri uri) {
            // A bare leads URI throws IndexOutOfBoundsException; segment 0 isn't checked.
            return Long.parseLong(uri.getPathSegments().get(1)); // the segment after leads/, also in a URI of its tags
        }
        public static Uri getLeadUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long idFromUri(Uri uri) {
            return idOfUri(uri);
        }
        public static Uri toUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    /**
     * Every reader here takes the last segment; buildBoundsUri gives leads/<arg0>/<arg1>.
     */
    public static final class Leads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads").build();
        public static Uri buildBoundsUri(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
        public static Uri buildLeadUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static long getLeadId(Uri uri) {
            return idOfUri(uri);
        }
        public static long parseId(Uri uri) {
            return idOfUri(uri);
        }
    }

    public static final class LeadsView {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("leads_views").build();
    }

    public static final class LinkedResources {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("linked_resources").build();
    }

    public static final class LocalEntity {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("local_entities").build();

        public enum EntityType2 {
            DEAL("Deal"),
            CONTACT("Contact"),
            LEAD("Lead"),
            UNMATCHED("unmatched"),
            USER("User");

            public final String value;

            EntityType2(String value) {
                this.value = value;
            }

            /**
             * null gives null; otherwise an exact, case-sensitive match on the code, and any other
             * text throws IllegalArgumentException.
             */
            public static EntityType2 fromCode(String code) {
                if (code == null) {
                    return null;
                }
                for (EntityType2 item : values()) {
                    if (item.value.equals(code)) {
                        return item;
                    }
                }
                throw new IllegalArgumentException("Unknown EntityType2: " + code);
            }
        }
    }

    public static final class LocalFiles {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("local_files").build();
    }

    public static final class LocalIds {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("locals").build();
        /**
         * A Uri argument adds only its last segment, so contacts/4 gives locals/4.
         */
        public static Uri fromUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class Locations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("locations").build();
        public static Uri buildUri(Object arg0) {
            // Gives locations/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class LookupUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lookups").build();
    }

    public static final class LossReasonSettingsUris {
        /**
         * loss_reason_settings differs from deal_account_settings, which the LossReasonSettings
         * model resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("loss_reason_settings").build();
    }

    public static final class LossReasonUris {
        /**
         * loss_reasons is shared with LossReasons and is the table that tableOf gives for the
         * PermissionGroup model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("loss_reasons").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class LossReasons {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("loss_reasons").build();
    }

    public static final class MailmanLocalSettingUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("mailman_local_settings").build();
    }

    public static final class MapsConsentUri {
        /**
         * Holds map_account_infos, the AccountInfo model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("map_account_infos").build();
    }

    public static final class MentionUris {
        /**
         * The Mention model resolves to mentions.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("mentions").build();
    }

    public static final class Messages {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("messages").build();
        public static final Uri contentUri = CONTENT_URI;

        public enum MessageType {
            /**
             * Only the outgoing code, the same text as Conversations.MessageType.OUTGOING.
             */
            OUTGOING("outgoing");

            public final String value;

            MessageType(String value) {
                this.value = value;
            }
        }
    }

    public static final class MitaVan {
        /**
         * Holds customer_goals, the CustomerGoalCacheEntry model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("customer_goals").build();
    }

    public static final class MitaVanAccountPreferencesUris {
        /**
         * customer_goals_account_preferences is the table that tableOf gives for the FeatureToggle
         * model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("customer_goals_account_preferences").build();
    }

    public static final class NamedEntities {
        /**
         * Holds custom_fields, while tableOf gives country_display_names for the NamedEntity
         * model.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("custom_fields").build();
    }

    public static final class NotSyncedObjects {
        /**
         * The NotSyncedObject model resolves to not_synced_objects.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("not_synced_objects").build();
    }

    public static final class NoteAssociationUris {
        /**
         * note_associations is the NoteAssociation model's table, shared with NoteResourceLinks.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("note_associations").build();
    }

    public static final class NoteColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notes").build();
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.pipejump.notes";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.pipejump.notes";
        /**
         * Both derived URIs name view_notes, not notes: MODIFIED_URI is modified/view_notes and
         * TABLE_URI is updated/view_notes.
         */
        public static final Uri MODIFIED_URI = modifiedUri("view_notes");
        public static final Uri NOTES_URI = CONTENT_URI;
        public static final Uri TABLE_URI = updatedUri("view_notes");
        public static final Uri contentUri = CONTENT_URI;
        /**
         * buildUri, forId, uriFor and withId give notes/<arg>; getId reads the last segment, while
         * getNoteId reads segment 1.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getId(Uri uri) {
            return idOfUri(uri);
        }
        public static long getNoteId(Uri uri) {
            // A bare notes URI throws IndexOutOfBoundsException; segment 0 isn't checked.
            return Long.parseLong(uri.getPathSegments().get(1)); // the segment after notes/, also in a URI of its tags
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class NoteResourceLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("note_associations").build(); // the note's links to its records (note_id, resource_type, resource_id)
    }

    public static final class NoteTagsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tags").build();
        public static final Uri uri = CONTENT_URI;
        /**
         * build, buildNoteTagsUri and forNote all append tags to the Uri passed in and ignore
         * CONTENT_URI; a non-Uri argument throws ClassCastException.
         */
        public static Uri build(Object arg0) {
            return appendSegments((Uri) arg0, "tags");
        }
        public static Uri buildNoteTagsUri(Object arg0) {
            return appendSegments((Uri) arg0, "tags"); // the tags of the item: contacts/#/tags, leads/#/tags, deals/#/tags
        }
        public static Uri forNote(Object arg0) {
            return appendSegments((Uri) arg0, "tags");
        }
    }

    public static final class NoteUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notes").build();
        /**
         * PATH is the same text as the segment CONTENT_URI ends with.
         */
        public static final String PATH = "notes";
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        /**
         * buildUri and forNote give notes/<arg>, equal to NoteColumns.buildUri for the same
         * argument.
         */
        public static Uri forNote(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class Notes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notes").build();
        /**
         * The same dir type text as NoteColumns.CONTENT_TYPE.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.pipejump.notes";
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static long getLocalId(Uri uri) {
            // Last segment: notes/9 gives 9.
            return idOfUri(uri);
        }
    }

    public static final class NotificationCenterItems {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notification_center_items").build();
    }

    public static final class NotificationRelatedObjectUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notification_related_objects").build();
    }

    /**
     * The int codes 0, 1 and 2 are the same across NotificationShowState, NotificationState,
     * NotificationStatus and ShowAsNotification, so a value written through one enum reads back
     * through another; keep them in step.
     */
    public enum NotificationShowState {
        New(0),
        Old(1),
        Shown(2);

        public final int value;

        NotificationShowState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NotificationState {
        New(0),
        Old(1),
        Shown(2);

        public final int value;

        NotificationState(int value) {
            this.value = value;
        }

        /**
         * getCode, getDbValue, getValue and value all return the same int.
         */
        public int getCode() {
            return value;
        }

        public int getDbValue() {
            return value;
        }

        public int getValue() {
            return value;
        }

        public int value() {
            return value;
        }

        public static NotificationState fromValue(int code) {
            for (NotificationState item : values()) {
                // Matches the int code: 1 gives Old; 3 or -1 matches nothing and reaches the
                // exception.
                if (item.value == code) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown NotificationState: " + code);
        }
    }

    public enum NotificationStatus {
        New(0),
        Old(1),
        Shown(2);

        public final int value;

        NotificationStatus(int value) {
            this.value = value;
        }
    }

    public static final class Notifications {
        /**
         * notifications is the NamedResource model's table; the Notification model's table is
         * notifications_v2 in NotificationsTable.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notifications").build();
    }

    public static final class NotificationsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("notifications_v2").build();
        /**
         * Both reminder routes are fixed segments after notifications_v2, where a row's id would
         * otherwise sit.
         */
        public static final Uri APPOINTMENT_REMINDERS_URI = CONTENT_URI.buildUpon().appendPath("appointment_reminders").build();
        public static final Uri TASK_REMINDERS_URI = CONTENT_URI.buildUpon().appendPath("task_reminders").build();
    }

    public static final class OrdersPreferencesTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("orders_preferences").build();
    }

    public static final class OtherResources {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("other_resources").build();
    }

    public static final class Outcomes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("outcomes").build();
    }

    public static final class OutgoingMessageUris {
        /**
         * outgoing_messages is the OutgoingMessage model's table and is shared with
         * OutgoingMessages, OutgoingMessagesContract, SentTextMessages and outgoingMessages.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("outgoing_messages").build();
    }

    public static final class OutgoingMessages {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("outgoing_messages").build();
        /**
         * Gives outgoing_messages/<arg>, equal to outgoingMessages.uriForRow for the same
         * argument.
         */
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class OutgoingMessagesContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("outgoing_messages").build();
    }

    public static final class ParentCompanyRelationsContract {
        /**
         * parent_company_relations is the CompanyHierarchyRelation model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("parent_company_relations").build();
    }

    public enum ParticipantAction {
        FINISH("finish"),
        START("start");

        public final String value;

        ParticipantAction(String value) {
            this.value = value;
        }

        public static ParticipantAction fromCode(String code) {
            // null gives null; the match is exact on the code, so finish works but FINISH throws.
            if (code == null) {
                return null;
            }
            for (ParticipantAction item : values()) {
                if (item.value.equals(code)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown ParticipantAction: " + code);
        }

        public static ParticipantAction fromName(String code) {
            if (code == null) {
                return null;
            }
            for (ParticipantAction item : values()) {
                // Case-insensitive, and also matches the constant's name, so Finish, finish and
                // FINISH all give FINISH; an unmatched text still throws.
                if (item.value.equalsIgnoreCase(code) || item.name().equalsIgnoreCase(code)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown ParticipantAction: " + code);
        }
    }

    public static final class ParticipantUriParams {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("participant_uris").build();
        /**
         * activity is a fixed route after participant_uris.
         */
        public static final Uri ACTIVITY_URI = CONTENT_URI.buildUpon().appendPath("activity").build();
        public static final String INCLUDE_DEACTIVATED = "include_deactivated";
        public static final String TRACK_ACTIVITY_PARAM = "track_activity_param";
    }

    public static final class Participants {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("participants").build();
    }

    /**
     * approved and denied match RequestStatus codes with the same texts; ParticipationStatus adds
     * pending.
     */
    public enum ParticipationRequestStatus {
        APPROVED("approved"),
        DENIED("denied");

        public final String value;

        ParticipationRequestStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class ParticipationRequestUris {
        /**
         * ParticipationRequestUris and ParticipationRequests give equal participation_requests
         * URIs.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("participation_requests").build();
    }

    public static final class ParticipationRequests {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("participation_requests").build();
    }

    public enum ParticipationStatus {
        PENDING("pending");

        public final String value;

        ParticipationStatus(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public static final class ParticipationUris {
        /**
         * ParticipationUris and Participations give equal participations URIs, the Participation
         * model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("participations").build();
    }

    public static final class Participations {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("participations").build();
    }

    public static final class PeriodUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("periods").build();
        /** The day in the path segment that follows the given one, as Formatters.dateTime prints it. */
        public static DateTime parseDate(Uri uri, String segment) {
            List<String> segments = uri.getPathSegments();
            // The same parsing as DateUris.parseDate: the segment after the named one is parsed as
            // an ISO day, the first segment is parsed when the name is missing, and a trailing
            // name throws IndexOutOfBoundsException.
            return Formatters.dateTime.parseDateTime(segments.get(segments.indexOf(segment) + 1));
        }
    }

    public static final class PermissionGroups {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("permission_groups").build();
        public static Uri buildUri(Object arg0) {
            // Gives permission_groups/<arg>; PermissionsGroupUris holds permissions_groups, a
            // different path.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class PermissionGroupsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("permission_groups").build();
    }

    public static final class PermissionUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("permissions").build();
        public static final Uri uri = CONTENT_URI;
        /**
         * Gives permissions/<arg>; uri is the same object as CONTENT_URI.
         */
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class PermissionsGroupUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("permissions_groups").build();
    }

    public static final class PermissionsStructureEntries {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_direct_permissions").build();
    }

    public static final class PhoneCalls {
        /**
         * The same Uri object as Calls.CONTENT_URI.
         */
        public static final Uri CONTENT_URI = Calls.CONTENT_URI;
        public static Uri buildCallableUri(Object arg0) {
            // Delegates to Calls.callInfoUri, so 15 gives callables/15.
            return Calls.callInfoUri(arg0);
        }
    }

    public static final class PhoneCallsContract {
        /**
         * phone_calls is a separate route from calls, which the PhoneCall model resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("phone_calls").build();
    }

    public static final class PhoneField {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("phone_fields").build();
    }

    /**
     * The same four codes as PhoneNumberType, in the same order, so both name and ordinal line up.
     */
    public enum PhoneNumberFieldType {
        CLASSIC_CUSTOM("classic_custom"),
        COMMON_CUSTOM("common_custom"),
        MAIN("main"),
        MOBILE("mobile");

        public final String value;

        PhoneNumberFieldType(String value) {
            this.value = value;
        }
    }

    public enum PhoneNumberType {
        CLASSIC_CUSTOM("classic_custom"),
        COMMON_CUSTOM("common_custom"),
        MAIN("main"),
        MOBILE("mobile");

        public final String value;

        PhoneNumberType(String value) {
            this.value = value;
        }
    }

    public static final class PhoneNumbers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("phone_number_mappings").build();
    }

    public static final class PhoneNumbersContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gsm_phone_numbers").build();
        /**
         * lookup is a fixed route after gsm_phone_numbers; contentUri is the same object as
         * CONTENT_URI.
         */
        public static final Uri CONTENT_URI_FOR_LOOKUP = CONTENT_URI.buildUpon().appendPath("lookup").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public enum PipelineCategory {
        INCOMING("incoming"),
        IN_PROGRESS("in_progress"),
        LOST("lost"),
        UNQUALIFIED("unqualified"),
        WON("won");

        public final String value;

        PipelineCategory(String value) {
            this.value = value;
        }

        public int asInteger() {
            // Returns the declaration position: INCOMING 0, IN_PROGRESS 1, LOST 2, UNQUALIFIED 3,
            // WON 4; reordering or inserting constants changes these numbers.
            return ordinal();
        }

        public String getValue() {
            return value;
        }

        public static PipelineCategory fromCode(String code) {
            // null gives null; an exact, case-sensitive match follows, and any unmatched text
            // throws. fromString below behaves the same.
            if (code == null) {
                return null;
            }
            for (PipelineCategory item : values()) {
                if (item.value.equals(code)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown PipelineCategory: " + code);
        }

        public static PipelineCategory fromString(String code) {
            if (code == null) {
                return null;
            }
            for (PipelineCategory item : values()) {
                if (item.value.equals(code)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown PipelineCategory: " + code);
        }
    }

    public static final class PipelineCustomFields {
        /**
         * deal_custom_fields_pipeline_associations is the PipelineCustomField model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deal_custom_fields_pipeline_associations").build();
    }

    public static final class PipelineEntries {
        /**
         * Holds deals, so it equals every deals URI in this file.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("deals").build();
    }

    public static final class PipelineSettingsUris {
        /**
         * users_pipelines_visibilities is the PipelineSettings model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("users_pipelines_visibilities").build();
    }

    public static final class PipelineStageUris {
        /**
         * pipeline_stages is shared with PipelineStages and PipelineStagesUri, and is the
         * PipelineStage model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("pipeline_stages").build();
    }

    public static final class PipelineStages {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("pipeline_stages").build();
    }

    public static final class PipelineStagesUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("pipeline_stages").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class PipelineUris {
        /**
         * PipelineUris and Pipelines give equal pipelines URIs, the Pipeline model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("pipelines").build();
    }

    public static final class Pipelines {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("pipelines").build();
    }

    public static final class PostponedActions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("postponed_actions").build();
    }

    public static final class PostponedAttachments {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("postponed_attachments").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class PotentialOwnersUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("potential_owners").build();
        // An item's URI asking for its potential owners (ContactsPermissionsProvider serves it).
        public static Uri forOwners(Object arg0) {
            // Keeps the item's own path and adds param_potential_owner=1: deals/3 gives
            // deals/3?param_potential_owner=1; a non-Uri argument throws ClassCastException.
            return ((Uri) arg0).buildUpon().appendQueryParameter("param_potential_owner", "1").build();
        }
    }

    public static final class PrimaryVisitUri {
        /**
         * Holds visit_associations, equal to VisitAssociationUris and VisitResourceLinks.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_associations").build();
    }

    public static final class ProductContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products").build();
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri productUri = CONTENT_URI;
        public static Uri buildDeletedUri(Object arg0) {
            // Gives products/<arg> with nothing after, unlike buildUri.
            return appendSegments(CONTENT_URI, arg0);
        }
        /** The product's booking route (products/<id>/booking_products): a product handed to a booking is copied into its order. */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0, "booking_products");
        }
        public static Uri uriForId(Object arg0) {
            // uriForId and withId give products/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withLocalId(Object arg0) {
            // The same route as buildUri: products/<arg>/booking_products.
            return appendSegments(CONTENT_URI, arg0, "booking_products");
        }
    }

    public static final class ProductPriceContract {
        /**
         * products_prices is the ProductPrice model's table, shared with ProductPrices and
         * ProductPricesContract.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products_prices").build();
    }

    public static final class ProductPrices {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products_prices").build();
    }

    public static final class ProductPricesContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products_prices").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class ProductTemplatePriceContract {
        /**
         * product_templates_prices is the ProductTemplatePrice model's table, shared with
         * ProductTemplatePrices and ProductTemplatePricesUri.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_templates_prices").build();
    }

    public static final class ProductTemplatePrices {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_templates_prices").build();
    }

    public static final class ProductTemplatePricesUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_templates_prices").build();
    }

    public static final class ProductTemplateRelatedContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_template_relateds").build();
    }

    public static final class ProductTemplates {
        /**
         * product_templates is the table of the Product3 and CatalogProduct models.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_templates").build();
    }

    public static final class ProductTemplatesRoot {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_templates_roots").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class ProductTemplatesUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_templates").build();
        public static final Uri ALL_URI = CONTENT_URI;
        public static final Uri uri = CONTENT_URI;
        /**
         * forId, forLocalId and withId all give product_templates/<arg>.
         */
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forLocalId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class Products {
        /**
         * products is the Product model's table; buildItemUri gives products/<arg>.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products").build();
        public static Uri buildItemUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class ProductsOrderContract {
        /**
         * products_orders differs from product_orders, which the ProductsOrder model resolves to
         * and ProductsOrderUris holds.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products_orders").build();
    }

    public static final class ProductsOrderUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("product_orders").build();
    }

    public static final class ProductsProviderUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products_providers").build();
    }

    public static final class ProductsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("products").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class ProviderSingleLoader {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("provider_single_loaders").build();
        public static Uri forUri(Object arg0) {
            // A Uri argument adds only its last segment to provider_single_loaders.
            return appendSegments(CONTENT_URI, arg0);
        }
        /** The batch notification's id that a screen's uri ends with, when it ends with one. */
        public static com.google.common.base.Optional<Long> parseBatchId(Uri uri) {
            // A null Uri or a URI with no path gives a null last segment, and the result is
            // absent.
            String last = uri == null ? null : uri.getLastPathSegment();
            // Longs.tryParse gives null for text that isn't a long or overflows one, so
            // batch_notifications/42 gives 42 and batch_notifications gives absent.
            return com.google.common.base.Optional.fromNullable(last == null ? null : com.google.common.primitives.Longs.tryParse(last));
        }
    }

    public static final class Providers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("providers").build();
        public static long getId(Uri uri) {
            // Traces: deals/3/products gives 3; providers/2 has no deals segment, so dealIn parses
            // the last one and gives 2.
            return BookingInsertUri.dealIn(uri); // the product picker's data is a deal's products (deals/#/products), its caller hands the id on as the deal's
        }
    }

    public static final class ReassignTargets {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("reassign_targets").build();
        public static Uri buildUri(Object arg0) {
            // Delegates to PotentialOwnersUris.forOwners, so deals/3 gives
            // deals/3?param_potential_owner=1; CONTENT_URI plays no part.
            return PotentialOwnersUris.forOwners(arg0); // the users a deal may be reassigned to
        }
    }

    public static final class ReassignmentErrorUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("reassignment_errors").build();
    }

    public static final class ReassignmentErrors {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("reassignment_errors").build();
    }

    public static final class ReceivedTextMessages {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("incoming_messages").build();
    }

    public static final class RecentProviders {
        /**
         * The RecentProvider model resolves to recent_providers.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("recent_providers").build();
    }

    public static final class RecentTags {
        /**
         * recent_tags is the AppTagUsage model's table, shared with RecentTagsUri.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("recent_tags").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class RecentTagsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("recent_tags").build();
    }

    public static final class Records {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("records").build();

        /**
         * No lookup method here: callers compare the value text, which mixes capitalized model
         * names such as Contact with lowercase codes.
         */
        public enum Type {
            CONTACT("Contact"),
            LEAD("Lead"),
            ADDRESS("address"),
            ADD_TO_EXISTING_CONTACT("add_to_existing_contact"),
            ADD_TO_EXISTING_LEAD("add_to_existing_lead"),
            APPOINTMENT_REMINDER("appointment_reminder"),
            ATTACHMENT("attachment"),
            AUTOMATED_EMAIL("automated_email"),
            BATCH_CONTACT_ASSIGNMENT("batch_contact_assignment"),
            BATCH_DEAL_ASSIGNMENT("batch_deal_assignment"),
            BATCH_LEAD_ASSIGNMENT("batch_lead_assignment"),
            BATCH_TASK_ASSIGNMENT("batch_task_assignment"),
            BOOLEAN("boolean"),
            BUSY("busy"),
            CALL_MADE("call_made"),
            CALL_RECEIVED("call_received"),
            CLASSIC_CUSTOM("classic_custom"),
            COMMON_CUSTOM("common_custom"),
            CONTACT_CREATED("contact_created"),
            CONTEXT_CONTACT("context_contact"),
            CONTEXT_LEAD("context_lead"),
            CREATE_COMPANY("create_company"),
            CREATE_CONTACT("create_contact"),
            CREATE_LEAD("create_lead"),
            DATE("date"),
            DATETIME("datetime"),
            DEAL("Deal"),
            DEAL_CREATED("deal_created"),
            DEAL_STAGE_CHANGED("deal_stage_changed"),
            DEAL_STAGE_CHANGED_WITH_LOSS_REASON("deal_stage_changed_with_loss_reason"),
            DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON("deal_stage_changed_with_unqualified_reason"),
            DOCUMENT("Document"),
            EMAIL("email"),
            EMAILS("emails"),
            EMAILS_SENDING_FAILED("emails_sending_failed"),
            EMAIL_ATTACHMENT("email_attachment"),
            ENROLLMENT("enrollment"),
            FAILED("failed"),
            INCOMING("incoming"),
            LEAD_CREATED("lead_created"),
            LEAD_STATUS_CHANGED("lead_status_changed"),
            LEAD_STATUS_CHANGED_LOCAL("lead_status_changed_local"),
            LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON("lead_status_changed_with_unqualified_reason"),
            LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON_LOCAL("lead_status_changed_with_unqualified_reason_local"),
            LEAD_WITH_VISIT("lead_with_visit"),
            LIST("list"),
            MAIN("main"),
            MISSED("missed"),
            MOBILE("mobile"),
            NOTE("Note"),
            NOTE_CREATED_FOR_CONTACT("note_created_for_contact"),
            NOTE_CREATED_FOR_DEAL("note_created_for_deal"),
            NOTE_CREATED_FOR_LEAD("note_created_for_lead"),
            NO_ANSWER("no_answer"),
            NUMBER("number"),
            OUTGOING("outgoing"),
            PHONE("phone"),
            SALES_ACCOUNT("sales_account"),
            STRING("string"),
            TASK("Task"),
            TASK_COMPLETED_FOR_CONTACT("task_completed_for_contact"),
            TASK_REMINDER("task_reminder"),
            TEXT("text"),
            UNKNOWN("unknown"),
            UNMATCHED("unmatched"),
            URL("url"),
            USER("User");

            public final String value;

            Type(String value) {
                this.value = value;
            }
        }
    }

    public static final class RelatedAddressUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("related_address").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class RelatedEntitiesTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("related_entities").build();
    }

    public static final class ReminderUris {
        /**
         * reminders is a separate route from the reminder paths under notifications_v2.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("reminders").build();
    }

    /**
     * Holds all three codes, approved, denied and pending, with the same texts as
     * ParticipationRequestStatus and ParticipationStatus; getCode and value both return them.
     */
    public enum RequestStatus {
        APPROVED("approved"),
        DENIED("denied"),
        PENDING("pending");

        public final String value;

        RequestStatus(String value) {
            this.value = value;
        }

        public String getCode() {
            return value;
        }

        public String value() {
            return value;
        }
    }

    public static final class ResourceLinkUris {
        /**
         * resource_links differs from show_page_links, which the ResourceLink model resolves to
         * and ResourceLinks holds.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("resource_links").build();
    }

    /** The show-page links (ResourceLink) of the smart links, stored in show_page_links. */
    public static final class ResourceLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("show_page_links").build();
    }

    public static final class ResourceSchemas {
        /**
         * validation_rules_configuration is the ResourceSchema model's table, shared with
         * ValidationRulesConfigurationUris and ValidationRulesUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("validation_rules_configuration").build();
    }

    public static final class ResourceTypes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("resource_types").build();
    }

    public static final class Resources {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("resources").build();
        public static String getResourceName(Uri uri) {
            // Gives the decoded value of query_param_filterable_item_type, or null when the
            // parameter is absent.
            return uri.getQueryParameter("query_param_filterable_item_type");
        }
    }

    public static final class SALES_ACCOUNTS {
        /**
         * sales_accounts is the SalesAccountDetails model's table, shared with SalesAccountUri and
         * SalesAccounts; the nested SalesAccountDetails class uses sales_account_details instead.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_accounts").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class SalesAccountCustomFieldValues {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_account_custom_field_values").build();
    }

    public static final class SalesAccountCustomFields {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_account_custom_fields").build();
    }

    public static final class SalesAccountDetails {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_account_details").build();
    }

    public static final class SalesAccountUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_accounts").build();
    }

    public static final class SalesAccounts {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_accounts").build();
    }

    public static final class SalesDealContactUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_deal_contacts").build();
    }

    public static final class SalesDealStageChangeUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_deal_stage_changes").build();
    }

    public static final class SalesLossReasonUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sales_loss_reasons").build();
    }

    public static final class SavedItems {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("saved_items").build();
    }

    public static final class ScheduleUri {
        /**
         * uri is the same object as CONTENT_URI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("schedules").build();
        public static final Uri uri = CONTENT_URI;
    }

    public enum ScheduledUploadStatus {
        /**
         * The scheduled code, the same text as the other SCHEDULED constants.
         */
        SCHEDULED("scheduled");

        public final String value;

        ScheduledUploadStatus(String value) {
            this.value = value;
        }
    }

    public static final class ScratchEntries {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("seeker").build();
    }

    /** The search suggestions' URI under the name that the online search notifies. */
    public static final class SearchResultsContract {
        /**
         * The same Uri object as SearchSuggestions.CONTENT_URI, as SearchTable's is.
         */
        public static final Uri CONTENT_URI = SearchSuggestions.CONTENT_URI;
    }

    public static final class SearchSuggestions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("search_suggestions").build();
    }

    /** The search suggestions' URI under the name that the search results are watched on. */
    public static final class SearchTable {
        public static final Uri CONTENT_URI = SearchSuggestions.CONTENT_URI;
    }

    public static final class SeldeVanLogUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("selde_van_logs").build();
    }

    public static final class SentTextMessages {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("outgoing_messages").build();
    }

    public static final class SequenceEnrollments {
        /**
         * Holds engage_enrollments, equal to EngageEnrollments.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_enrollments").build();
    }

    public static final class SequenceSteps {
        /**
         * engage_steps is the table of both the EnrollmentStep2 and PlanStep models, shared with
         * EnrollmentStepUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_steps").build();
    }

    public static final class SequenceUris {
        /**
         * engage_sequences is the EnrollmentPlan model's table, shared with Sequences.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_sequences").build();
        /** The sequences with their first step, which SequenceListQuery serves. */
        public static final Uri LIST_URI = CONTENT_URI.buildUpon().appendPath("list").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class Sequences {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("engage_sequences").build();
    }

    public static final class Settings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("global_settings").build();

        /** A setting row, read by its key column. */
        public interface Key {
            String getKey();
        }
    }

    public static final class SettingsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("global_settings").build();
    }

    public static final class ShareAttachmentUris {
        /**
         * share_document_lists is the ShareRequestAttachment model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("share_document_lists").build();
    }

    public static final class ShareRequestUris {
        /**
         * share_requests differs from share_document_requests, which the AttachmentLink model
         * resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("share_requests").build();
    }

    public enum ShowAsNotification {
        New(0),
        Old(1),
        Shown(2);

        public final int value;

        ShowAsNotification(int value) {
            this.value = value;
        }

        /**
         * The same 0, 1 and 2 codes as NotificationState.
         */
        public int value() {
            return value;
        }
    }

    public static final class SmartListUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("smart_lists").build();
    }

    public static final class SmartLists {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("smart_lists").build();
        /**
         * Gives smart_lists/<arg0>/<arg1>.
         */
        public static Uri build(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
    }

    public static final class SolleVio {
        /**
         * working_lists is the WorkingList model's table, shared with WorkingListUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("working_lists").build();
        public static Uri buildUri(Object arg0) {
            // buildUri and forId both give working_lists/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    /**
     * A three-code subset of PipelineCategory, with the same texts, but different ordinals, so
     * convert by code.
     */
    public enum StageCategory {
        LOST("lost"),
        UNQUALIFIED("unqualified"),
        WON("won");

        public final String value;

        StageCategory(String value) {
            this.value = value;
        }
    }

    public static final class StepActionsUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("step_actions").build();
    }

    public static final class StubModels {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("stub_models").build();
    }

    public static final class SubscriptionFeatures {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("features").build();
    }

    public static final class SubscriptionLimits {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("limits").build();
    }

    public static final class SubscriptionUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("subscriptions").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public static final class Subscriptions {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("subscriptions").build();
    }

    public static final class SyncOnDemand {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("sync_on_demands").build();
    }

    public static final class SyncOperations {
        /**
         * Holds changes, equal to Changes.CONTENT_URI; uri is the same object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("changes").build();
        public static final Uri uri = CONTENT_URI;
    }

    public enum SyncStatus {
        ;

        public final String value;

        SyncStatus(String value) {
            this.value = value;
        }

        public static SyncStatus fromCode(String code) {
            if (code == null) {
                return null;
            }
            for (SyncStatus item : values()) {
                if (item.value.equals(code)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown SyncStatus: " + code);
        }
    }

    public static final class TaggingUris {
        /**
         * tagging is the Tagging model's table, shared with Taggings.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tagging").build();
    }

    public static final class Taggings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tagging").build();
        public static Uri forItem(Object arg0) {
            // Tag resolves to tags, so contacts/4 gives contacts/4/tags; a non-Uri argument throws
            // ClassCastException.
            return appendSegments((Uri) arg0, com.selratia.base.api.model.Tag.class); // the item's tags route
        }
    }

    public static final class Tags {
        /**
         * Tags and TagsUri hold tags, the Tag model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tags").build();
    }

    public static final class TagsUri {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tags").build();
    }

    public static final class TalvaVioUris {
        /**
         * Holds visit_outcomes, equal to Labels and VisitOutcomes.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_outcomes").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class TaskAssociationUris {
        /**
         * task_associations is the TaskAssociation model's table, shared with TaskResourceLinks.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("task_associations").build();
    }

    public static final class TaskContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tasks").build();
        /**
         * alarms and item are fixed routes after tasks, where a task's id would otherwise sit.
         */
        public static final Uri ALARMS_URI = CONTENT_URI.buildUpon().appendPath("alarms").build();
        public static final Uri INSERT_URI = CONTENT_URI;
        public static final Uri ITEM_URI = CONTENT_URI.buildUpon().appendPath("item").build();
        /**
         * Both derived URIs name view_tasks: MODIFIED_URI is modified/view_tasks and UPDATED_URI
         * is updated/view_tasks.
         */
        public static final Uri MODIFIED_URI = modifiedUri("view_tasks");
        public static final Uri UPDATED_URI = updatedUri("view_tasks");
        public static final Uri URI = CONTENT_URI;
        public static final Uri allTasks = CONTENT_URI;
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri uri = CONTENT_URI;
        /** A record's tasks (leads/#/tasks, contacts/#/tasks, deals/#/tasks), which TasksHandler lists and inserts under. */
        public static Uri buildInsertUri(Object arg0) {
            // Task2 resolves to tasks, so leads/5 gives leads/5/tasks; a non-Uri argument throws
            // ClassCastException. forContact, forEntity, fromUri, insertUriFor and uriFor build
            // the same route.
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
        public static Uri buildTaskUri(Object arg0) {
            // buildTaskUri, buildUri, forId, getUri and withId all give tasks/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri forContact(Object arg0) {
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
        public static Uri forEntity(Object arg0) {
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri fromUri(Object arg0) {
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
        public static long getTaskId(Uri uri) {
            // Last segment: tasks/11 gives 11.
            return idOfUri(uri);
        }
        public static Uri getUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri insertUriFor(Object arg0) {
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
        public static Uri uriFor(Object arg0) {
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class TaskRelatedContract {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("task_relateds").build();
    }

    public static final class TaskResourceLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("task_associations").build(); // the task's links to its records (task_id, resource_type, resource_id)
    }

    public static final class TaskUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tasks").build();
    }

    public static final class Tasks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tasks").build();
        /**
         * all_tasks is a fixed route after tasks; SYNC_CONTENT_URI and URI are the same object as
         * CONTENT_URI.
         */
        public static final Uri ALL_CONTENT_URI = CONTENT_URI.buildUpon().appendPath("all_tasks").build();
        public static final Uri SYNC_CONTENT_URI = CONTENT_URI;
        public static final Uri URI = CONTENT_URI;
        public static Uri buildUri(Object arg0) {
            // A Uri argument gets tasks appended (leads/5 gives leads/5/tasks); a number gives
            // tasks/<n>.
            return arg0 instanceof Uri ? ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class) : appendSegments(CONTENT_URI, arg0); // a record's tasks, or a task
        }
        public static Uri forId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri uriFor(Object arg0) {
            // Same as TaskContract.uriFor for the same record.
            return ProviderContract.uriFor((Uri) arg0, com.selratia.base.api.model.Task2.class);
        }
    }

    public static final class TeamMembers {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("team_members").build();
        /**
         * Returns the constant itself; no new Uri is built per call.
         */
        public static Uri contentUri() {
            return CONTENT_URI;
        }
    }

    public static final class TeamNames {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("team_names").build();
        /**
         * Returns the constant; uriFor builds team_names/<arg>.
         */
        public static Uri buildUri() {
            return CONTENT_URI;
        }
        public static Uri uriFor(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class Teams {
        /**
         * teams is the TeamStructure model's table, shared with TeamsStructureTeamUris and
         * TeamsTable; BASE_URI is the same object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("teams").build();
        public static final Uri BASE_URI = CONTENT_URI;
        public static Uri contentUri() {
            return CONTENT_URI;
        }
        public static Uri uriForItemTypes(Object arg0) {
            // uriForItemTypes and withPermissions both give teams/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
        public static Uri withPermissions(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class TeamsStructureTeamUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("teams").build();
    }

    public static final class TeamsStructureUris {
        /**
         * teams_structures is the TeamStructureResponse model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("teams_structures").build();
    }

    public static final class TeamsTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("teams").build();
    }

    public static final class TeldeRen {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("telde_rens").build();
        /**
         * Gives telde_rens/<arg0>/<arg1>.
         */
        public static Uri buildUri(Object arg0, Object arg1) {
            return appendSegments(CONTENT_URI, arg0, arg1);
        }
    }

    public static final class TemplateDetailsUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("template_details").build();
    }

    public enum TextProvider {
        /**
         * Same lead_conversion text as ConversionType.LEAD_CONVERSION.
         */
        LEAD_CONVERSION("lead_conversion");

        public final String value;

        TextProvider(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class TitleUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("titles").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class Tracking {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("trackings").build();
    }

    public static final class TrackingSettingsUris {
        /**
         * visits_account_preferences is the TrackingSettings model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visits_account_preferences").build();
    }

    public static final class TransferPermissionsUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_custom_fields").build();
    }

    public static final class UiSettings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("ui_settings").build();
    }

    public static final class UnqualifiedReasonUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("lead_unqualified_reasons").build();
        public static final Uri all = CONTENT_URI;
    }

    public static final class UnqualifiedReasons {
        /**
         * unqualified_reasons differs from lead_unqualified_reasons held by UnqualifiedReasonUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("unqualified_reasons").build();
    }

    public static final class UploadFiles {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("upload_files").build();
    }

    public static final class UploadInfos {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("upload_infos").build();
    }

    public static final class UploadLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("upload_links").build();
    }

    public static final class UploadUri {
        /**
         * uploads is the Upload model's table, shared with UploadUris, UploaderUploadUris,
         * Uploads, Documents and FileRecords; withId gives uploads/<arg>.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("uploads").build();
        public static Uri withId(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class UploadUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("uploads").build();
    }

    public static final class UploadUrlsTable {
        /**
         * Reading this field first initializes UserAvatarUris, declared further down; the order of
         * nested classes in the file doesn't matter for that.
         */
        public static final Uri CONTENT_URI = UserAvatarUris.CONTENT_URI; // the users' upload urls, which user_avatars holds
    }

    public static final class UploaderAttachmentUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("attachments").build();
    }

    public static final class UploaderDocumentRepositoryUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("documents_repositories").build();
    }

    public static final class UploaderUploadUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("uploads").build();
    }

    public static final class Uploads {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("uploads").build();
        public static final Uri contentUri = CONTENT_URI;
        /**
         * Gives uploads/<arg>; contentUri is the same object as CONTENT_URI.
         */
        public static Uri buildUri(Object arg0) {
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    public static final class UserAvailabilities {
        /**
         * user_availabilities matches DailyAvailabilityUris.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_availabilities").build();
    }

    public static final class UserAvailabilitySlots {
        /**
         * availability_slots is the UserAvailabilitySlot model's table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("availability_slots").build();
    }

    public static final class UserAvatarUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_avatars").build();
    }

    public static final class UserCalendarSettings {
        /**
         * Holds user_availability_configuration, equal to AvailabilityConfigurationUris and
         * CalendarSettingsTable.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_availability_configuration").build();
    }

    public static final class UserSessions {
        /**
         * user_sessions is the UserSession model's table and the path forSession builds under.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_sessions").build();
    }

    public static final class UserSettings {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_settings").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class UserTeams {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_teams").build();
        /**
         * Returns the constant; no new Uri per call.
         */
        public static Uri buildUri() {
            return CONTENT_URI;
        }
    }

    public static final class UserUris {
        /**
         * users is the User model's table, shared with Users and UsersTable.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("users").build();
        public static final Uri URI = CONTENT_URI;
    }

    public static final class Users {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("users").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class UsersTable {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("users").build();
    }

    public static final class ValidationRules {
        /**
         * validation_rules is a separate route from validation_rules_configuration.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("validation_rules").build();
    }

    public static final class ValidationRulesConfigurationUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("validation_rules_configuration").build();
    }

    public static final class ValidationRulesUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("validation_rules_configuration").build();
    }

    public static final class ValueUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("values").build();
    }

    /**
     * Two codes, false_set_manually and true_set_manually; comparisons against stored text are
     * exact.
     */
    public enum VisibilityValue {
        FALSE_SET_MANUALLY("false_set_manually"),
        TRUE_SET_MANUALLY("true_set_manually");

        public final String value;

        VisibilityValue(String value) {
            this.value = value;
        }
    }

    public static final class VisitAssociationUris {
        /**
         * visit_associations is the VisitAssociation model's table; contentUri is the same object.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_associations").build();
        public static final Uri contentUri = CONTENT_URI;
    }

    public enum VisitAssociations {
        /**
         * The single code associations.
         */
        ASSOCIATIONS("associations");

        public final String value;

        VisitAssociations(String value) {
            this.value = value;
        }
    }

    public static final class VisitInsertUri {
        /**
         * visits is the Visit model's table, shared with VisitUris and Visits.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visits").build();
    }

    public static final class VisitLinkUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_links").build();
        public static final Uri uri = CONTENT_URI;
    }

    public static final class VisitOutcomes {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_outcomes").build();
    }

    public static final class VisitResourceLinks {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visit_associations").build(); // the visit's links to its records (visit_id, resource_type, resource_id)
    }

    public static final class VisitUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visits").build();
    }

    public static final class Visits {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("visits").build();
    }

    public static final class VoiceFeedMembershipUris {
        /**
         * voice_feed_memberships differs from call_feed_memberships, which the VoiceFeedMembership
         * model resolves to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("voice_feed_memberships").build();
    }

    public static final class VoicePreferences {
        /**
         * The VoicePreference model resolves to voice_preferences.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("voice_preferences").build();
    }

    public static final class WorkingListUris {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("working_lists").build();
    }

    /**
     * This and the two-argument helpers that follow, such as buildChildUri, relatedUri,
     * uriFor(Uri, Class) and withModel, all call appendSegments(parent, modelClass), so leads/5
     * with Task2.class gives leads/5/tasks from any of them.
     */
    public static Uri build(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildChildUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildEntityUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildModelUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildRelatedUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildSubUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildUriFor(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri buildUriForModel(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static void checkId(long id) {
        // checkId, ensureExists, requireId and validateId all delegate to checkLocalId and throw
        // IllegalArgumentException for ids of zero or below.
        checkLocalId(id);
    }

    public static Uri childUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri.Builder contacts(long contactId) {
        // Returns an unbuilt builder, so a caller can add segments or a query before build(): 4
        // gives a builder for contacts/4.
        return Contacts.CONTENT_URI.buildUpon().appendPath(String.valueOf(contactId));
    }

    public static Uri contentUri(String path) {
        // One encoded segment under the base: a path of a/b becomes a single segment with its
        // slash escaped, not two. tableUri, uriFor(String) and uriForTable do the same.
        return BASE_CONTENT_URI.buildUpon().appendPath(path).build();
    }

    public static Uri contentUriFor(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static void ensureExists(long id) {
        checkLocalId(id);
    }

    public static Uri entityUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri forEntity(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri forModel(Class<?> modelClass) {
        return appendSegments(BASE_CONTENT_URI, modelClass);
    }

    public static Uri forModel(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri forSession(long rowId) {
        // rowId is boxed to a Long and added through String.valueOf, so 9 gives user_sessions/9.
        return appendSegments(BASE_CONTENT_URI, "user_sessions", rowId);
    }

    public static Uri forType(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri.Builder forUri(Uri uri) {
        // A builder copy of the given Uri; changing it leaves the original unchanged.
        return uri.buildUpon();
    }

    public static Uri getInstanceUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri getModelUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri getRelatedUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri getSourceUri(Uri uri) {
        // First two segments under BASE_CONTENT_URI: leads/5/notes gives leads/5;
        // parentResourceUri gives the same.
        return firstSegments(uri, 2);
    }

    public static Uri getUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    /** The local record that a related uri (its table and id first) hangs under. */
    public static Uri.Builder localUri(Uri uri) {
        // The same two-segment cut as getSourceUri, handed back as a builder so more segments can
        // follow.
        return firstSegments(uri, 2).buildUpon();
    }

    public static Uri modifiedUri(String table) {
        // Puts modified before the table: contacts gives modified/contacts, a route separate from
        // the table's own.
        return BASE_CONTENT_URI.buildUpon().appendPath("modified").appendPath(table).build();
    }

    public static Uri updatedUri(String table) {
        // Puts updated before the table: view_tasks gives updated/view_tasks.
        return BASE_CONTENT_URI.buildUpon().appendPath("updated").appendPath(table).build();
    }

    public static final class outgoingMessages {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("outgoing_messages").build();
        public static Uri uriForRow(Object arg0) {
            // Gives outgoing_messages/<arg>.
            return appendSegments(CONTENT_URI, arg0);
        }
    }

    /** The record (with its model) that a uri below it names first: leads/5 in leads/5/tasks. */
    public static UriRequest parentOf(Uri uri) {
        // Cuts to two segments first, so the parser sees only leads/5, and any query on the input
        // is dropped before parsing.
        return parse(firstSegments(uri, 2));
    }

    public static Uri parentResourceUri(Uri uri) {
        return firstSegments(uri, 2);
    }

    /** The record that the uri names first: content://.../leads/5/notes gives the request for leads/5. */
    public static UriRequest parse(Uri uri) {
        // Looks the whole URI up in ProviderTables.uriParser and returns the request of the first
        // route it lists; what a route holds and how matching works are decided there.
        return ProviderTables.uriParser.lookup(uri).routes().get(0).request;
    }

    public static UriRequest parseRequest(Uri uri) {
        // The same as parse, under a second name.
        return parse(uri);
    }

    public static Uri related(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri relatedUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static void requireId(long id) {
        checkLocalId(id);
    }

    public static Uri subUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri tableUri(String table) {
        // The same single-segment URI as contentUri, uriFor(String) and uriForTable for the same
        // table.
        return BASE_CONTENT_URI.buildUpon().appendPath(table).build();
    }

    public static Uri.Builder toItemUri(Uri uri) {
        // An entity's sub-uri (<table>/<id>/feeds) names its entity by the first two segments.
        Uri.Builder item = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority());
        // Unlike firstSegments, keeps the incoming scheme and authority and returns a builder; the
        // query is still dropped, so deals/7/feeds?x=1 gives a builder for deals/7.
        for (String segment : uri.getPathSegments().subList(0, Math.min(2, uri.getPathSegments().size()))) {
            item.appendPath(segment);
        }
        return item;
    }

    public static Uri toModelUri(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri uriFor(String table) {
        return BASE_CONTENT_URI.buildUpon().appendPath(table).build();
    }

    /**
     * The same as relatedUri: parent plus the model's table.
     */
    public static Uri uriFor(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri uriForClass(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri uriForModel(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri uriForTable(String table) {
        return BASE_CONTENT_URI.buildUpon().appendPath(table).build();
    }

    public static void validateId(long id) {
        // The same check as checkLocalId: zero and negatives throw IllegalArgumentException.
        checkLocalId(id);
    }

    public static Uri withModel(Uri parent, Class<?> modelClass) {
        return appendSegments(parent, modelClass);
    }

    public static Uri withModelType(Uri parent, Class<?> modelClass) {
        // The same as withModel: parent plus the model's table through appendSegments.
        return appendSegments(parent, modelClass);
    }
}

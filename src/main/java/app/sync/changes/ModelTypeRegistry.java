/*
 * Maps each sync type string to the Entity model class used for it, in one immutable two-way map
 * built once when the class is initialized. Callers look up a class from a string with get, and
 * the string for a class through inverse(). Keys and classes must both be unique, because
 * ImmutableBiMap rejects a repeated key or a repeated value when build() runs.
 */
package app.sync.changes;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.Address;
import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.api.model.CallAssociation;
import com.selratia.base.api.model.CallOutcome;
import com.selratia.base.api.model.ConversionLog;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.ConversationAssociation;
import com.selratia.base.api.model.ConversationFeedMembership;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.api.model.DealStageChange;
import com.selratia.base.api.model.DocumentRepository;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAddressVisibility;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.Goal;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.IncomingMessage;
import com.selratia.base.api.model.KeyValue;
import com.selratia.base.api.model.KeyValueBox;
import com.selratia.base.api.model.KeyValuePair;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.api.model.LeadQualification;
import com.selratia.base.api.model.Named;
import com.selratia.base.api.model.Note;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.NoteAssociation;
import com.selratia.base.api.model.Notification;
import com.selratia.base.api.model.OutgoingMessage;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.ParticipationStatusChange;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.PhoneNumberMapping;
import com.selratia.base.api.model.Pipeline;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.api.model.PushClient;
import com.selratia.base.api.model.Snippet;
import com.selratia.base.api.model.Source;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.Tag;
import com.selratia.base.api.model.Tagging;
import com.selratia.base.api.model.Task2;
import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.api.model.Upload;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VoiceFeedMembership;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.Appointment;
import com.google.common.collect.ImmutableBiMap;
import com.selratia.base.api.model.Entity;

import geolocation.Geolocation;
import com.selratia.base.api.model.engage.Enrollment;

public final class ModelTypeRegistry {
    /**
     * Forward lookup: modelTypes.get("deal") gives Deal.class. Reverse lookup:
     * modelTypes.inverse().get(Deal.class) gives "deal". A string or class that is not registered
     * gives null. Iteration follows the order of the put calls below.
     */
    public static final ImmutableBiMap<String, Class<? extends Entity>> modelTypes;

    static {
        // The expected size is only a capacity hint, so the builder grows as needed for the many
        // entries that follow. The builder is used as a raw type, so the Class<? extends Entity>
        // bound on modelTypes is not enforced on these put calls at compile time. Each class added
        // here has to meet that bound for callers' casts to hold.
        ImmutableBiMap.Builder builder = ImmutableBiMap.builderWithExpectedSize(4);
        // Keys are exact strings as they appear in sync data, and lookups are case-sensitive.
        builder.put("contact", Account2.class);
        builder.put("deal", Deal.class);
        builder.put("lead", Lead2.class);
        builder.put("contact_data", ContactData.class);
        builder.put("key_value_box", KeyValueBox.class);
        builder.put("address", Address.class);
        builder.put("lead_custom_field", TransferPermissions.class);
        builder.put("lead_custom_field_value", LeadCustomFieldValue.class);
        builder.put("deal_contact", DealContact.class);
        builder.put("task", Task2.class);
        builder.put("task_association", TaskAssociation.class);
        // "note" maps to Note2 while "email_template" further down maps to Note. These two classes
        // are distinct, which is what lets both entries sit in a bimap.
        builder.put("note", Note2.class);
        builder.put("note_association", NoteAssociation.class);
        builder.put("source", Source.class);
        builder.put("lead_source", Named.class);
        builder.put("user", User.class);
        builder.put("tagging", Tagging.class);
        builder.put("tag", Tag.class);
        // Keys may contain a slash, as in "mojo/custom_field"; a lookup must use the full string.
        builder.put("mojo/custom_field", ContactCustomField.class);
        builder.put("deal_custom_field", DealCustomField.class);
        builder.put("mojo/custom_field_value", CustomFieldValue.class);
        builder.put("deal_custom_field_value", DealCustomFieldValue.class);
        builder.put("account", Account.class);
        builder.put("subscription", AccountPlan.class);
        builder.put("conversion_log", ConversionLog.class);
        builder.put("call_outcome", CallOutcome.class);
        builder.put("call_script", Snippet.class);
        builder.put("call", PhoneCall.class);
        builder.put("call_association", CallAssociation.class);
        builder.put("voice_feed_membership", VoiceFeedMembership.class);
        builder.put("voice_preference", VoicePreference.class);
        builder.put("attachment", Attachment.class);
        builder.put("upload", Upload.class);
        builder.put("deal_stage_change", DealStageChange.class);
        builder.put("document_repository", DocumentRepository.class);
        // Geolocation comes from the geolocation package rather than the api.model package, but it
        // is registered the same way.
        builder.put("geolocation", Geolocation.class);
        builder.put("email_profile", EmailProfile.class);
        builder.put("status", LeadStatus.class);
        builder.put("lead_status_change", LeadQualification.class);
        builder.put("push_client", PushClient.class);
        builder.put("local_setting", KeyValue.class);
        builder.put("global_setting", KeyValuePair.class);
        builder.put("field", CustomFieldDefinition.class);
        builder.put("value", CustomFieldValue2.class);
        builder.put("calendar", Calendar.class);
        builder.put("calendars_integration", CalendarsIntegration.class);
        builder.put("appointment", Appointment.class);
        builder.put("incoming_message", IncomingMessage.class);
        builder.put("outgoing_message", OutgoingMessage.class);
        builder.put("conversation", Conversation.class);
        builder.put("conversation_association", ConversationAssociation.class);
        builder.put("conversation_feed_membership", ConversationFeedMembership.class);
        builder.put("participation", Participation.class);
        builder.put("participation_request", ParticipationRequest.class);
        builder.put("participation_status_change", ParticipationStatusChange.class);
        builder.put("product_template", CatalogProduct.class);
        builder.put("product", Product.class);
        builder.put("gsm_phone_number", GsmPhoneNumber.class);
        builder.put("phone_number_mapping", PhoneNumberMapping.class);
        builder.put("notification", Notification.class);
        builder.put("email_address_visibility", EmailAddressVisibility.class);
        // A class may appear only once. Adding a second key for Note, or for any other class
        // already listed, makes build() throw IllegalArgumentException.
        builder.put("email_template", Note.class);
        builder.put("goal", Goal.class);
        builder.put("pipeline", Pipeline.class);
        builder.put("email_feedback", EmailFeedback.class);
        builder.put("visit", Visit.class);
        builder.put("visit_association", VisitAssociation.class);
        builder.put("booking_schedule", BookingSchedule.class);
        builder.put("products_order", ProductsOrder.class);
        builder.put("working_list", WorkingList.class);
        builder.put("company_hierarchy_relation", CompanyHierarchyRelation.class);
        builder.put("email", Email.class);
        builder.put("email_content", EmailContent.class);
        builder.put("email_metadata", EmailMetadata.class);
        builder.put("sequence_enrollment", Enrollment.class);
        builder.put("account_info", AccountInfo.class);
        // Duplicate keys or values are detected here. A failure aborts class initialization, so
        // the first use of ModelTypeRegistry throws ExceptionInInitializerError and later uses
        // throw NoClassDefFoundError.
        modelTypes = builder.build();
    }
}

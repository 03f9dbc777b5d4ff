/*
 * Declares the local database tables behind a content provider, each a SimpleTable or EntityTable
 * that pairs a model class with an SQL table name, and wires them into relation graphs, trigger
 * settings, URI and MIME lookup and sync settings in one static initializer. The initializer
 * threads ModelCollection builders through deeply nested RelationSteps calls to produce
 * permissionQueries, productQueries and engageQueries, pausing the chains to register self-joins
 * and polymorphic joins by hand. engageQueries then seeds modelRegistry, mimeTypeBuilder,
 * uriTableMap and syncAwarenessConfiguration. A PathLinkBuilder turns a hand-written list of table
 * steps into relationRules, which also feed the sync status index. All state is static and
 * assigned during class initialization, and SimpleTable.contentUri reads uriTableMap, so it relies
 * on that initialization having finished.
 */
package com.selratia.base.provider;

import android.net.Uri;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.Address;
import com.selratia.base.api.model.AppTagUsage;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentResource;
import com.selratia.base.api.model.AppointmentContext;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.api.model.AssigneeChange;
import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.AttachmentLink;
import com.selratia.base.api.model.Availability;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.api.model.CallAssociation;
import com.selratia.base.api.model.CallLoggingPreference;
import com.selratia.base.api.model.CallOutcome;
import com.selratia.base.api.model.DealUnqualifiedReason;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.ConversationAssociation;
import com.selratia.base.api.model.ConversationFeedMembership;
import com.selratia.base.api.model.ConversionLog;
import com.selratia.base.api.model.Currency;
import com.selratia.base.api.model.CurrencyRate;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldAudit;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.api.model.CustomFieldsProviderHandler;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.ContactSmartAttribute;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.DealCustomFieldMultiselectValue;
import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.api.model.DealStageChange;
import com.selratia.base.api.model.DocumentRepository;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAddressVisibility;
import com.selratia.base.api.model.EmailAssociation;
import com.selratia.base.api.model.EmailAttachment;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailEntry;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.Note;
import com.selratia.base.api.model.EmailTemplateAttachment;
import com.selratia.base.api.model.EmptyModel;
import com.selratia.base.api.model.EnabledFlag;
import com.selratia.base.api.model.EntityPhoneNumber;
import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.ExternalOrderConsumption;
import com.selratia.base.api.model.FeatureToggle;
import com.selratia.base.api.model.SubscriptionFeature;
import com.selratia.base.api.model.Goal;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.IncomingMessage;
import com.selratia.base.api.model.KeyValue;
import com.selratia.base.api.model.KeyValueBox;
import com.selratia.base.api.model.KeyValuePair;
import com.selratia.base.api.model.Label;
import com.selratia.base.api.model.Lead;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.api.model.LeadQualification;
import com.selratia.base.api.model.LeadSettings;
import com.selratia.base.api.model.PositionedNamedModel;
import com.selratia.base.api.model.LossReasonSettings;
import com.selratia.base.api.model.Mention;
import com.selratia.base.api.model.Named;
import com.selratia.base.api.model.NamedEntity;
import com.selratia.base.api.model.NamedResource;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.NoteAssociation;
import com.selratia.base.api.model.Notification;
import com.selratia.base.api.model.BatchNotification;
import com.selratia.base.api.model.OutgoingMessage;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.ParticipationStatusChange;
import com.selratia.base.api.model.PermissionGroup;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.PhoneNumberMapping;
import com.selratia.base.api.model.Pipeline;
import com.selratia.base.api.model.PipelineCustomField;
import com.selratia.base.api.model.PipelineSettings;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.api.model.ProductTemplate;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.api.model.Provider;
import com.selratia.base.api.model.PushClient;
import com.selratia.base.api.model.RecentProvider;
import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.api.model.RelatedObject;
import com.selratia.base.api.model.ResourceLink;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.ShareRequestAttachment;
import com.selratia.base.api.model.SimpleRecord;
import com.selratia.base.api.model.Snippet;
import com.selratia.base.api.model.Source;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.Stub;
import com.selratia.base.api.model.StubModel;
import com.selratia.base.api.model.StubRecord;
import com.selratia.base.api.model.SubscriptionLimit;
import com.selratia.base.api.model.SyncPostBackoff;
import com.selratia.base.api.model.Tag;
import com.selratia.base.api.model.Tagging;
import com.selratia.base.api.model.Task2;
import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.api.model.Toggle;
import com.selratia.base.api.model.TrackingSettings;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.api.model.Upload;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.FileUpload;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.api.model.VoiceFeedMembership;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.engage.RelationSteps;
import com.selratia.base.sync.cosmic.dto.Ack;
import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;

import contacts.loader.ActionableItemsCount;
import app.calllog.CallEvent;
import app.calllog.CallLogEntity;
import org.chalup.microorm.annotations.Column;
import app.mitavan.CustomerGoalCacheEntry;
import app.dispatch2.EmailSetupRequest;
import geolocation.Geolocation;
import app.permissions3.DirectVisibility;
import app.permissions3.PermissionGrant;
import query.observe.JoinOn;
import query.observe.ModelCollection;
import query.observe.ModelCollection.Builder.WhereStep;
import query.observe.PolymorphicJoin;
import query.observe.ColumnArg;
import app.sequence.model.EmailStepProperties;
import app.sequence.model.EnrollmentPlan;
import app.sequence.model.EnrollmentStep;
import app.sequence.model.PlanStep;
import com.selratia.base.api.model.engage.Enrollment;
import app.sequence.model.TaskStepProperties;
import app.crashreport.UserSession;
import app.touch.DealSmartAttributeBackup;
import app.touch.DealSmartAttributeRecalculatingState;
import app.touch.TouchSummaryCache;
import app.touch.TouchSummaryQuery;
import app.touch.TouchSummaryUpdate;
import app.touch.TouchSummaryView;
import app.sync.NotSyncedObject;
import app.sync.PathLink;
import app.sync.SyncStatusPropagation;
import app.sync.SyncAwarenessConfiguration;
import app.sync.SyncColumns;
import tables.ContentUriSource;
import model.ModelMetadata;
import model.ChangeEvent;
import app.teams2.TeamNameEntity;
import app.teams2.TeamStructure;
import app.teams2.TeamStructureResponse;
import app.db.triggers.TriggerConfig;
import app.db.triggers.TriggerResolverFactory;
import app.db.triggers.TriggerResolver;
import provider.MimeTypeBuilder;
import provider.ModelRegistry;
import provider.UriTableMap;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Abstract only so it cannot be instantiated: it has no abstract members and is used solely
 * through its static fields and nested types. Java runs the static block and the static field
 * initializers in textual order during class initialization, so every field here is assigned
 * before code outside the class can read it.
 */
abstract public class ProviderTables {

    /**
     * Built from TriggerConfig.empty() with one resolver per model class. Each resolver is given a
     * column name (permissions_holder_id, user_id or owner_id) chosen per model in the static
     * block.
     */
    public static final TriggerConfig triggers;
    /**
     * Raw-typed, though the builder that fills it holds ProviderTable values. Guava's ImmutableSet
     * keeps insertion order and keeps a second add of the same table only once.
     */
    public static final ImmutableSet sharedTables;
    /**
     * Relation graph whose chain starts at leads and contacts, passes through deals, appointments,
     * calls, products and emails, and ends at users, permission groups and engage enrollments.
     */
    public static final ModelCollection<ProviderTable> permissionQueries;
    /**
     * Holds a single relation: products to product_templates through product_template_id.
     */
    public static final ModelCollection<ProviderTable> productQueries;
    /**
     * The largest graph: 37 tables added directly with addTable, plus every table reached through
     * its relation chain. It is the only one of the three collections handed to modelRegistry, the
     * uriTableMap builder and syncAwarenessConfiguration.
     */
    public static final ModelCollection<ProviderTable> engageQueries;
    /**
     * Built from engageQueries; the same instance is also published under seven alias fields at
     * the end of the class.
     */
    public final static ModelRegistry<ProviderTable> modelRegistry;
    /**
     * Takes modelRegistry in its constructor, so it is created after the registry.
     */
    public final static MimeTypeBuilder<ProviderTable> mimeTypeBuilder;
    /**
     * Filled by registerAll over engageQueries. SimpleTable.contentUri looks entries up here by
     * model class, not by table name.
     */
    public final static UriTableMap<ProviderTable> uriTableMap;
    /**
     * Rules produced by PathLinkBuilder from the explicit link calls near the end of the static
     * block; the same list seeds the SyncStatusPropagation index.
     */
    public final static List<PathLink> relationRules;
    /**
     * Combines engageQueries, the default SyncColumns value, the synced and dependent table sets
     * and the path-link index into one object.
     */
    public final static SyncAwarenessConfiguration syncAwarenessConfiguration;

    static {

        //Tables
        final SimpleTable usersTable = new SimpleTable(User.class, "users");
        // Each SimpleTable pairs the model class its rows map to with the SQL table name that
        // getTableName returns. These are locals of the static block, so other classes reach a
        // table only through the collections, sets and registries built from them. Because
        // SimpleTable keeps Object's identity equality, passing the same variable to many relation
        // calls still counts as one table in the builders' HashSet.
        final SimpleTable userAvatarsTable = new SimpleTable(FileUpload.class, "user_avatars");
        final SimpleTable acksTable = new SimpleTable(Ack.class, "acks");
        final SimpleTable pushClientsTable = new SimpleTable(PushClient.class, "push_clients");
        // Calls are tied to contacts and leads through callable_type and callable_id, to
        // call_outcomes through outcome_id, to users through user_id, and to deals and feeds
        // through call_associations and call_feed_memberships, all as wired in the relation chains
        // below.
        final SimpleTable callsTable = new SimpleTable(PhoneCall.class, "calls");
        final SimpleTable callOutcomesTable = new SimpleTable(CallOutcome.class, "call_outcomes");
        final SimpleTable callAssociationsTable = new SimpleTable(CallAssociation.class, "call_associations");
        final SimpleTable callFeedMembershipsTable = new SimpleTable(VoiceFeedMembership.class, "call_feed_memberships");
        final SimpleTable callScriptsTable = new SimpleTable(Snippet.class, "call_scripts");
        final SimpleTable voicePreferencesTable = new SimpleTable(VoicePreference.class, "voice_preferences");
        final SimpleTable sourcesTable = new SimpleTable(Source.class, "sources");
        final SimpleTable leadSourcesTable = new SimpleTable(Named.class, "lead_sources");
        final SimpleTable contactDataTable = new SimpleTable(ContactData.class, "contact_data");
        final SimpleTable addressesTable = new SimpleTable(Address.class, "addresses");
        final SimpleTable uploadsTable = new SimpleTable(Upload.class, "uploads");
        final SimpleTable attachmentsTable = new SimpleTable(Attachment.class, "attachments");
        final SimpleTable shareDocumentRequestsTable = new SimpleTable(AttachmentLink.class, "share_document_requests");
        final SimpleTable shareDocumentListsTable = new SimpleTable(ShareRequestAttachment.class, "share_document_lists");
        final SimpleTable noteAssociationsTable = new SimpleTable(NoteAssociation.class, "note_associations");
        final SimpleTable usersPipelinesVisibilitiesTable = new SimpleTable(PipelineSettings.class, "users_pipelines_visibilities");
        final SimpleTable taskAssociationsTable = new SimpleTable(TaskAssociation.class, "task_associations");
        // deal_exchanges rows are linked to deals by deal_id and to currencies twice, once through
        // the base column and once through currency, each matched against the iso key of
        // currencies rather than through linkToTable.
        final SimpleTable dealExchangesTable = new SimpleTable(CurrencyRate.class, "deal_exchanges");
        final SimpleTable dealContactsTable = new SimpleTable(DealContact.class, "deal_contacts");
        final SimpleTable tagsTable = new SimpleTable(Tag.class, "tags");
        final SimpleTable taggingTable = new SimpleTable(Tagging.class, "tagging");
        final SimpleTable callActionsTable = new SimpleTable(CallLoggingPreference.class, "call_actions");
        final SimpleTable subscriptionsTable = new SimpleTable(AccountPlan.class, "subscriptions");
        final SimpleTable limitsTable = new SimpleTable(SubscriptionLimit.class, "limits");
        final SimpleTable featuresTable = new SimpleTable(SubscriptionFeature.class, "features");
        final SimpleTable dealStageChangesTable = new SimpleTable(DealStageChange.class, "deal_stage_changes");
        final SimpleTable accountsTable = new SimpleTable(Account.class, "accounts");
        // Custom fields come in three families, for leads, deals and contacts. In each, the values
        // table is linked to its entity by subject_id and to its field definitions by
        // custom_field_id, and the matching multiselect values table further down uses the same
        // two columns.
        final SimpleTable leadCustomFieldsTable = new SimpleTable(TransferPermissions.class, "lead_custom_fields");
        final SimpleTable leadCustomFieldValuesTable = new SimpleTable(LeadCustomFieldValue.class, "lead_custom_field_values");
        final SimpleTable dealCustomFieldsTable = new SimpleTable(DealCustomField.class, "deal_custom_fields");
        final SimpleTable dealCustomFieldsValuesTable = new SimpleTable(DealCustomFieldValue.class, "deal_custom_fields_values");
        // Joins deal custom fields to pipelines: the engage and permission chains link it
        // two-sided, custom_field_id to deal_custom_fields and pipeline_id to pipelines.
        final SimpleTable dealCustomFieldsPipelineAssociationsTable = new SimpleTable(PipelineCustomField.class, "deal_custom_fields_pipeline_associations");
        final SimpleTable customFieldsTable = new SimpleTable(ContactCustomField.class, "custom_fields");
        final SimpleTable customFieldsValuesTable = new SimpleTable(CustomFieldValue.class, "custom_fields_values");
        final SimpleTable conversionLogsTable = new SimpleTable(ConversionLog.class, "conversion_logs");
        // Linked to users by user_id and to accounts by account_id in the engage chain, and listed
        // in the synced set.
        final SimpleTable keyValueBoxesTable = new SimpleTable(KeyValueBox.class, "key_value_boxes");
        // These five tables hold permission structures: users link to teams and permission groups,
        // teams link to teams_structures and to themselves through parent_team_id, and
        // user_direct_permissions links to direct_visibilities through permissions_structure_id.
        final SimpleTable directVisibilitiesTable = new SimpleTable(DirectVisibility.class, "direct_visibilities");
        final SimpleTable userDirectPermissionsTable = new SimpleTable(PermissionGrant.class, "user_direct_permissions");
        final SimpleTable permissionsGroupsTable = new SimpleTable(TeamNameEntity.class, "permissions_groups");
        final SimpleTable teamsStructuresTable = new SimpleTable(TeamStructureResponse.class, "teams_structures");
        final SimpleTable teamsTable = new SimpleTable(TeamStructure.class, "teams");
        // Geolocations are linked to accounts by account_id and to contacts, deals, leads or
        // appointments through resource_type and resource_id. The Geolocation model also gets a
        // permissions_holder_id trigger resolver.
        final SimpleTable geolocationsTable = new SimpleTable(Geolocation.class, "geolocations");
        final SimpleTable appointmentContextsTable = new SimpleTable(AppointmentContext.class, "appointment_contexts");
        final SimpleTable appointmentInvitationsTable = new SimpleTable(AppointmentInvitee.class, "appointment_invitations");
        final SimpleTable appointmentAssociationsTable = new SimpleTable(AppointmentResource.class, "appointment_associations");
        final SimpleTable calendarIntegrationsTable = new SimpleTable(CalendarsIntegration.class, "calendar_integrations");
        final SimpleTable calendarsTable = new SimpleTable(Calendar.class, "calendars");
        // Smart attributes come in groups of four per entity (main, backup, recalculating states,
        // defaults) for contacts, deals and leads. The engage chain links the first three of each
        // group to its entity by resource_id, while the three defaults tables are added to
        // engageQueries directly with addTable.
        final SimpleTable contactSmartAttributesTable = new SimpleTable(ContactSmartAttribute.class, "contact_smart_attributes");
        final SimpleTable contactSmartAttributesBackupTable = new SimpleTable(TouchSummaryView.class, "contact_smart_attributes_backup");
        final SimpleTable contactSmartAttributesRecalculatingStatesTable = new SimpleTable(TouchSummaryUpdate.class, "contact_smart_attributes_recalculating_states");
        final SimpleTable contactSmartAttributeDefaultsTable = new SimpleTable(Lead.class, "contact_smart_attribute_defaults");
        final SimpleTable dealSmartAttributesTable = new SimpleTable(EmptyModel.class, "deal_smart_attributes");
        final SimpleTable dealSmartAttributesBackupTable = new SimpleTable(DealSmartAttributeBackup.class, "deal_smart_attributes_backup");
        final SimpleTable dealSmartAttributesRecalculatingStatesTable = new SimpleTable(DealSmartAttributeRecalculatingState.class, "deal_smart_attributes_recalculating_states");
        final SimpleTable dealSmartAttributeDefaultsTable = new SimpleTable(CustomFieldsProviderHandler.class, "deal_smart_attribute_defaults");
        final SimpleTable leadSmartAttributesTable = new SimpleTable(StubModel.class, "lead_smart_attributes");
        final SimpleTable leadSmartAttributesBackupTable = new SimpleTable(TouchSummaryQuery.class, "lead_smart_attributes_backup");
        final SimpleTable leadSmartAttributesRecalculatingStatesTable = new SimpleTable(TouchSummaryCache.class, "lead_smart_attributes_recalculating_states");
        final SimpleTable leadSmartAttributesDefaultsTable = new SimpleTable(StubRecord.class, "lead_smart_attributes_defaults");
        // Emails link to templates through template_id; email_content and email_metadata are
        // reached from emails by email_id through toFinder, and email_attachments link to emails,
        // email content and uploads.
        final SimpleTable emailsTable = new SimpleTable(Email.class, "emails");
        final SimpleTable emailAssociationsTable = new SimpleTable(EmailAssociation.class, "email_associations");
        final SimpleTable emailContentTable = new SimpleTable(EmailContent.class, "email_content");
        final SimpleTable emailAttachmentsTable = new SimpleTable(EmailAttachment.class, "email_attachments");
        final SimpleTable emailMetadataTable = new SimpleTable(EmailMetadata.class, "email_metadata");
        final SimpleTable emailProfilesTable = new SimpleTable(EmailProfile.class, "email_profiles");
        final SimpleTable emailAddressVisibilityTable = new SimpleTable(EmailAddressVisibility.class, "email_address_visibility");
        // Linked to contacts, leads or deals through resource_type and resource_id, using
        // actionableItemsEntities.
        final SimpleTable actionableItemsCountsTable = new SimpleTable(ActionableItemsCount.class, "actionable_items_counts");
        final SimpleTable emailLocalSettingsTable = new SimpleTable(KeyValue.class, "email_local_settings");
        final SimpleTable globalSettingsTable = new SimpleTable(KeyValuePair.class, "global_settings");
        final SimpleTable leadStatusesTable = new SimpleTable(LeadStatus.class, "lead_statuses");
        final SimpleTable leadStatusChangesTable = new SimpleTable(LeadQualification.class, "lead_status_changes");
        final SimpleTable currenciesTable = new SimpleTable(Currency.class, "currencies");
        // Uses the nested model class Account2.SalesAccountDetails; linked to contacts by
        // contact_id in the engage chain.
        final SimpleTable salesAccountsTable = new SimpleTable(Account2.SalesAccountDetails.class, "sales_accounts");
        final SimpleTable commonCustomFieldsTable = new SimpleTable(CustomFieldDefinition.class, "common_custom_fields");
        final SimpleTable commonCustomFieldValuesTable = new SimpleTable(CustomFieldValue2.class, "common_custom_field_values");
        // Phone number mappings and their suggestions both link to gsm_phone_numbers by
        // gsm_phone_number_id and to contacts or leads through entity_type and entity_id.
        final SimpleTable gsmPhoneNumbersTable = new SimpleTable(GsmPhoneNumber.class, "gsm_phone_numbers");
        final SimpleTable phoneNumberMappingsTable = new SimpleTable(PhoneNumberMapping.class, "phone_number_mappings");
        final SimpleTable phoneNumberMappingSuggestionsTable = new SimpleTable(EntityPhoneNumber.class, "phone_number_mapping_suggestions");
        // Participations link to users by user_id and participant_id, to contacts, deals or leads
        // by resource columns, and to participation requests by source columns; status changes
        // link back through participation_id.
        final SimpleTable participationsTable = new SimpleTable(Participation.class, "participations");
        final SimpleTable participationStatusChangesTable = new SimpleTable(ParticipationStatusChange.class, "participation_status_changes");
        // Both product template tables carry currency columns resolved against the currencies iso
        // key: cost_currency and currency on templates, currency on template prices. Template
        // prices also point at templates through product_template_local_id matched against _id.
        final SimpleTable productTemplatesPricesTable = new SimpleTable(ProductTemplatePrice.class, "product_templates_prices");
        final SimpleTable productTemplatesTable = new SimpleTable(CatalogProduct.class, "product_templates");
        final SimpleTable accountProductsExtensionsTable = new SimpleTable(ProductTemplate.class, "account_products_extensions");
        final SimpleTable productsPricesTable = new SimpleTable(ProductPrice.class, "products_prices");
        final SimpleTable productsTable = new SimpleTable(Product.class, "products");
        // The model classes for these two tables are the nested DownloadRequest and
        // EmailAttachmentDownloadRequest below. Their attachment_local_id columns are matched
        // against the _id of attachments and of email_attachments respectively.
        final SimpleTable downloadRequestsTable = new SimpleTable(DownloadRequest.class, "download_requests");
        final SimpleTable emailAttachmentsDownloadRequestsTable = new SimpleTable(EmailAttachmentDownloadRequest.class, "email_attachments_download_requests");
        // Added to engageQueries directly; the newer notifications_v2 table is a separate table
        // with its own model and is the one listed as synced.
        final SimpleTable notificationsTable = new SimpleTable(NamedResource.class, "notifications");
        final SimpleTable lossReasonsTable = new SimpleTable(PermissionGroup.class, "loss_reasons");
        final SimpleTable goalsTable = new SimpleTable(Goal.class, "goals");
        // Added directly to engageQueries and listed among the synced tables.
        final SimpleTable solleVioTable = new SimpleTable(WorkingList.class, "working_lists");
        final SimpleTable pipelinesTable = new SimpleTable(Pipeline.class, "pipelines");
        final SimpleTable pipelineStagesTable = new SimpleTable(PipelineStage.class, "pipeline_stages");
        final SimpleTable emailScoresTable = new SimpleTable(EmailEntry.class, "email_scores");
        final SimpleTable emailFeedbacksTable = new SimpleTable(EmailFeedback.class, "email_feedbacks");
        final SimpleTable recentTagsTable = new SimpleTable(AppTagUsage.class, "recent_tags");
        final SimpleTable notificationsV2Table = new SimpleTable(Notification.class, "notifications_v2");
        // Assignment notifications link to users three times, through actor_id, old_assignee_id
        // and new_assignee_id. Batch notifications link to users by actor_id and to pipeline
        // stages, and batch_notification_relates points back through batch_notification_id.
        final SimpleTable assignmentNotificationsTable = new SimpleTable(AssigneeChange.class, "assignment_notifications");
        final SimpleTable batchNotificationsTable = new SimpleTable(BatchNotification.class, "batch_notifications");
        final SimpleTable batchNotificationRelatesTable = new SimpleTable(BatchNotification.BatchParentRef.class, "batch_notification_relates");
        final SimpleTable notificationsAdditionalRelatedObjectsTable = new SimpleTable(RelatedObject.class, "notifications_additional_related_objects");
        final SimpleTable customFieldsNotificationTable = new SimpleTable(CustomFieldAudit.class, "custom_fields_notification");
        // Emails point here through template_id and email_template_attachments through
        // email_template_id. The table is also added directly to engageQueries and appears in the
        // synced set and the shared set's neighbours in the path rules.
        final SimpleTable emailTemplatesTable = new SimpleTable(Note.class, "email_templates");
        final SimpleTable emailTemplateAttachmentsTable = new SimpleTable(EmailTemplateAttachment.class, "email_template_attachments");
        final SimpleTable emailProfileSetupRequestsTable = new SimpleTable(EmailSetupRequest.class, "email_profile_setup_requests");
        final SimpleTable countryDisplayNamesTable = new SimpleTable(NamedEntity.class, "country_display_names");
        final SimpleTable customFieldsMultiselectValuesTable = new SimpleTable(Stub.class, "custom_fields_multiselect_values");
        final SimpleTable dealCustomFieldsMultiselectValuesTable = new SimpleTable(DealCustomFieldMultiselectValue.class, "deal_custom_fields_multiselect_values");
        final SimpleTable leadCustomFieldsMultiselectValuesTable = new SimpleTable(SimpleRecord.class, "lead_custom_fields_multiselect_values");
        // tagged_gsm_calls and gsm_events have no relation links; both are added to engageQueries
        // directly.
        final SimpleTable taggedGsmCallsTable = new SimpleTable(CallLogEntity.class, "tagged_gsm_calls");
        final SimpleTable visitOutcomesTable = new SimpleTable(Label.class, "visit_outcomes");
        // Visits link to visit_outcomes by outcome_id and to users by creator_id;
        // visit_associations joins a visit (visit_id) to a lead, contact or deal through
        // resource_type and resource_id.
        final SimpleTable visitsTable = new SimpleTable(Visit.class, "visits");
        final SimpleTable gsmEventsTable = new SimpleTable(CallEvent.class, "gsm_events");
        final SimpleTable visitAssociationsTable = new SimpleTable(VisitAssociation.class, "visit_associations");
        final SimpleTable visitsAccountPreferencesTable = new SimpleTable(TrackingSettings.class, "visits_account_preferences");
        // Reason tables are referenced from deals and deal_stage_changes (unqualified_reason_id,
        // loss_reason_id) and from leads and lead_status_changes; leads use the column
        // unqualify_reason_id while lead status changes use unqualified_reason_id.
        final SimpleTable dealUnqualifiedReasonsTable = new SimpleTable(DealUnqualifiedReason.class, "deal_unqualified_reasons");
        final SimpleTable dealAccountSettingsTable = new SimpleTable(LossReasonSettings.class, "deal_account_settings");
        final SimpleTable leadUnqualifiedReasonsTable = new SimpleTable(PositionedNamedModel.class, "lead_unqualified_reasons");
        final SimpleTable leadAccountSettingsTable = new SimpleTable(LeadSettings.class, "lead_account_settings");
        // Orders form a chain: product_orders link to deals and bookings, external_orders link to
        // deals and bookings, and consumptions link to product templates, external orders and
        // providers.
        final SimpleTable productOrdersTable = new SimpleTable(ProductsOrder.class, "product_orders");
        final SimpleTable externalOrdersTable = new SimpleTable(BookingFulfillment.class, "external_orders");
        final SimpleTable externalOrderConsumptionsTable = new SimpleTable(ExternalOrderConsumption.class, "external_order_consumptions");
        final SimpleTable providersTable = new SimpleTable(Provider.class, "providers");
        // The three account preference tables have no relation links and are added to
        // engageQueries directly.
        final SimpleTable bookingsAccountPreferencesTable = new SimpleTable(Toggle.class, "bookings_account_preferences");
        final SimpleTable mitaVanAccountPreferencesTable = new SimpleTable(FeatureToggle.class, "customer_goals_account_preferences");
        final SimpleTable externalOrdersAccountPreferencesTable = new SimpleTable(EnabledFlag.class, "external_orders_account_preferences");
        // Bookings link to booking_schedules by booking_schedule_id, and schedules link to deals
        // by deal_id.
        final SimpleTable bookingSchedulesTable = new SimpleTable(BookingSchedule.class, "booking_schedules");
        final SimpleTable bookingsTable = new SimpleTable(Booking.class, "bookings");
        final SimpleTable recentProvidersTable = new SimpleTable(RecentProvider.class, "recent_providers");
        // Linked to contacts by company_id in the engage chain; its preferences table is added
        // directly.
        final SimpleTable mitaVanTable = new SimpleTable(CustomerGoalCacheEntry.class, "customer_goals");
        final SimpleTable recentlyVisitedObjectsTable = new SimpleTable(RecentlyVisitedObject.class, "recently_visited_objects");
        // From here to map_account_infos each table is added to engageQueries directly;
        // reassignment_errors additionally gets a polymorphic join to tasks and appointments.
        final SimpleTable notSyncedObjectsTable = new SimpleTable(NotSyncedObject.class, "not_synced_objects");
        final SimpleTable syncPostBackoffTable = new SimpleTable(SyncPostBackoff.class, "sync_post_backoff");
        final SimpleTable userSessionsTable = new SimpleTable(UserSession.class, "user_sessions");
        final SimpleTable validationRulesConfigurationTable = new SimpleTable(ResourceSchema.class, "validation_rules_configuration");
        final SimpleTable mentionsTable = new SimpleTable(Mention.class, "mentions");
        final SimpleTable showPageLinksTable = new SimpleTable(ResourceLink.class, "show_page_links");
        final SimpleTable reassignmentErrorsTable = new SimpleTable(ReassignmentPermissionError.class, "reassignment_errors");
        final SimpleTable mapAccountInfosTable = new SimpleTable(AccountInfo.class, "map_account_infos");

        // Each entity table carries a type name as well as a table name. The type name is what
        // ColumnArg.getColumnName() reports for polymorphic links that target this entity.
        final EntityTable contactEntity = new EntityTable(Account2.class, "Contact", "contacts");
        // The constructor order is model class, type name, table name, unlike SimpleTable's model
        // class and table name; swapping the last two strings would compile but register the wrong
        // table name.
        final EntityTable dealEntity = new EntityTable(Deal.class, "Deal", "deals");
        final EntityTable leadEntity = new EntityTable(Lead2.class, "Lead", "leads");
        final EntityTable documentEntity = new EntityTable(DocumentRepository.class, "DocumentRepository", "documents_repositories");
        final EntityTable participationRequestEntity = new EntityTable(ParticipationRequest.class, "ParticipationRequest", "participation_requests");
        // Appointments link to users by user_id and creator_id and to calendars by calendar_id;
        // contexts, invitations and associations each point back through appointment_id.
        final EntityTable appointmentEntity = new EntityTable(Appointment.class, "Appointment", "appointments");
        final EntityTable taskEntity = new EntityTable(Task2.class, "Task", "tasks");
        final EntityTable noteEntity = new EntityTable(Note2.class, "Note", "notes");

        // Messages link to conversations by conversation_id; conversations link to contacts or
        // leads through entity columns, and their associations and feed memberships link to deals
        // and contacts.
        final SimpleTable incomingMessagesTable = new SimpleTable(IncomingMessage.class, "incoming_messages");
        final SimpleTable outgoingMessagesTable = new SimpleTable(OutgoingMessage.class, "outgoing_messages");
        final SimpleTable conversationsTable = new SimpleTable(Conversation.class, "conversations");
        final SimpleTable conversationAssociationsTable = new SimpleTable(ConversationAssociation.class, "conversation_associations");
        final SimpleTable conversationFeedMembershipsTable = new SimpleTable(ConversationFeedMembership.class, "conversation_feed_memberships");
        // Availability slots point to user_availabilities through user_availability_id; the
        // configuration table links to users by user_id.
        final SimpleTable userAvailabilitiesTable = new SimpleTable(Availability.class, "user_availabilities");
        final SimpleTable availabilitySlotsTable = new SimpleTable(UserAvailabilitySlot.class, "availability_slots");
        final SimpleTable userAvailabilityConfigurationTable = new SimpleTable(CalendarSettings.class, "user_availability_configuration");
        // In the permission chain this table links to contacts through parent_company_id only; in
        // the engage chain it links two-sided, company_id and parent_company_id, both to contacts.
        final SimpleTable parentCompanyRelationsTable = new SimpleTable(CompanyHierarchyRelation.class, "parent_company_relations");
        // Engage tables form a chain: steps point to sequences, enrollments to sequences and
        // leads, enrollment steps to enrollments, and the email and task step property tables to
        // enrollment steps through enrollment_step_local_id matched against _id.
        final SimpleTable engageStepsTable = new SimpleTable(PlanStep.class, "engage_steps");
        final SimpleTable engageSequencesTable = new SimpleTable(EnrollmentPlan.class, "engage_sequences");
        final SimpleTable engageEnrollmentsTable = new SimpleTable(Enrollment.class, "engage_enrollments");
        final SimpleTable engageEnrollmentStepsTable = new SimpleTable(EnrollmentStep.class, "engage_enrollment_steps");
        final SimpleTable engageEmailStepPropertiesTable = new SimpleTable(EmailStepProperties.class, "engage_email_step_properties");
        final SimpleTable engageTaskStepPropertiesTable = new SimpleTable(TaskStepProperties.class, "engage_task_step_properties");

        // Entity lists give the allowed targets of polymorphic type/id column pairs. One list is
        // often reused in several places, so editing it changes every use: attachableEntities
        // serves the attachments link in the engage chain, the share request PolymorphicJoin and
        // the attachments path rule. Order follows Guava's ImmutableList.
        final ImmutableList<EntityTable> attachableEntities = ImmutableList.of(contactEntity, dealEntity, leadEntity, documentEntity);
        // Used for calls and call_actions through callable_type and callable_id, and for the calls
        // path rule.
        final ImmutableList<EntityTable> callableEntities = ImmutableList.of(contactEntity, leadEntity);
        final ImmutableList<EntityTable> callAssociationEntities = ImmutableList.of(dealEntity);
        final ImmutableList<EntityTable> noteAssociationEntities = ImmutableList.of(contactEntity, dealEntity, leadEntity);
        final ImmutableList<EntityTable> taskAssociationEntities = ImmutableList.of(contactEntity, dealEntity, leadEntity);
        // Includes notes as well as contacts, deals and leads; used for tagging's taggable_type
        // and taggable_id.
        final ImmutableList<EntityTable> taggableEntities = ImmutableList.of(contactEntity, dealEntity, leadEntity, noteEntity);
        final ImmutableList<EntityTable> geolocationEntities = ImmutableList.of(contactEntity, dealEntity, leadEntity, appointmentEntity);
        final ImmutableList<EntityTable> commonCustomFieldEntities = ImmutableList.of(contactEntity);
        final ImmutableList<EntityTable> appointmentContextEntities = ImmutableList.of(dealEntity);
        final ImmutableList<EntityTable> invitableEntities = ImmutableList.of(contactEntity, leadEntity);
        final ImmutableList<EntityTable> emailEntities = ImmutableList.of(contactEntity, leadEntity, dealEntity);
        final ImmutableList<EntityTable> conversationEntities = ImmutableList.of(contactEntity, leadEntity);
        final ImmutableList<EntityTable> conversationAssociationEntities = ImmutableList.of(dealEntity);
        final ImmutableList<EntityTable> phoneNumberMappingEntities = ImmutableList.of(contactEntity, leadEntity);
        final ImmutableList<EntityTable> participationEntities = ImmutableList.of(contactEntity, dealEntity, leadEntity);
        // A one-element list so participation source columns can use the same polymorphic calls as
        // the multi-entity lists.
        final ImmutableList<EntityTable> participationSourceEntities = ImmutableList.of(participationRequestEntity);
        final ImmutableList<EntityTable> actionableItemsEntities = ImmutableList.of(contactEntity, leadEntity, dealEntity);
        // Only contacts; shared by call feed memberships, conversation feed memberships and
        // appointment associations.
        final ImmutableList<EntityTable> feedMembershipEntities = ImmutableList.of(contactEntity);
        final ImmutableList<EntityTable> visitEntities = ImmutableList.of(leadEntity, contactEntity, dealEntity);
        // Tasks and appointments, used only by the reassignment errors PolymorphicJoin.
        final ImmutableList<EntityTable> reassignmentEntities = ImmutableList.of(taskEntity, appointmentEntity);
        final ImmutableList<EntityTable> enrollmentEntities = ImmutableList.of(leadEntity);
        final ImmutableList<EntityTable> relatedObjectEntities = ImmutableList.of(contactEntity, leadEntity, dealEntity);
        final ImmutableList<EntityTable> customFieldNotificationEntities = ImmutableList.of(contactEntity, leadEntity, dealEntity);

        // Seven named(...).resolve(...) pairs come before defaults() and six
        // forName(...).resolve(...) pairs after it, then build(). Six of the first seven use
        // permissions_holder_id and Tagging uses user_id; the six after defaults() are models of
        // entity tables, all on user_id except Lead2 on owner_id. The casts only change static
        // types: if a call returned another type, the cast would throw and class initialization
        // would fail.
        triggers = ((TriggerResolver) ((TriggerResolver) ((TriggerResolver) ((TriggerResolver) ((TriggerResolver) ((TriggerResolver) ((TriggerResolverFactory) ((TriggerResolverFactory) ((TriggerResolverFactory) ((TriggerResolverFactory) ((TriggerResolverFactory) ((TriggerResolverFactory) ((TriggerResolverFactory) TriggerConfig.empty()
                .named("permissions_holder_id").resolve(AppointmentContext.class)).named("permissions_holder_id")
                .resolve(AppointmentInvitee.class)).named("permissions_holder_id")
                .resolve(Attachment.class)).named("permissions_holder_id").resolve(PhoneCall.class))
                .named("permissions_holder_id").resolve(Geolocation.class)).named("user_id").resolve(Tagging.class)).named("permissions_holder_id")
                .resolve(Visit.class)).defaults().forName("user_id").resolve(Deal.class)).forName("user_id").resolve(Account2.class)).forName("owner_id").resolve(Lead2.class))
                .forName("user_id").resolve(DocumentRepository.class)).forName("user_id").resolve(Appointment.class)).forName("user_id")
                .resolve(Note2.class)).build();

        // Seven tables; six of them also appear in the dependent tables set built at the end,
        // permissions_groups being the exception.
        final ImmutableSet.Builder<ProviderTable> sharedBuilder = ImmutableSet.builder();
        sharedBuilder.add(permissionsGroupsTable);
        sharedBuilder.add(emailTemplateAttachmentsTable);
        sharedBuilder.add(bookingsTable);
        sharedBuilder.add(emailAttachmentsTable);
        sharedBuilder.add(appointmentInvitationsTable);
        sharedBuilder.add(appointmentContextsTable);
        sharedBuilder.add(appointmentAssociationsTable);
        sharedTables = sharedBuilder.build();

        // Raw-typed builder; its tables and conditions fields are read directly once the chain
        // finishes.
        ModelCollection.Builder permissionQueriesBuilder = new ModelCollection.Builder<>();
        // Starts the permission chain at leads: lead statuses through status_id, then lead sources
        // through source_id, then forTable(contactEntity) yields a TableStep instead of continuing
        // the fluent chain.
        WhereStep.TableStep contactStep = (RelationSteps.linkEntityToTable(new WhereStep<>(permissionQueriesBuilder)
                .forTable(leadEntity).byColumn(leadStatusesTable).byEntityId("status_id"), leadEntity, leadSourcesTable, "source_id")).forTable(contactEntity);
        // self-reference on the contacts table
        SimpleTable contactTable = contactStep.table;
        // The TableStep is split into its table, key column and builder because the join below
        // names the same table on both sides, which the chain calls do not express.
        String contactKeyColumn = contactStep.column;
        // Both sides are contactTable: the step's key column on one row matched to contact_id on
        // another.
        JoinOn contactParentLink = new JoinOn<>(contactTable, contactTable, contactKeyColumn, "contact_id");
        WhereStep contactRelations = contactStep.builder;
        // Registers the join on the builder's observer by hand, after the lead links and before
        // everything the chain adds next. Dropping this line leaves contacts without the
        // contact_id self-link in permissionQueries.
        contactRelations.builder.observer.visitOn(contactParentLink);
        // Read from the innermost call outward. It begins at
        // contactRelations.forTable(parentCompanyRelationsTable), and each enclosing RelationSteps
        // call receives the step returned by the one inside it, so links are added in the textual
        // order of the trailing arguments. For example, deal_exchanges' base link is added before
        // its currency link because the call carrying "base" is nested inside the one carrying
        // "currency". linkToAnyEntity calls pass an entity list with type and id columns;
        // linkByKey calls pass an extra key column such as iso. Adding a relation means wrapping
        // the chain in one more call at the right depth.
        WhereStep.TableStep teamStep = (RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(((RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(((RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkByKey(RelationSteps.linkToTable(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToAnyEntity(((RelationSteps.linkEntityToTable((RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkEntityToTable(contactRelations.forTable(parentCompanyRelationsTable)
                .byColumn(contactEntity).byEntityId("parent_company_id"), appointmentEntity, calendarsTable, "calendar_id"), dealExchangesTable, "iso", currenciesTable, "base"), dealExchangesTable, "iso", currenciesTable,
                "currency")).forTable(dealEntity).byName("iso").forTable(currenciesTable).byEntityId("currency"), dealEntity, sourcesTable, "source_id")).forTable(dealEntity).byColumn(contactEntity)
                .byEntityId("deal_account_id")).forTable(dealEntity).byColumn(contactEntity).byEntityId("root_entity_id"), appointmentInvitationsTable, invitableEntities, "invitable_type", "invitable_id"),
                appointmentContextsTable, appointmentContextEntities, "contextable_type", "contextable_id"), appointmentAssociationsTable, feedMembershipEntities, "resource_type", "resource_id"), conversationsTable,
                conversationEntities, "entity_type", "entity_id"), callsTable, callableEntities, "callable_type", "callable_id"), callsTable, callOutcomesTable, "outcome_id"),
                participationsTable, participationSourceEntities, "source_type", "source_id"), participationStatusChangesTable, participationsTable, "participation_id"), productTemplatesTable, "iso", currenciesTable,
                "cost_currency"), productTemplatesPricesTable, "iso", currenciesTable, "currency"), productsTable, "iso", currenciesTable, "cost_currency"), productsTable, "iso",
                currenciesTable, "currency"), productsTable, productTemplatesTable, "product_template_id"), productsPricesTable, "iso", currenciesTable, "currency"), emailTemplateAttachmentsTable, uploadsTable,
                "upload_id"), notificationsAdditionalRelatedObjectsTable, relatedObjectEntities, "related_type", "related_id"), dealEntity, pipelineStagesTable, "pipeline_stage_id"), dealStageChangesTable, pipelineStagesTable,
                "from_pipeline_stage_id"), dealStageChangesTable, pipelineStagesTable, "to_pipeline_stage_id"), batchNotificationsTable, pipelineStagesTable, "pipeline_stage_id"),
                visitsTable, visitOutcomesTable, "outcome_id"), conversionLogsTable, leadEntity, "lead_id"), conversionLogsTable, dealEntity, "deal_id"), conversionLogsTable, taskEntity, "task_id"), conversionLogsTable,
                usersTable, "user_id"), conversionLogsTable, contactEntity, "company_id"), conversionLogsTable, contactEntity, "individual_id")).forTable(dealCustomFieldsPipelineAssociationsTable).byTable(dealCustomFieldsTable)
                .by("custom_field_id")).withTable(pipelinesTable).by("pipeline_id"), dealEntity, dealUnqualifiedReasonsTable, "unqualified_reason_id"), dealStageChangesTable, lossReasonsTable,
                "loss_reason_id"), dealStageChangesTable, dealUnqualifiedReasonsTable, "unqualified_reason_id"), leadEntity, leadUnqualifiedReasonsTable, "unqualify_reason_id"), leadStatusChangesTable,
                leadUnqualifiedReasonsTable, "unqualified_reason_id"), emailsTable, emailTemplatesTable, "template_id")).forTable(emailsTable).forTable(emailContentTable).toFinder().find("email_id")).forTable(emailsTable)
                .forTable(emailMetadataTable).toFinder().find("email_id"), emailAssociationsTable, emailEntities, "resource_type", "resource_id"), emailAttachmentsTable, emailsTable, "email_id"), emailAttachmentsTable,
                uploadsTable, "upload_id"), productOrdersTable, bookingsTable, "booking_id"), externalOrdersTable, dealEntity, "deal_id"), externalOrderConsumptionsTable, productTemplatesTable,
                "product_template_id"), externalOrderConsumptionsTable, externalOrdersTable, "external_order_id"), externalOrderConsumptionsTable, providersTable, "provider_id"), externalOrdersTable, bookingsTable,
                "booking_id"), productsTable, providersTable, "provider_id"), usersTable, teamsTable, "team_id")).forTable(teamsTable);
        // self-reference on the teams table
        SimpleTable teamTable = teamStep.table;
        // Same unpacking as for contacts, here for teams: the step from forTable(teamsTable)
        // supplies the table and key column for a teams-to-teams join on parent_team_id.
        String teamKeyColumn = teamStep.column;
        JoinOn parentTeamLink = new JoinOn<>(teamTable, teamTable, teamKeyColumn, "parent_team_id");
        WhereStep teamRelations = teamStep.builder;
        // Registered after the chain's last link (users to teams by team_id) and before the user
        // and permission links that follow.
        teamRelations.builder.observer.visitOn(parentTeamLink);
        // Tail of the permission chain: users to permissions_groups through group_id, direct
        // visibilities and user direct permissions to users, enrollments to sequences by
        // sequence_id and to users by actor_id, and task step properties to tasks through task_id.
        // .builder hands back the builder that has collected everything.
        ModelCollection.Builder builtPermissionQueries = ((RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(teamRelations.forTable(usersTable)
                .byColumn(permissionsGroupsTable).byEntityId("group_id"), directVisibilitiesTable, usersTable, "user_id"), userDirectPermissionsTable, usersTable, "user_id"), engageEnrollmentsTable, engageSequencesTable, "sequence_id"), engageEnrollmentsTable,
                usersTable, "actor_id")).forTable(engageTaskStepPropertiesTable).byName("id").forTable(taskEntity).byEntityId("task_id")).builder;
        // Read straight from the builder's fields: a HashSet of tables, which keeps each table
        // object once and in no set order, and an ArrayList of conditions in the order the chain
        // added them.
        HashSet permissionTables = builtPermissionQueries.tables;
        ArrayList permissionRelationList = builtPermissionQueries.conditions;
        permissionQueries = new ModelCollection<>(permissionTables, permissionRelationList);

        ModelCollection.Builder productQueriesBuilder = new ModelCollection.Builder<>();
        // A single forTable/byColumn/byEntityId step gives products to product_templates through
        // product_template_id; .builder returns the builder holding it.
        ModelCollection.Builder builtProductQueries = new WhereStep<>(productQueriesBuilder).forTable(productsTable).byColumn(productTemplatesTable).byEntityId("product_template_id").builder;
        HashSet productTables = builtProductQueries.tables;
        ArrayList productRelationList = builtProductQueries.conditions;
        productQueries = new ModelCollection<>(productTables, productRelationList);

        // Started through ModelCollection.Starter with "id" and cast to the raw Builder so
        // addTable and WhereStep can use it.
        ModelCollection.Builder engageQueriesBuilder = (ModelCollection.Builder) ModelCollection.Starter.create().create("id");
        // These 37 tables enter engageQueries only through addTable, before any relation is added.
        engageQueriesBuilder.addTable(notSyncedObjectsTable);
        engageQueriesBuilder.addTable(notificationsTable);
        engageQueriesBuilder.addTable(recentTagsTable);
        engageQueriesBuilder.addTable(recentProvidersTable);
        engageQueriesBuilder.addTable(mitaVanTable);
        engageQueriesBuilder.addTable(pushClientsTable);
        engageQueriesBuilder.addTable(callScriptsTable);
        engageQueriesBuilder.addTable(voicePreferencesTable);
        engageQueriesBuilder.addTable(accountsTable);
        engageQueriesBuilder.addTable(emailLocalSettingsTable);
        engageQueriesBuilder.addTable(globalSettingsTable);
        engageQueriesBuilder.addTable(acksTable);
        engageQueriesBuilder.addTable(notificationsV2Table);
        engageQueriesBuilder.addTable(emailProfilesTable);
        engageQueriesBuilder.addTable(emailTemplatesTable);
        engageQueriesBuilder.addTable(goalsTable);
        engageQueriesBuilder.addTable(solleVioTable);
        engageQueriesBuilder.addTable(emailProfileSetupRequestsTable);
        engageQueriesBuilder.addTable(countryDisplayNamesTable);
        engageQueriesBuilder.addTable(contactSmartAttributeDefaultsTable);
        engageQueriesBuilder.addTable(dealSmartAttributeDefaultsTable);
        engageQueriesBuilder.addTable(leadSmartAttributesDefaultsTable);
        engageQueriesBuilder.addTable(taggedGsmCallsTable);
        engageQueriesBuilder.addTable(gsmEventsTable);
        engageQueriesBuilder.addTable(dealAccountSettingsTable);
        engageQueriesBuilder.addTable(leadAccountSettingsTable);
        engageQueriesBuilder.addTable(bookingsAccountPreferencesTable);
        engageQueriesBuilder.addTable(mitaVanAccountPreferencesTable);
        engageQueriesBuilder.addTable(externalOrdersAccountPreferencesTable);
        engageQueriesBuilder.addTable(recentlyVisitedObjectsTable);
        engageQueriesBuilder.addTable(syncPostBackoffTable);
        engageQueriesBuilder.addTable(userSessionsTable);
        engageQueriesBuilder.addTable(validationRulesConfigurationTable);
        engageQueriesBuilder.addTable(mentionsTable);
        engageQueriesBuilder.addTable(showPageLinksTable);
        engageQueriesBuilder.addTable(reassignmentErrorsTable);
        engageQueriesBuilder.addTable(mapAccountInfosTable);
        // Nine smart-attribute tables, main, backup and recalculating states for contacts, leads
        // and deals in that order, each linked to its entity by resource_id; then contacts link to
        // users by user_id and creator_id. The first link uses forTable/byColumn/byEntityId and
        // the other eight use linkToEntity, each passing table, entity and column.
        WhereStep.TableStep engageContactStep = (RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(new WhereStep<>(engageQueriesBuilder)
                .forTable(contactSmartAttributesTable).byColumn(contactEntity).byEntityId("resource_id"), contactSmartAttributesBackupTable, contactEntity, "resource_id"), contactSmartAttributesRecalculatingStatesTable, contactEntity, "resource_id"), leadSmartAttributesTable, leadEntity,
                "resource_id"), leadSmartAttributesBackupTable, leadEntity, "resource_id"), leadSmartAttributesRecalculatingStatesTable, leadEntity, "resource_id"), dealSmartAttributesTable, dealEntity, "resource_id"), dealSmartAttributesBackupTable,
                dealEntity, "resource_id"), dealSmartAttributesRecalculatingStatesTable, dealEntity, "resource_id"), contactEntity, usersTable, "user_id"), contactEntity, usersTable, "creator_id")).forTable(contactEntity);
        // self-reference on the contacts table
        SimpleTable engageContactTable = engageContactStep.table;
        // Repeats the contacts self-join for engageQueries, registered after the smart-attribute
        // and contact-user links.
        String engageContactKeyColumn = engageContactStep.column;
        JoinOn engageContactParentLink = new JoinOn<>(engageContactTable, engageContactTable, engageContactKeyColumn, "contact_id");
        WhereStep engageContactRelations = engageContactStep.builder;
        engageContactRelations.builder.observer.visitOn(engageContactParentLink);
        // Continues from contacts: parent_company_relations two-sided to contacts, deals to
        // contacts through deal_account_id and root_entity_id, deals to users, sources, currencies
        // and loss reasons, then uploads and attachments to users, attachments to uploads and to
        // their attachable entities. The TableStep comes from the selector of byName("_id") on
        // share_document_requests, not from a bare forTable.
        WhereStep.TableStep shareRequestStep = (RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkEntityToTable((RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable((((engageContactRelations.forTable(parentCompanyRelationsTable)
                .byTable(contactEntity).by("company_id")).withTable(contactEntity).by("parent_company_id")).forTable(dealEntity).byColumn(contactEntity).byEntityId("deal_account_id")).forTable(dealEntity).byColumn(contactEntity)
                .byEntityId("root_entity_id"), dealEntity, usersTable, "user_id"), dealEntity, usersTable, "creator_id"), dealEntity, sourcesTable, "source_id")).forTable(dealEntity)
                .byName("iso").forTable(currenciesTable).byEntityId("currency"), dealEntity, lossReasonsTable, "loss_reason_id"), uploadsTable, usersTable, "user_id"), attachmentsTable, usersTable,
                "user_id"), attachmentsTable, uploadsTable, "upload_id"), attachmentsTable, attachableEntities, "attachable_type", "attachable_id")).forTable(shareDocumentRequestsTable).byName("_id").selector;
        // share requests point to their attachable entity through its local id
        SimpleTable shareRequestTable = shareRequestStep.table;
        String shareRequestKeyColumn = shareRequestStep.column;
        // Uses the same attachableEntities list and type column name as the attachments link
        // above, but pairs attachable_type with local_attachable_id instead of attachable_id.
        PolymorphicJoin shareRequestAttachableLink = new PolymorphicJoin<>(shareRequestTable, attachableEntities, shareRequestKeyColumn, "attachable_type", "local_attachable_id");
        WhereStep shareRequestRelations = shareRequestStep.builder;
        // visitPolymorphic registers the PolymorphicJoin, where the self-joins use visitOn for a
        // JoinOn.
        shareRequestRelations.builder.observer.visitPolymorphic(shareRequestAttachableLink);
        // Starts with share_document_lists linked by id to attachments (local_attachment_id) and
        // share requests (share_request_id), then covers leads, calls, notes, tasks, deal
        // contacts, tagging, subscriptions, stage changes, notifications, the three custom field
        // value families, conversion logs and key_value_boxes, ending with users to teams and
        // permission groups. Association tables use
        // forTable(X).byTable(P).by(column).withList(L).by(type, id), naming both ends at once;
        // leads reach addresses and contact_data through toFinder().find("lead_id").
        WhereStep.TableStep engageTeamStep = (RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToEntity(((((((RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(((RelationSteps.linkToEntity(RelationSteps.linkToEntity(RelationSteps.linkToTable(((RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(((RelationSteps.linkEntityToTable(((((RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(((RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable((shareRequestRelations.forTable(shareDocumentListsTable)
                .byId().forTable(attachmentsTable).by("local_attachment_id")).withId().forTable(shareDocumentRequestsTable).by("share_request_id"), documentEntity, usersTable, "user_id"), leadEntity, usersTable,
                "owner_id"), leadEntity, usersTable, "user_id")).forTable(leadEntity).forTable(addressesTable).toFinder().find("lead_id")).forTable(leadEntity).forTable(contactDataTable).toFinder().find("lead_id"), leadEntity,
                leadStatusesTable, "status_id"), leadEntity, leadSourcesTable, "source_id"), leadEntity, usersTable, "local_status_change_user_id"), callsTable, usersTable,
                "user_id"), callsTable, callableEntities, "callable_type", "callable_id"), callsTable, callOutcomesTable, "outcome_id"), callAssociationsTable, usersTable, "user_id"))
                .forTable(callAssociationsTable).byTable(callsTable).by("call_id")).withList(callAssociationEntities).by("entity_type", "entity_id")).forTable(callFeedMembershipsTable).byTable(callsTable).by("call_id"))
                .withList(feedMembershipEntities).by("resource_type", "resource_id"), noteEntity, usersTable, "user_id")).forTable(noteAssociationsTable).byTable(noteEntity).by("note_id")).withList(noteAssociationEntities)
                .by("resource_type", "resource_id"), taskEntity, usersTable, "user_id"), taskEntity, usersTable, "owner_id"), taskEntity, usersTable, "done_by"))
                .forTable(taskAssociationsTable).byTable(taskEntity).by("task_id")).withList(taskAssociationEntities).by("resource_type", "resource_id"), dealContactsTable, usersTable, "user_id"), dealContactsTable, contactEntity,
                "contact_id"), dealContactsTable, dealEntity, "deal_id")).forTable(taggingTable).byTable(tagsTable).by("tag_id")).withList(taggableEntities)
                .by("taggable_type", "taggable_id"), callActionsTable, callableEntities, "callable_type", "callable_id"), featuresTable, subscriptionsTable,
                "subscription_id"), limitsTable, subscriptionsTable, "subscription_id"), dealStageChangesTable, usersTable, "user_id"), dealStageChangesTable, dealEntity, "deal_id"), assignmentNotificationsTable,
                usersTable, "actor_id"), assignmentNotificationsTable, usersTable, "old_assignee_id"), assignmentNotificationsTable, usersTable, "new_assignee_id"), batchNotificationsTable, usersTable, "actor_id"),
                batchNotificationRelatesTable, batchNotificationsTable, "batch_notification_id")).forTable(leadCustomFieldValuesTable).byTable(leadEntity).by("subject_id")).withTable(leadCustomFieldsTable).by("custom_field_id"))
                .forTable(dealCustomFieldsValuesTable).byTable(dealEntity).by("subject_id")).withTable(dealCustomFieldsTable).by("custom_field_id")).forTable(customFieldsValuesTable).byTable(contactEntity).by("subject_id")).withTable(customFieldsTable)
                .by("custom_field_id"), conversionLogsTable, leadEntity, "lead_id"), conversionLogsTable, dealEntity, "deal_id"), conversionLogsTable, taskEntity, "task_id"), conversionLogsTable, usersTable,
                "user_id"), conversionLogsTable, contactEntity, "company_id"), conversionLogsTable, contactEntity, "individual_id"), keyValueBoxesTable, usersTable, "user_id"), keyValueBoxesTable, accountsTable,
                "account_id"), usersTable, teamsTable, "team_id"), usersTable, permissionsGroupsTable, "group_id")).forTable(teamsTable);
        // self-reference on the teams table
        SimpleTable engageTeamTable = engageTeamStep.table;
        // Repeats the teams self-join on parent_team_id for engageQueries, after the
        // users-to-teams and users-to-permission-groups links.
        String engageTeamKeyColumn = engageTeamStep.column;
        JoinOn engageParentTeamLink = new JoinOn<>(engageTeamTable, engageTeamTable, engageTeamKeyColumn, "parent_team_id");
        WhereStep engageTeamRelations = engageTeamStep.builder;
        engageTeamRelations.builder.observer.visitOn(engageParentTeamLink);
        // The longest chain, starting at teams to teams_structures. It adds geolocations, lead
        // status changes, deal exchanges, appointments and their contexts, invitations and
        // associations, calendars, conversations, messages, phone mappings, participations,
        // products and prices, pipelines, email tables, multiselect values, visits, availability,
        // reason tables, bookings and orders, ending at customer goals to contacts. Local id links
        // use linkByKey with "_id": download requests by attachment_local_id, prices by
        // product_template_local_id and product_local_id. participation_requests uses byIds, and
        // accounts reach account_products_extensions through toFinder().find("id").
        WhereStep.TableStep reassignmentErrorStep = (RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(((((RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(((RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(((((((((RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkEntityToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkByKey(RelationSteps.linkByKey((RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkToAnyEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable((RelationSteps.linkEntityToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(((RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToTable(((RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(RelationSteps.linkEntityToTable(((RelationSteps.linkToEntity(RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkToEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(RelationSteps.linkToEntity(RelationSteps.linkToAnyEntity(RelationSteps.linkToTable(RelationSteps.linkToTable(engageTeamRelations.forTable(teamsTable)
                .byColumn(teamsStructuresTable).byEntityId("teams_structure_id"), usersPipelinesVisibilitiesTable, usersTable, "user_id"), geolocationsTable, accountsTable, "account_id"), geolocationsTable, geolocationEntities,
                "resource_type", "resource_id"), leadStatusChangesTable, leadEntity, "lead_id"), leadStatusChangesTable, usersTable, "user_id"), leadStatusChangesTable, leadStatusesTable, "status_id"),
                dealExchangesTable, dealEntity, "deal_id"), dealExchangesTable, "iso", currenciesTable, "base"), dealExchangesTable, "iso", currenciesTable, "currency"), salesAccountsTable, contactEntity,
                "contact_id")).forTable(commonCustomFieldValuesTable).byList(commonCustomFieldEntities).by("resource_type", "resource_id")).withTable(commonCustomFieldsTable).by("field_id"), appointmentEntity, usersTable,
                "user_id"), appointmentEntity, usersTable, "creator_id"), appointmentEntity, calendarsTable, "calendar_id"), appointmentContextsTable, appointmentEntity, "appointment_id"), appointmentContextsTable, usersTable,
                "user_id"), appointmentContextsTable, appointmentContextEntities, "contextable_type", "contextable_id"), appointmentInvitationsTable, appointmentEntity, "appointment_id"), appointmentInvitationsTable, usersTable,
                "user_id"), appointmentInvitationsTable, invitableEntities, "invitable_type", "invitable_id")).forTable(appointmentAssociationsTable).byTable(appointmentEntity).by("appointment_id")).withList(feedMembershipEntities)
                .by("resource_type", "resource_id"), calendarIntegrationsTable, usersTable, "user_id"), calendarsTable, usersTable, "user_id"), calendarsTable, calendarIntegrationsTable,
                "integration_id"), conversationsTable, conversationEntities, "entity_type", "entity_id"), conversationsTable, usersTable, "user_id"), conversationAssociationsTable, conversationAssociationEntities,
                "entity_type", "entity_id"), conversationAssociationsTable, conversationsTable, "conversation_id")).forTable(conversationFeedMembershipsTable).byTable(conversationsTable).by("conversation_id"))
                .withList(feedMembershipEntities).by("resource_type", "resource_id"), incomingMessagesTable, conversationsTable, "conversation_id"), outgoingMessagesTable, conversationsTable,
                "conversation_id"), phoneNumberMappingsTable, gsmPhoneNumbersTable, "gsm_phone_number_id"), phoneNumberMappingsTable, phoneNumberMappingEntities, "entity_type", "entity_id"), phoneNumberMappingSuggestionsTable,
                gsmPhoneNumbersTable, "gsm_phone_number_id"), phoneNumberMappingSuggestionsTable, phoneNumberMappingEntities, "entity_type", "entity_id"), outgoingMessagesTable, conversationsTable, "conversation_id"),
                participationsTable, usersTable, "user_id"), participationsTable, usersTable, "participant_id"), participationsTable, participationEntities, "resource_type", "resource_id"), participationsTable,
                participationSourceEntities, "source_type", "source_id"), participationRequestEntity, usersTable, "requester_id")).forTable(participationRequestEntity).byIds(participationEntities)
                .by("resource_type", "resource_id"), participationStatusChangesTable, usersTable, "participant_id"), participationStatusChangesTable, participationEntities, "resource_type",
                "resource_id"), participationStatusChangesTable, participationsTable, "participation_id"), emailAddressVisibilityTable, emailEntities, "resource_type", "resource_id"), actionableItemsCountsTable,
                actionableItemsEntities, "resource_type", "resource_id"), downloadRequestsTable, "_id", attachmentsTable, "attachment_local_id"), emailAttachmentsDownloadRequestsTable, "_id", emailAttachmentsTable,
                "attachment_local_id"), productTemplatesTable, "iso", currenciesTable, "cost_currency"), productTemplatesPricesTable, "iso", currenciesTable, "currency"), productTemplatesPricesTable,
                "_id", productTemplatesTable, "product_template_local_id")).forTable(accountsTable).forTable(accountProductsExtensionsTable).toFinder().find("id"), productsTable, "iso", currenciesTable,
                "cost_currency"), productsTable, "iso", currenciesTable, "currency"), productsTable, productTemplatesTable, "product_template_id"), productsTable, productOrdersTable,
                "products_order_id"), productsPricesTable, "iso", currenciesTable, "currency"), productsPricesTable, "_id", productsTable, "product_local_id"), emailTemplateAttachmentsTable,
                emailTemplatesTable, "email_template_id"), emailTemplateAttachmentsTable, uploadsTable, "upload_id"), notificationsAdditionalRelatedObjectsTable, notificationsV2Table, "notification_id"), userAvatarsTable, usersTable,
                "user_id"), pipelineStagesTable, pipelinesTable, "pipeline_id"), dealEntity, pipelineStagesTable, "pipeline_stage_id"), dealStageChangesTable, pipelineStagesTable,
                "from_pipeline_stage_id"), dealStageChangesTable, pipelineStagesTable, "to_pipeline_stage_id"), batchNotificationsTable, pipelineStagesTable, "pipeline_stage_id"),
                emailScoresTable, emailsTable, "email_id"), emailFeedbacksTable, emailsTable, "email_id"), emailFeedbacksTable, usersTable, "user_id"), emailFeedbacksTable, accountsTable, "account_id"))
                .forTable(customFieldsMultiselectValuesTable).byTable(contactEntity).by("subject_id")).withTable(customFieldsTable).by("custom_field_id")).forTable(dealCustomFieldsMultiselectValuesTable).byTable(dealEntity).by("subject_id")).withTable(dealCustomFieldsTable)
                .by("custom_field_id")).forTable(leadCustomFieldsMultiselectValuesTable).byTable(leadEntity).by("subject_id")).withTable(leadCustomFieldsTable).by("custom_field_id")).forTable(dealCustomFieldsPipelineAssociationsTable).byTable(dealCustomFieldsTable)
                .by("custom_field_id")).withTable(pipelinesTable).by("pipeline_id"), visitsTable, visitOutcomesTable, "outcome_id"), visitsTable, usersTable, "creator_id"),
                availabilitySlotsTable, userAvailabilitiesTable, "user_availability_id"), userAvailabilityConfigurationTable, usersTable, "user_id"), customFieldsNotificationTable, usersTable, "actor_id"), customFieldsNotificationTable, customFieldNotificationEntities,
                "resource_type", "resource_id"), visitsAccountPreferencesTable, accountsTable, "account_id")).forTable(visitAssociationsTable).byTable(visitsTable).by("visit_id")).withList(visitEntities)
                .by("resource_type", "resource_id"), dealEntity, dealUnqualifiedReasonsTable, "unqualified_reason_id"), dealStageChangesTable, lossReasonsTable, "loss_reason_id"),
                dealStageChangesTable, dealUnqualifiedReasonsTable, "unqualified_reason_id"), leadEntity, leadUnqualifiedReasonsTable, "unqualify_reason_id"), leadStatusChangesTable, leadUnqualifiedReasonsTable,
                "unqualified_reason_id"), bookingSchedulesTable, dealEntity, "deal_id"), bookingsTable, bookingSchedulesTable, "booking_schedule_id"), productOrdersTable, dealEntity,
                "deal_id"), productOrdersTable, bookingsTable, "booking_id"), externalOrdersTable, dealEntity, "deal_id"), externalOrderConsumptionsTable, productTemplatesTable, "product_template_id"),
                externalOrderConsumptionsTable, externalOrdersTable, "external_order_id"), externalOrderConsumptionsTable, providersTable, "provider_id"), externalOrdersTable, bookingsTable, "booking_id"), productsTable,
                providersTable, "provider_id"), emailsTable, emailTemplatesTable, "template_id")).forTable(emailsTable).forTable(emailContentTable).toFinder().find("email_id")).forTable(emailsTable).forTable(emailMetadataTable)
                .toFinder().find("email_id")).forTable(emailAssociationsTable).byTable(emailsTable).by("email_id")).withList(emailEntities).by("resource_type", "resource_id"), emailAttachmentsTable,
                emailsTable, "email_id"), emailAttachmentsTable, emailContentTable, "email_content_id"), emailAttachmentsTable, uploadsTable, "upload_id"), mitaVanTable, contactEntity, "company_id"))
                .forTable(reassignmentErrorsTable).byName("_id").selector;
        // reassignment errors point to their entity through its local id
        SimpleTable reassignmentErrorTable = reassignmentErrorStep.table;
        // Unpacked the same way as the share request step: its table and the key from
        // byName("_id") feed the join below.
        String reassignmentErrorKeyColumn = reassignmentErrorStep.column;
        // The entity list here is reassignmentEntities, so only tasks and appointments are valid
        // targets of related_entity_type.
        PolymorphicJoin reassignmentErrorEntityLink = new PolymorphicJoin<>(reassignmentErrorTable, reassignmentEntities, reassignmentErrorKeyColumn, "related_entity_type", "entity_local_id");
        WhereStep reassignmentErrorRelations = reassignmentErrorStep.builder;
        reassignmentErrorRelations.builder.observer.visitPolymorphic(reassignmentErrorEntityLink);
        // Final engage links: direct visibilities to users, user direct permissions to direct
        // visibilities and users, enrollments two-sided to sequences and leads, steps to
        // sequences, enrollment steps to enrollments, both step property tables to enrollment
        // steps through enrollment_step_local_id, task step properties to tasks, and enrollments
        // to users by actor_id.
        ModelCollection.Builder builtEngageQueries = (RelationSteps.linkToTable((RelationSteps.linkByKey(RelationSteps.linkByKey(RelationSteps.linkToTable(RelationSteps.linkToTable(((RelationSteps.linkToTable(RelationSteps.linkToTable(reassignmentErrorRelations.forTable(directVisibilitiesTable)
                .byColumn(usersTable).byEntityId("user_id"), userDirectPermissionsTable, directVisibilitiesTable, "permissions_structure_id"), userDirectPermissionsTable, usersTable, "user_id")).forTable(engageEnrollmentsTable).byTable(engageSequencesTable)
                .by("sequence_id")).withList(enrollmentEntities).by("resource_type", "resource_id"), engageStepsTable, engageSequencesTable, "sequence_id"), engageEnrollmentStepsTable,
                engageEnrollmentsTable, "enrollment_id"), engageEmailStepPropertiesTable, "_id", engageEnrollmentStepsTable, "enrollment_step_local_id"), engageTaskStepPropertiesTable, "_id", engageEnrollmentStepsTable,
                "enrollment_step_local_id")).forTable(engageTaskStepPropertiesTable).byName("id").forTable(taskEntity).byEntityId("task_id"), engageEnrollmentsTable, usersTable, "actor_id")).builder;
        // Same extraction as for the permission collection: an unordered HashSet of table objects
        // and an ordered ArrayList of conditions.
        HashSet engageTables = builtEngageQueries.tables;
        ArrayList engageRelationList = builtEngageQueries.conditions;
        engageQueries = new ModelCollection<>(engageTables, engageRelationList);

        // Built after engageQueries is complete; the registry, MIME builder and URI map all derive
        // from it.
        modelRegistry = new ModelRegistry<>(engageQueries);
        mimeTypeBuilder = new MimeTypeBuilder<>(modelRegistry);
        // registerAll is called before build, and uriTableMap must be assigned before any
        // SimpleTable.contentUri call.
        UriTableMap.Builder uriTableMapBuilder = UriTableMap.builder(engageQueries);
        uriTableMapBuilder.registerAll();
        uriTableMap = uriTableMapBuilder.build();

        // Builder seeded with leads, deals and contacts. Later calls add rules one at a time; link
        // and endingLink take a single target, while links and endingLinks take an entity list,
        // and build returns the collected rules.
        PathLinkBuilder pathLinkBuilder = PathLinkBuilder.endingAt(leadEntity, dealEntity, contactEntity);
        // Contacts to contacts, matching the contact_id self-joins in the relation chains.
        pathLinkBuilder.endingLink(contactEntity, contactEntity);
        pathLinkBuilder.link(dealEntity, contactEntity);
        // Pairs like this one route a table through its association table: tasks to
        // task_associations by link, then task_associations to contacts, deals and leads by
        // endingLinks. Notes, calls, conversations and visits follow the same pairing below.
        pathLinkBuilder.link(taskEntity, taskAssociationsTable);
        pathLinkBuilder.endingLinks(taskAssociationsTable, taskAssociationEntities);
        pathLinkBuilder.endingLink(addressesTable, leadEntity);
        pathLinkBuilder.endingLink(contactDataTable, leadEntity);
        pathLinkBuilder.link(appointmentEntity, appointmentContextsTable);
        pathLinkBuilder.link(appointmentEntity, appointmentInvitationsTable);
        pathLinkBuilder.endingLinks(appointmentContextsTable, appointmentContextEntities);
        pathLinkBuilder.endingLinks(appointmentInvitationsTable, invitableEntities);
        pathLinkBuilder.endingLink(dealContactsTable, dealEntity);
        pathLinkBuilder.endingLink(dealContactsTable, contactEntity);
        pathLinkBuilder.endingLinks(taggingTable, taggableEntities);
        pathLinkBuilder.endingLink(taggingTable, tagsTable);
        pathLinkBuilder.endingLinks(geolocationsTable, geolocationEntities);
        pathLinkBuilder.endingLink(leadCustomFieldValuesTable, leadEntity);
        pathLinkBuilder.endingLink(sourcesTable, dealEntity);
        pathLinkBuilder.link(noteEntity, noteAssociationsTable);
        pathLinkBuilder.endingLinks(noteAssociationsTable, noteAssociationEntities);
        pathLinkBuilder.endingLink(customFieldsValuesTable, contactEntity);
        pathLinkBuilder.endingLink(customFieldsTable, customFieldsValuesTable);
        pathLinkBuilder.endingLink(dealCustomFieldsValuesTable, dealEntity);
        pathLinkBuilder.endingLink(dealCustomFieldsTable, dealCustomFieldsValuesTable);
        // Conversion logs get a plain link to each of tasks, deals, leads and contacts, rather
        // than an endingLink.
        pathLinkBuilder.link(conversionLogsTable, taskEntity);
        pathLinkBuilder.link(conversionLogsTable, dealEntity);
        pathLinkBuilder.link(conversionLogsTable, leadEntity);
        pathLinkBuilder.link(conversionLogsTable, contactEntity);
        // Calls reach the entities two ways: through call_associations and call_feed_memberships,
        // and directly through callableEntities.
        pathLinkBuilder.endingLink(callOutcomesTable, callsTable);
        pathLinkBuilder.endingLinks(callAssociationsTable, callAssociationEntities);
        pathLinkBuilder.link(callsTable, callAssociationsTable);
        pathLinkBuilder.endingLinks(callsTable, callableEntities);
        pathLinkBuilder.link(callsTable, callFeedMembershipsTable);
        pathLinkBuilder.endingLinks(callFeedMembershipsTable, feedMembershipEntities);
        pathLinkBuilder.endingLinks(attachmentsTable, attachableEntities);
        pathLinkBuilder.endingLink(uploadsTable, attachmentsTable);
        pathLinkBuilder.endingLinks(commonCustomFieldValuesTable, commonCustomFieldEntities);
        pathLinkBuilder.endingLink(calendarsTable, appointmentEntity);
        pathLinkBuilder.endingLink(calendarIntegrationsTable, calendarsTable);
        pathLinkBuilder.link(incomingMessagesTable, conversationsTable);
        pathLinkBuilder.link(outgoingMessagesTable, conversationsTable);
        pathLinkBuilder.link(conversationsTable, conversationFeedMembershipsTable);
        pathLinkBuilder.endingLinks(conversationFeedMembershipsTable, feedMembershipEntities);
        pathLinkBuilder.endingLinks(conversationsTable, conversationEntities);
        pathLinkBuilder.link(conversationsTable, conversationAssociationsTable);
        pathLinkBuilder.endingLinks(conversationAssociationsTable, conversationAssociationEntities);
        pathLinkBuilder.endingLinks(participationsTable, participationEntities);
        pathLinkBuilder.links(participationsTable, participationSourceEntities);
        pathLinkBuilder.endingLinks(participationRequestEntity, participationEntities);
        pathLinkBuilder.link(participationStatusChangesTable, participationsTable);
        pathLinkBuilder.endingLinks(participationStatusChangesTable, participationEntities);
        // Product rules run templates to products, products to orders, orders to bookings and to
        // deals, bookings to schedules, and schedules to deals.
        pathLinkBuilder.endingLink(productTemplatesTable, productsTable);
        pathLinkBuilder.link(productsTable, productOrdersTable);
        pathLinkBuilder.link(productOrdersTable, bookingsTable);
        pathLinkBuilder.endingLink(productOrdersTable, dealEntity);
        pathLinkBuilder.link(bookingsTable, bookingSchedulesTable);
        pathLinkBuilder.endingLink(bookingSchedulesTable, dealEntity);
        pathLinkBuilder.endingLink(gsmPhoneNumbersTable, phoneNumberMappingsTable);
        pathLinkBuilder.endingLinks(phoneNumberMappingsTable, phoneNumberMappingEntities);
        pathLinkBuilder.endingLinks(emailAddressVisibilityTable, emailEntities);
        // Email rules point templates, content, metadata, attachments and feedbacks at emails, and
        // uploads at email attachments and template attachments.
        pathLinkBuilder.endingLink(emailTemplatesTable, emailsTable);
        pathLinkBuilder.endingLink(emailContentTable, emailsTable);
        pathLinkBuilder.endingLink(emailMetadataTable, emailsTable);
        pathLinkBuilder.endingLink(emailAttachmentsTable, emailsTable);
        pathLinkBuilder.endingLink(emailAttachmentsTable, emailContentTable);
        pathLinkBuilder.endingLink(uploadsTable, emailAttachmentsTable);
        pathLinkBuilder.endingLink(emailTemplateAttachmentsTable, emailTemplatesTable);
        pathLinkBuilder.endingLink(uploadsTable, emailTemplateAttachmentsTable);
        pathLinkBuilder.link(pipelinesTable, pipelineStagesTable);
        pathLinkBuilder.endingLink(pipelineStagesTable, dealEntity);
        pathLinkBuilder.endingLink(emailFeedbacksTable, emailsTable);
        pathLinkBuilder.link(visitsTable, visitAssociationsTable);
        pathLinkBuilder.endingLinks(visitAssociationsTable, visitEntities);
        pathLinkBuilder.endingLink(parentCompanyRelationsTable, contactEntity);
        pathLinkBuilder.link(emailAssociationsTable, emailsTable);
        pathLinkBuilder.endingLinks(emailAssociationsTable, emailEntities);
        pathLinkBuilder.endingLinks(appointmentAssociationsTable, feedMembershipEntities);
        pathLinkBuilder.link(appointmentAssociationsTable, appointmentEntity);
        pathLinkBuilder.endingLinks(engageEnrollmentsTable, enrollmentEntities);
        // The same list is both the public relationRules field and the input to
        // SyncStatusPropagation below.
        relationRules = pathLinkBuilder.build();

        // ProviderTable array mixing SimpleTable and EntityTable values; ImmutableSet.Builder
        // accepts it as varargs and keeps insertion order.
        ImmutableSet.Builder<ProviderTable> syncedTablesBuilder = new ImmutableSet.Builder<>();
        syncedTablesBuilder.add(new ProviderTable[]{geolocationsTable, leadEntity, addressesTable, contactDataTable, leadCustomFieldValuesTable, contactEntity, dealEntity, sourcesTable, dealContactsTable, taskEntity, taskAssociationsTable, noteEntity, noteAssociationsTable, tagsTable, taggingTable, customFieldsTable,
                dealCustomFieldsTable, customFieldsValuesTable, dealCustomFieldsValuesTable, conversionLogsTable, callOutcomesTable, callsTable, callAssociationsTable, callFeedMembershipsTable, voicePreferencesTable, attachmentsTable, uploadsTable, documentEntity, pushClientsTable, commonCustomFieldValuesTable, emailProfilesTable, appointmentEntity, calendarsTable, calendarIntegrationsTable,
                incomingMessagesTable, outgoingMessagesTable, conversationsTable, conversationAssociationsTable, conversationFeedMembershipsTable, participationsTable, participationRequestEntity, participationStatusChangesTable, productTemplatesTable, productsTable, gsmPhoneNumbersTable, phoneNumberMappingsTable, notificationsV2Table, goalsTable, emailAddressVisibilityTable, emailTemplatesTable,
                pipelinesTable, emailFeedbacksTable, visitsTable, visitAssociationsTable, bookingSchedulesTable, productOrdersTable, parentCompanyRelationsTable, solleVioTable, emailsTable, emailContentTable, emailMetadataTable, keyValueBoxesTable, engageEnrollmentsTable, mapAccountInfosTable});
        ImmutableSet<ProviderTable> syncedTables = syncedTablesBuilder.build();
        // Eight tables passed separately from the synced set: pipeline stages, email associations
        // and attachments, template attachments, the three appointment link tables and bookings.
        ImmutableSet.Builder<ProviderTable> dependentTablesBuilder = new ImmutableSet.Builder<>();
        dependentTablesBuilder.add(new ProviderTable[]{pipelineStagesTable, emailAssociationsTable, emailAttachmentsTable, emailTemplateAttachmentsTable, appointmentAssociationsTable, appointmentContextsTable, appointmentInvitationsTable, bookingsTable});
        ImmutableSet<ProviderTable> dependentTables = dependentTablesBuilder.build();
        // Index over relationRules, built after the rules are final.
        SyncStatusPropagation pathLinkIndex = new SyncStatusPropagation(relationRules);
        // Default SyncColumns value taken from ProviderDefaults.
        SyncColumns syncStatusResolver = ProviderDefaults.DEFAULT_VALUE;
        // Last static assignment in the block; it needs engageQueries, both table sets and the
        // index, so it comes after all of them.
        syncAwarenessConfiguration = new SyncAwarenessConfiguration(engageQueries, syncStatusResolver, syncedTables, dependentTables, pathLinkIndex);
    }

    /**
     * Marker interface that combines change events, content URIs and model metadata, so one type
     * covers both simple and entity tables.
     */
    public interface ProviderTable extends ChangeEvent, ContentUriSource, ModelMetadata {}

    /**
     * The three overrides are final, so EntityTable and any other subclass inherit table name, URI
     * and model class unchanged.
     */
    public static class SimpleTable implements ProviderTable {
        public final Class<?> modelClass;
        public final String tableName;

        /**
         * Stores both arguments as given, with no checks; null or repeated values are accepted
         * here.
         */
        public SimpleTable(Class<?> modelClass, String tableName) {
            this.modelClass = modelClass;
            this.tableName = tableName;
        }

        @Override
        public final String getTableName() {
            return tableName;
        }

        /**
         * Looks up uriTableMap by model class on every call. A call made during class
         * initialization, before uriTableMap is assigned, would read null and throw
         * NullPointerException.
         */
        @Override
        public final Uri contentUri() {
            return ProviderTables.uriTableMap.entryFor(modelClass).uri();
        }

        @Override
        public final Class<?> getModelClass() {
            return modelClass;
        }
    }

    /**
     * Model for download_requests. localId is a boxed Long, so it can be null; attachmentLocalId
     * is a primitive long, which starts at 0 and is never null.
     */
    public static class DownloadRequest {
        @Column(treatNullAsDefault = true, value = "_id")
        Long localId;
        @Column("attachment_local_id")
        long attachmentLocalId;
    }

    /**
     * Model for email_attachments_download_requests: the same two columns as DownloadRequest plus
     * postpone_id and postpone_timestamp, the timestamp boxed so it may be null.
     */
    public static class EmailAttachmentDownloadRequest {
        @Column(treatNullAsDefault = true, value = "_id")
        Long localId;
        @Column("attachment_local_id")
        long attachmentLocalId;
        @Column("postpone_id")
        String postponeId;
        @Column("postpone_timestamp")
        Long postponeTimestamp;
    }

    /**
     * An entity table is also a ColumnArg whose column name is its type name, so it can be passed
     * where the relation API expects a column argument, as in byColumn(contactEntity).
     */
    public static final class EntityTable extends SimpleTable implements ColumnArg<EntityTable> {
        public final String typeName;

        public EntityTable(Class<?> modelClass, String typeName, String tableName) {
            super(modelClass, tableName);
            this.typeName = typeName;
        }

        /**
         * Returns the type name ("Deal", "Contact", and so on), not a column of the table and not
         * the table name.
         */
        @Override
        public final String getColumnName() {
            return typeName;
        }

        /**
         * Returns this, matching the self-typed ColumnArg<EntityTable>.
         */
        @Override
        public final EntityTable getColumnType() {
            return this;
        }
    }

    /**
     * The callers' names for modelRegistry. Declared after the static block, so they are assigned
     * once modelRegistry is built.
     */
    public static final ModelRegistry<ProviderTable> URIS = modelRegistry;
    /**
     * Each alias is a final static field holding the same reference as modelRegistry, so they
     * compare equal by == and cannot drift apart.
     */
    public static final ModelRegistry<ProviderTable> URI_INDEX = modelRegistry;
    public static final ModelRegistry<ProviderTable> REGISTRY = modelRegistry;
    public static final ModelRegistry<ProviderTable> indexLookup = modelRegistry;
    public static final ModelRegistry<ProviderTable> databaseSpec = modelRegistry;
    public static final ModelRegistry<ProviderTable> uriBuilder = modelRegistry;
    public static final ModelRegistry<ProviderTable> uriParser = modelRegistry;
}

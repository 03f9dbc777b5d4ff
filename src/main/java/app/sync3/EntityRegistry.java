/*
 * Holds the process-wide catalog of synced entity types. The first lookup runs registerAll once,
 * and each registration binds a type name and version to a model class and to the sync writer for
 * that class. The three static collections are filled in step, together. Name-to-class lookups go
 * through classesByName, writers are found by class in descriptorsByClass, and entityTypes keeps
 * every registered type in registration order. Names listed as deprecated are checked before a
 * type info is built.
 */
package app.sync3;

import android.net.Uri;
import android.preference.PreferenceManager;

import app.obnotro.KnownTypeInfo;
import app.permissions3.DirectVisibility;
import app.sequence.model.EnrollmentPlan;
import com.selratia.base.api.model.engage.Enrollment;
import app.teams2.TeamNameEntity;
import app.teams2.TeamStructureResponse;
import checks.Preconditions;
import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.AccountPlan;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Address;
import com.selratia.base.api.model.AssigneeChange;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.Availability;
import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.api.model.CallAssociation;
import com.selratia.base.api.model.CallOutcome;
import com.selratia.base.api.model.DealUnqualifiedReason;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.ConversationAssociation;
import com.selratia.base.api.model.ConversationFeedMembership;
import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.ConversionLog;
import com.selratia.base.api.model.CurrencyRate;
import com.selratia.base.api.model.CurrencySettings;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldAudit;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.ContactSmartAttribute;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.api.model.DealStageChange;
import com.selratia.base.api.model.DocumentRepository;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAddressVisibility;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailEntry;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.EmptyModel;
import com.selratia.base.api.model.EnabledFlag;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.FeatureToggle;
import com.selratia.base.api.model.FileUpload;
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
import com.selratia.base.api.model.LossReasonSettings;
import com.selratia.base.api.model.Mention;
import com.selratia.base.api.model.Named;
import com.selratia.base.api.model.NamedResource;
import com.selratia.base.api.model.Note;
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
import com.selratia.base.api.model.PositionedNamedModel;
import com.selratia.base.api.model.PreferencesHolder;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.ProductTemplate;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.api.model.ResourceLink;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.Snippet;
import com.selratia.base.api.model.Source;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.StubModel;
import com.selratia.base.api.model.StubRecord;
import com.selratia.base.api.model.Tag;
import com.selratia.base.api.model.Tagging;
import com.selratia.base.api.model.Task2;
import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.api.model.Toggle;
import com.selratia.base.api.model.TouchHistoryRecord;
import com.selratia.base.api.model.TrackingSettings;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.api.model.Upload;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.api.model.VoiceFeedMembership;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableSet;
import geolocation.Geolocation;
import provider.uris.UserUris;
import com.selratia.base.provider.EntityTypes;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class EntityRegistry {
    /**
     * Maps each model class to the writer that stores it; a later put for the same class would
     * replace the earlier writer.
     */
    public static final HashMap<Class<? extends Entity>, SyncWriter<? extends Entity>> descriptorsByClass = new HashMap<>();

    /**
     * A bidirectional name/class map: a name can be found from a class and a class from a name.
     * Guava's put throws IllegalArgumentException when the class is already bound to another name,
     * so each class may be registered under one name only.
     */
    public static final HashBiMap<String, Class<? extends Entity>> classesByName = HashBiMap.create();

    /**
     * Linked set, so iteration follows the order of the register calls in registerAll.
     */
    public static final LinkedHashSet<KnownTypeInfo> entityTypes = new LinkedHashSet<>();

    // Entity types that are no longer synced; registering one of them is rejected.
    public static final ImmutableSet<String> deprecatedTypes = ImmutableSet.of("DealProductsExtension", "AppointmentInvitation", "AppointmentContext", "AppointmentAssociation", "SmartList", "MailmanEmailView", "MailmanSyncedEmail", "MailmanEmailUserState", "MailmanEmailCount", "MailmanEmailStat", "PermissionsUserMapping", "PermissionsNode", "PermissionsExtension", "SubordinateList", "Draft", "SeldeVanFlow");

    /**
     * Triggers registration before the lookup, so callers need no separate setup step. A name that
     * was never registered, including any deprecated one, gives null.
     */
    public static Class<? extends Entity> getEntityClass(String name) {
        registerAll();
        return classesByName.get(name);
    }

    /**
     * Set only after the last registration succeeds. If any registration throws, the flag stays
     * false and the next call starts again from the top, on maps that still hold the entries from
     * the failed attempt.
     */
    public static boolean registered = false;

    /**
     * Wraps the application's default shared preferences in a new holder on each call.
     */
    public static PreferencesHolder createPreferences(BaseApplication application) {
        return new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(application));
    }

    /**
     * Synchronized, so concurrent first lookups cannot run the registrations twice or see the maps
     * half filled through this method. The flag is only read inside this lock.
     */
    public static synchronized void registerAll() {
        if (!registered) {
            // One preferences holder is built per run and shared by the IncomingMessage and
            // NewMailmanEmailMetadata writers. BaseApplication.instance must already exist, and
            // for later lines so must its appComponent, because both are dereferenced here.
            PreferencesHolder preferences = createPreferences(BaseApplication.instance);
            // Types with their own write logic go through register with a dedicated writer. The
            // rest go through registerWithUri, which wraps a single content URI in a plain base
            // handler.
            register(entityType(5, "Contact"), Account2.class, new ContactSyncOperation());
            registerWithUri(entityType(4, "Lead"), Lead2.class, ProviderContract.LeadUris2.CONTENT_URI);
            registerWithUri(entityType(8, "Deal"), Deal.class, ProviderContract.BookingInsertUri.CONTENT_URI);
            // The three smart attribute types share version 3, but each uses a different writer
            // class; the deal one is the descriptor that supplies linked and other resource URIs.
            register(entityType(3, "ContactSmartAttribute"), ContactSmartAttribute.class, new LinkedResourceSyncOperation());
            // Every class appears in one registration only; reusing a class under a second name
            // here would make the bidirectional map throw and abort the whole run.
            register(entityType(3, "LeadSmartAttribute"), StubModel.class, new UriPairSync());
            register(entityType(3, "DealSmartAttribute"), EmptyModel.class, new DealSmartAttributeDescriptor());
            // The three smart attribute defaults types need no custom logic, so each is stored
            // through its own defaults URI.
            registerWithUri(entityType(2, "ContactSmartAttributeDefaults"), Lead.class, ProviderContract.ContactSmartAttributeDefaultsUris.CONTENT_URI);
            registerWithUri(entityType(2, "LeadSmartAttributeDefaults"), StubRecord.class, ProviderContract.LeadSmartAttributeDefaultsUris.CONTENT_URI);
            registerWithUri(entityType(2, "DealSmartAttributeDefaults"), TouchHistoryRecord.class, ProviderContract.DealSmartAttributeDefaultsUris.CONTENT_URI);
            registerWithUri(entityType(3, "Note"), Note2.class, ProviderContract.NoteColumns.CONTENT_URI);
            registerWithUri(entityType(1, "NoteAssociation"), NoteAssociation.class, ProviderContract.NoteAssociationUris.CONTENT_URI);
            register(entityType(1, "PipelinesVisibility"), PipelineSettings.class, new TaskCleanupSync());
            register(entityType(2, "VisitsAccountPreferences"), TrackingSettings.class, new DataCleanupSync());
            // The task writer receives the content resolver and the reassignment dispatcher from
            // the application component. The same pair is later given to the appointment writer.
            register(entityType(7, "Task"), Task2.class, new TaskReassignmentSyncOperation(BaseApplication.instance.appComponent.getContentResolver(), BaseApplication.instance.appComponent.reassignmentDispatcher()));
            registerWithUri(entityType(1, "TaskAssociation"), TaskAssociation.class, ProviderContract.TaskAssociationUris.CONTENT_URI);
            registerWithUri(entityType(4, "Call"), PhoneCall.class, ProviderContract.CallUris.CONTENT_URI);
            registerWithUri(entityType(1, "UploaderAttachment"), Attachment.class, ProviderContract.UploaderAttachmentUris.CONTENT_URI);
            registerWithUri(entityType(2, "SalesDealStageChange"), DealStageChange.class, ProviderContract.SalesDealStageChangeUris.CONTENT_URI);
            registerWithUri(entityType(2, "LeadStatusChange"), LeadQualification.class, ProviderContract.LeadStatusChangeUris.CONTENT_URI);
            // Shares the preferences holder built at the start of the run.
            register(entityType(1, "IncomingMessage"), IncomingMessage.class, new IncomingMessageSync(preferences));
            registerWithUri(entityType(1, "CoreKeyValueBox"), KeyValueBox.class, ProviderContract.CoreKeyValueBoxUris.CONTENT_URI);
            registerWithUri(entityType(1, "SalesDealContact"), DealContact.class, ProviderContract.SalesDealContactUris.CONTENT_URI);
            // The account writer takes the application instance itself rather than a component
            // dependency.
            register(entityType(3, "Account"), Account.class, new MasterListSyncHandler(BaseApplication.instance));
            // The user writer stores into the current-user table and resets the cached current
            // user after each finished sync.
            register(entityType(5, "User"), User.class, new UserDescriptor());
            registerWithUri(entityType(6, "ContactCustomField"), ContactCustomField.class, ProviderContract.ContactCustomFieldUris.CONTENT_URI);
            registerWithUri(entityType(2, "ContactCustomFieldValue"), CustomFieldValue.class, ProviderContract.ContactCustomFieldValueUris.CONTENT_URI);
            registerWithUri(entityType(8, "LeadCustomField"), TransferPermissions.class, ProviderContract.LeadCustomFieldUris.CONTENT_URI);
            registerWithUri(entityType(1, "LeadContactData"), ContactData.class, ProviderContract.LeadContactDataUris.CONTENT_URI);
            registerWithUri(entityType(1, "SeldeVanLog"), ConversionLog.class, ProviderContract.SeldeVanLogUris.CONTENT_URI);
            registerWithUri(entityType(1, "LeadAddress"), Address.class, ProviderContract.LeadAddressUris.CONTENT_URI);
            registerWithUri(entityType(2, "LeadCustomFieldValue"), LeadCustomFieldValue.class, ProviderContract.LeadCustomFieldValueUris.CONTENT_URI);
            registerWithUri(entityType(6, "DealCustomField"), DealCustomField.class, ProviderContract.DealCustomFieldUris.CONTENT_URI);
            registerWithUri(entityType(2, "DealCustomFieldValue"), DealCustomFieldValue.class, ProviderContract.DealCustomFieldValueUris.CONTENT_URI);
            registerWithUri(entityType(1, "CustomFieldPipelineAssociation"), PipelineCustomField.class, ProviderContract.CustomFieldPipelineAssociationUris.CONTENT_URI);
            registerWithUri(entityType(2, "Tag"), Tag.class, ProviderContract.NoteTagsUri.CONTENT_URI);
            registerWithUri(entityType(3, "Tagging"), Tagging.class, ProviderContract.TaggingUris.CONTENT_URI);
            registerWithUri(entityType(1, "CallScript"), Snippet.class, ProviderContract.CallScriptUris.CONTENT_URI);
            registerWithUri(entityType(1, "CallAssociation"), CallAssociation.class, ProviderContract.CallAssociationUris.CONTENT_URI);
            registerWithUri(entityType(1, "VoiceFeedMembership"), VoiceFeedMembership.class, ProviderContract.VoiceFeedMembershipUris.CONTENT_URI);
            registerWithUri(entityType(2, "CallOutcome"), CallOutcome.class, ProviderContract.CallOutcomeUris.CONTENT_URI);
            registerWithUri(entityType(2, "Geolocation"), Geolocation.class, ProviderContract.GeolocationUris.CONTENT_URI);
            registerWithUri(entityType(1, "UploaderUpload"), Upload.class, ProviderContract.UploaderUploadUris.CONTENT_URI);
            register(entityType(8, "VoicePreference"), VoicePreference.class, new VoiceCallSync());
            registerWithUri(entityType(2, "SalesSource"), Source.class, ProviderContract.DealUris.CONTENT_URI);
            registerWithUri(entityType(2, "LeadSource"), Named.class, ProviderContract.LeadSourceUris.CONTENT_URI);
            register(entityType(3, "LeadStatus"), LeadStatus.class, new ListSyncHandler());
            // Payments subscription records use a writer built with the application instance, as
            // the account writer is.
            register(entityType(6, "PaymentsSubscription"), AccountPlan.class, new AppSyncOperation(BaseApplication.instance));
            registerWithUri(entityType(1, "PermissionsGroup"), TeamNameEntity.class, ProviderContract.PermissionsGroupUris.CONTENT_URI);
            registerWithUri(entityType(1, "UploaderDocumentRepository"), DocumentRepository.class, ProviderContract.UploaderDocumentRepositoryUris.CONTENT_URI);
            registerWithUri(entityType(1, "DealExchange"), CurrencyRate.class, ProviderContract.DealExchangeUris.CONTENT_URI);
            register(entityType(1, "ExchangeRate"), CurrencySettings.class, new PrimaryAddressSync());
            registerWithUri(entityType(2, "CustomField"), CustomFieldDefinition.class, ProviderContract.CustomFieldUris.CONTENT_URI);
            registerWithUri(entityType(2, "CustomFieldValue"), CustomFieldValue2.class, ProviderContract.CustomFieldValueUris.CONTENT_URI);
            // The mailman email profile type uses a custom writer rather than a plain URI handler.
            register(entityType(4, "MailmanEmailProfile"), EmailProfile.class, new OutgoingEmailSync());
            registerWithUri(entityType(1, "GlobalSetting"), KeyValuePair.class, ProviderContract.GlobalSettingUris.CONTENT_URI);
            registerWithUri(entityType(1, "MailmanLocalSetting"), KeyValue.class, ProviderContract.MailmanLocalSettingUris.CONTENT_URI);
            register(entityType(4, "Appointment"), Appointment.class, new AppointmentSyncHandler(BaseApplication.instance.appComponent.getContentResolver(), BaseApplication.instance.appComponent.reassignmentDispatcher()));
            registerWithUri(entityType(2, "CalendarsIntegration"), CalendarsIntegration.class, ProviderContract.CalendarsIntegrationUris.CONTENT_URI);
            registerWithUri(entityType(2, "Calendar"), Calendar.class, ProviderContract.CalendarUris.CONTENT_URI);
            registerWithUri(entityType(1, "OutgoingMessage"), OutgoingMessage.class, ProviderContract.OutgoingMessageUris.CONTENT_URI);
            registerWithUri(entityType(2, "Conversation"), Conversation.class, ProviderContract.ConversationUris.CONTENT_URI);
            registerWithUri(entityType(1, "ConversationAssociation"), ConversationAssociation.class, ProviderContract.ConversationAssociationUris.CONTENT_URI);
            registerWithUri(entityType(1, "ConversationFeedMembership"), ConversationFeedMembership.class, ProviderContract.ConversationFeedMembershipUris.CONTENT_URI);
            registerWithUri(entityType(1, "Participation"), Participation.class, ProviderContract.ParticipationUris.CONTENT_URI);
            registerWithUri(entityType(1, "ParticipationRequest"), ParticipationRequest.class, ProviderContract.ParticipationRequestUris.CONTENT_URI);
            registerWithUri(entityType(1, "ParticipationStatusChange"), ParticipationStatusChange.class, ProviderContract.ParticipantUriParams.CONTENT_URI);
            registerWithUri(entityType(1, "GsmPhoneNumber"), GsmPhoneNumber.class, ProviderContract.PhoneNumbersContract.CONTENT_URI);
            registerWithUri(entityType(1, "PhoneNumberMapping"), PhoneNumberMapping.class, ProviderContract.GsmPhoneNumbersContract.CONTENT_URI);
            // Notifications and batch notifications each get their own writer instance.
            register(entityType(2, "Notification"), Notification.class, new NotificationSyncHandler());
            register(entityType(1, "BatchNotification"), BatchNotification.class, new BatchNotificationSyncOperation());
            registerWithUri(entityType(1, "AssignmentNotification"), AssigneeChange.class, ProviderContract.AssignmentNotificationUris.CONTENT_URI);
            registerWithUri(entityType(1, "MailmanEmailAddressVisibility"), EmailAddressVisibility.class, ProviderContract.EmailAddressVisibilityUris.CONTENT_URI);
            register(entityType(1, "ProductTemplate"), CatalogProduct.class, new ProductTemplateSyncOperation());
            registerWithUri(entityType(1, "AccountProductsExtension"), ProductTemplate.class, ProviderContract.AccountProductsExtensionUris.CONTENT_URI);
            register(entityType(2, "Product"), Product.class, new ProductSyncOperation());
            registerWithUri(entityType(3, "SalesLossReason"), PermissionGroup.class, ProviderContract.SalesLossReasonUris.CONTENT_URI);
            register(entityType(3, "EmailTemplate"), Note.class, new EmailTemplateSync());
            registerWithUri(entityType(1, "Goal"), Goal.class, ProviderContract.GoalUris.CONTENT_URI);
            registerWithUri(entityType(1, "UserAvatar"), FileUpload.class, ProviderContract.UserAvatarUris.CONTENT_URI);
            register(entityType(1, "Pipeline"), Pipeline.class, new PipelineSyncOperation());
            registerWithUri(entityType(1, "EmailScore"), EmailEntry.class, ProviderContract.EmailScoreUris.CONTENT_URI);
            registerWithUri(entityType(1, "EmailFeedback"), EmailFeedback.class, ProviderContract.EmailFeedbackUris.CONTENT_URI);
            registerWithUri(entityType(2, "TalvaVio"), Label.class, ProviderContract.TalvaVioUris.CONTENT_URI);
            registerWithUri(entityType(2, "Visit"), Visit.class, ProviderContract.VisitUris.CONTENT_URI);
            // The daily availability writer also deletes and reinserts the availability's slot
            // rows in the same batch.
            register(entityType(1, "DailyAvailability"), Availability.class, new DailyAvailabilityDescriptor());
            registerWithUri(entityType(1, "AvailabilityConfiguration"), CalendarSettings.class, ProviderContract.AvailabilityConfigurationUris.CONTENT_URI);
            registerWithUri(entityType(1, "CustomFieldNotification"), CustomFieldAudit.class, ProviderContract.CustomFieldNotificationUris.CONTENT_URI);
            registerWithUri(entityType(1, "VisitAssociation"), VisitAssociation.class, ProviderContract.VisitAssociationUris.CONTENT_URI);
            registerWithUri(entityType(1, "DealUnqualifiedReason"), DealUnqualifiedReason.class, ProviderContract.DealUnqualifiedReasonUris.CONTENT_URI);
            registerWithUri(entityType(1, "DealAccountSettings"), LossReasonSettings.class, ProviderContract.DealAccountSettingsUris.CONTENT_URI);
            registerWithUri(entityType(1, "LeadUnqualifiedReason"), PositionedNamedModel.class, ProviderContract.LeadUnqualifiedReasonUris.CONTENT_URI);
            registerWithUri(entityType(1, "LeadAccountSettings"), LeadSettings.class, ProviderContract.LeadAccountSettingsUris.CONTENT_URI);
            // Registers a shared singleton writer rather than a new instance; ShowPageLink below
            // does the same.
            register(entityType(1, "BookingSchedule"), BookingSchedule.class, BookingScheduleSyncOperation.INSTANCE);
            register(entityType(2, "NewMailmanEmail"), Email.class, new EmailSync());
            register(entityType(2, "NewMailmanEmailContent"), EmailContent.class, new EmailContentSync());
            // The email metadata writer gets the same preferences holder as the incoming message
            // writer.
            register(entityType(2, "NewMailmanEmailMetadata"), EmailMetadata.class, new IncomingEmailSync(preferences));
            registerWithUri(entityType(1, "ProductsOrder"), ProductsOrder.class, ProviderContract.ProductsOrderUris.CONTENT_URI);
            register(entityType(1, "ExternalOrder"), BookingFulfillment.class, new OrderWithItemsSync());
            registerWithUri(entityType(1, "ProductsProvider"), NamedResource.class, ProviderContract.ProductsProviderUris.CONTENT_URI);
            registerWithUri(entityType(1, "BookingsAccountPreferences"), Toggle.class, ProviderContract.BookingsAccountPreferencesUris.CONTENT_URI);
            registerWithUri(entityType(1, "MitaVanAccountPreferences"), FeatureToggle.class, ProviderContract.MitaVanAccountPreferencesUris.CONTENT_URI);
            registerWithUri(entityType(1, "ExternalOrdersAccountPreferences"), EnabledFlag.class, ProviderContract.ExternalOrdersAccountPreferencesUris.CONTENT_URI);
            registerWithUri(entityType(1, "CompanyHierarchyRelation"), CompanyHierarchyRelation.class, ProviderContract.CompanyHierarchyRelationUris.CONTENT_URI);
            registerWithUri(entityType(2, "WorkingList"), WorkingList.class, ProviderContract.WorkingListUris.CONTENT_URI);
            registerWithUri(entityType(1, "ValidationRulesConfiguration"), ResourceSchema.class, ProviderContract.ValidationRulesConfigurationUris.CONTENT_URI);
            registerWithUri(entityType(1, "Mention"), Mention.class, ProviderContract.MentionUris.CONTENT_URI);
            register(entityType(1, "ShowPageLink"), ResourceLink.class, EntityTypeCountSyncOperation.INSTANCE);
            // The teams structure writer also writes each contained team into a child table keyed
            // by the structure id.
            register(entityType(1, "TeamsStructure"), TeamStructureResponse.class, new TeamsStructureDescriptor());
            // Direct visibility records are written through the permissions structure writer.
            register(entityType(2, "DirectVisibility"), DirectVisibility.class, new PermissionsStructureSync());
            register(entityType(2, "Sequence"), EnrollmentPlan.class, new SequenceSyncOperation());
            register(entityType(3, "SequenceEnrollment"), Enrollment.class, new HandlerBackedSync());
            // The account info URI comes from the user URI holder rather than from the provider
            // contract.
            registerWithUri(entityType(1, "AccountInfo"), AccountInfo.class, UserUris.accountInfoUri);
            // Reached only when every registration above completed without throwing.
            registered = true;
        }
    }

    /**
     * Builds the type info from the name and from the version formatted by EntityTypes with the
     * "v" argument. The deprecation check runs first, so a deprecated name is reported with a
     * message naming it before any type info exists.
     */
    public static KnownTypeInfo entityType(int version, String name) {
        // The check is given this negated membership, so any name found in deprecatedTypes hands
        // the check false.
        boolean notDeprecated = !deprecatedTypes.contains(name);
        Preconditions.check("entityType '" + name + "' is already registered as deprecated", notDeprecated);
        return new KnownTypeInfo(name, EntityTypes.version(version, "v"));
    }

    /**
     * For types with no special write rules, each one gets its own base handler instance bound to
     * the given URI.
     */
    public static <T extends Entity> void registerWithUri(KnownTypeInfo type, Class<T> entityClass, Uri resourceUri) {
        register(type, entityClass, new BaseSyncHandler<>(resourceUri));
    }

    /**
     * Updates the three collections in a fixed order: name to class, class to writer, then the
     * type list. A bimap failure on the first put leaves the other two untouched for that type.
     */
    public static <T extends Entity> void register(KnownTypeInfo type, Class<T> entityClass, SyncWriter<T> operation) {
        classesByName.put(type.getName(), entityClass);
        descriptorsByClass.put(entityClass, operation);
        entityTypes.add(type);
    }
}

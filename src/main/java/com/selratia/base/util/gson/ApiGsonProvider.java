/*
 * Builds, once during class initialization, the single Gson instance used for the API models, and
 * publishes the table of exact-type adapters it was built from. Adapters are first gathered into
 * two ordered immutable maps: one for exact classes, and one for base types whose subclasses must
 * share an adapter. A GsonBuilder then gets, in this order, null serialization, annotation-based
 * exclusion strategies, four adapter factories, the hierarchy map, the exact-type map and a few
 * request and response serializers. One of those factories is a SmartTypeAdapterFactory holding
 * per-model read and write handlers. Nothing is registered after create(), so the configuration is
 * fixed from then on.
 */
package com.selratia.base.util.gson;

import android.location.Location;
import android.net.Uri;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentContext;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.api.model.AppointmentResource;
import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.AuthenticationResult;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.ConversationFeedMembership;
import com.selratia.base.api.model.CustomField;
import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.api.model.BaseCustomFieldValue;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.NoteAssociation;
import com.selratia.base.api.model.BatchNotification;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.ParticipationStatusChange;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.PushClient;
import com.selratia.base.api.model.ResourceSchema;
import com.selratia.base.api.model.Stage;
import com.selratia.base.api.model.Tagging;
import com.selratia.base.api.model.Task2;
import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.api.model.Account;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VoiceFeedMembership;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.api.model.engage.adapters.ActionStatusTypeAdapter;
import com.selratia.base.api.model.engage.adapters.AutomatedEmailFailureReasonAdapter;
import com.selratia.base.api.model.engage.adapters.EnrollmentResourceTypeAdapter;
import com.selratia.base.api.model.engage.adapters.EnrollmentStateTypeAdapter;
import com.selratia.base.api.model.engage.adapters.StepActionTypeAdapter;
import com.selratia.base.api.model.engage.adapters.StepDelayUnitTypeAdapter;
import com.selratia.base.emails.setup.EmailProfileSetupApi;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSeekResult;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.ui.hybridcenters.api.HybridCenterRequestItemSerializer;
import com.selratia.base.ui.hybridcenters.api.HybridCenterResponseDeserializer;
import com.selratia.base.ui.hybridcenters.api.RequestSerializer;
import com.selratia.base.ui.smartlist.hybrid.api.HybridSmartLisRequestSerializer;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.SeldeVanApiRequestDataSerializer;
import com.selratia.base.ui.ixtabex.api.LeadsCountsAdapter;
import com.selratia.base.users.UserSystemTagArray;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.voice.call_overlay.model.remote.GsmCallOverlayResponseDeserializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import account.MobileStartup;
import com.google.gson.annotations.SerializedName;
import app.background.HybridSmartListRequest;
import app.sync.changes.AbstractSyncEntry;
import app.sync.changes.ChangedEntity;
import app.sync.changes.ColumnDefinition;
import app.sync.changes.DeletedEntry;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import lead.conversion.api.SeldeVanApiRequestData;
import app.obnotro.SyncCreationResult;
import app.enums.ActorType;
import app.enums.DistributionType;
import filters2.SmartFilterCodec;
import geolocation.Geolocation;
import app.hybrid.HybridDefinition;
import app.hybrid2.CentersRequest;
import app.hybrid2.HybridCenterRequestItem;
import app.hybrid2.HybridCenterResponse;
import app.leads.LeadsCounts;
import app.calloverlay2.GsmCallOverlayResponse;
import search2.OnlineSeekResponse;
import app.sequence.model.ActionType;
import app.sequence.model.ContactType;
import app.sequence.model.DelayUnit;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.ExecutionStatus;
import app.sequence.model.AutomatedEmailFailureReason;
import app.content.sources.TimePeriod;
import app.sync2.DeletedChange;
import app.sync2.PermissionsSyncData;
import app.sync2.SyncChange;
import app.teams2.TeamStructureResponse;
import provider.uris.AccessLevel;
import time.values.DateValue;
import time.values.LocalDateValue;
import time.values.TimestampValue;
import time.values.UtcTimestamp;

public final class ApiGsonProvider {
    /**
     * Exact-class adapters, exposed so other code can reuse the same instances. Values are
     * TypeAdapter, JsonSerializer or JsonDeserializer objects, and each becomes Gson's adapter for
     * that class only, not for its subclasses; ImmutableMap keeps insertion order.
     */
    public static final ImmutableMap<Class<?>, Object> ADAPTERS;
    /**
     * Assigned once at the end of the static block; if anything in the block throws, the class
     * fails to initialize and later accesses get NoClassDefFoundError instead of a Gson.
     */
    public static final Gson gson;

    static {
        // Raw builder so that TypeAdapter instances and tree-based serializers of different types
        // can sit in one map keyed by Class.
        ImmutableMap.Builder builder = ImmutableMap.builder();
        // nullSafe() wraps a TypeAdapter so that a JSON null reads as Java null and a null value
        // writes as JSON null, without the wrapped adapter ever seeing either.
        builder.put(BigDecimal.class, new BigDecimalAdapter().nullSafe());
        // UtcDateAdapter calls nextString directly, so without this wrapper a JSON null in a
        // UtcTimestamp field would make the read throw.
        builder.put(UtcTimestamp.class, new UtcDateAdapter().nullSafe());
        builder.put(TimestampValue.class, new IsoDateAdapter().nullSafe());
        builder.put(DateValue.class, new IsoDateNoTimeAdapter().nullSafe());
        builder.put(DateTime.class, new DateTimeAdapter().nullSafe());
        builder.put(LocalDateValue.class, new BaseIsoDateAdapter().nullSafe());
        // ChangedEntity and ColumnDefinition are also given to the smart factory further down,
        // with separate handler instances; the factory-order note at the factory registrations
        // decides which of the two Gson actually uses.
        builder.put(ChangedEntity.class, new UpdatedEntrySpecialCaseHandler(new ResponseEntryDeserializer(UpdatedEntrySpecialCaseHandler.DEFAULT_FACTORY)));
        builder.put(DeletedEntry.class, new DeletedEntryAdapter());
        builder.put(ColumnDefinition.class, new CreatedEntrySpecialCaseHandler(new ResponseEntryDeserializer(CreatedEntrySpecialCaseHandler.INSTANCE)));
        builder.put(SyncCreationResult.class, new SyncCreationResultDeserializer());
        builder.put(AuthenticationResult.class, new AuthenticationDeserializer());
        builder.put(DeletedChange.class, new CosmicDeletedEntryAdapter());
        builder.put(OnlineSeekResponse.class, new LightSearchDataAdapter());
        builder.put(OnlineSeekResult.class, new OnlineSeekResultAdapter());
        builder.put(ProspectStatus.class, ProspectStatusAdapter.INSTANCE);
        builder.put(CustomerStatus.class, CustomerStatusAdapter.INSTANCE);
        builder.put(ActorType.class, UserIdentityTypeAdapter.INSTANCE);
        builder.put(DistributionType.class, UserSystemTagAdapter.INSTANCE);
        // Deliberately not wrapped in nullSafe: this adapter maps a JSON null to
        // UserSystemTagArray.EMPTY and writes a null value as an empty array.
        builder.put(UserSystemTagArray.class, UserSystemTagArrayTypeAdapter.INSTANCE);
        builder.put(GatheringContext.InteractionType.class, new InteractionTypeAdapter().nullSafe());
        builder.put(Location.class, new LocationAdapter().nullSafe());
        builder.put(Stage.class, new StageCodeTypeAdapter().nullSafe());
        builder.put(PermissionsSyncData.class, new PermissionsSyncDataAdapter());
        builder.put(ProviderContract.ParticipantAction.class, new ParticipationStatusChangeActionAdapter().nullSafe());
        builder.put(ProviderContract.PipelineCategory.class, new PipelineStageCategoryAdapter().nullSafe());
        builder.put(PermissionItemType.class, new ItemsTypeAdapter());
        builder.put(CameraPosition.class, new CameraPositionAdapter());
        builder.put(LatLng.class, new LatLngAdapter());
        builder.put(TimePeriod.class, new PeriodTypeAdapter());
        builder.put(CurrencyCode.class, new CurrencyAdapter());
        builder.put(LocalDate.class, new LocalDateAdapter().nullSafe());
        builder.put(GsmCallOverlayResponse.class, new GsmCallOverlayResponseDeserializer());
        builder.put(WorkingListDefinition.class, WorkingListDefinitionTypeAdapter.INSTANCE);
        builder.put(HybridDefinition.class, HybridDefinitionTypeAdapter.INSTANCE);
        builder.put(MobileStartup.class, new MobileStartupDeserializer());
        // ResourceSchema and WorkingListDefinition use tree deserializers that read named members
        // directly, so a response missing one of those members throws instead of yielding a
        // partial object.
        builder.put(ResourceSchema.class, ValidationRulesConfigurationDeserializer.INSTANCE);
        builder.put(ActionType.class, StepActionTypeAdapter.INSTANCE.nullSafe());
        builder.put(DelayUnit.class, StepDelayUnitTypeAdapter.INSTANCE.nullSafe());
        builder.put(AutomatedEmailFailureReason.class, AutomatedEmailFailureReasonAdapter.INSTANCE.nullSafe());
        builder.put(EnrollmentStatus.class, EnrollmentStateTypeAdapter.INSTANCE.nullSafe());
        builder.put(ContactType.class, EnrollmentResourceTypeAdapter.INSTANCE.nullSafe());
        builder.put(ExecutionStatus.class, ActionStatusTypeAdapter.INSTANCE.nullSafe());
        builder.put(AccessLevel.class, new NoteTypeAdapter().nullSafe());
        builder.put(SearchableDataType.class, new SearchableDataTypeAdapter());
        // buildOrThrow throws IllegalArgumentException on a duplicate key, so listing a class
        // twice here makes class initialization fail rather than silently keeping one of the
        // adapters.
        ADAPTERS = builder.buildOrThrow();
        // Base types whose runtime values are subclasses. Uri and DateTimeZone are abstract and
        // Multimap is an interface, so an exact-class registration would never match, for example,
        // the object Uri.parse returns.
        ImmutableMap.Builder hierarchyBuilder = ImmutableMap.builder();
        hierarchyBuilder.put(AbstractSyncEntry.class, new AbstractSyncEntryAdapter());
        hierarchyBuilder.put(SyncChange.class, new ObnoTroEntryAdapter());
        hierarchyBuilder.put(Multimap.class, new MultimapSerializer());
        hierarchyBuilder.put(Uri.class, new UriTypeAdapter().nullSafe());
        hierarchyBuilder.put(DateTimeZone.class, new DateTimeZoneAdapter());
        ImmutableMap hierarchyAdapters = hierarchyBuilder.buildOrThrow();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Fields holding null are written as explicit JSON nulls instead of being omitted from the
        // output.
        gsonBuilder.serializeNulls();
        // field exclusion by annotation, for serialization and deserialization
        ActionableItemsInsertHandler actionableItemsInsertHandler = new ActionableItemsInsertHandler(SerializedName.class, false);
        // Adds three exclusion strategies. The two SerializedName ones are added once for serialisation
        // and once for deserialisation, and the GsonFieldMarker one for serialisation only. The
        // boolean in each handler says whether a field with the annotation is the one matched.
        gsonBuilder.addSerializationExclusionStrategy(actionableItemsInsertHandler).addDeserializationExclusionStrategy(new ActionableItemsInsertHandler(SerializedName.class, false)).addSerializationExclusionStrategy(new ActionableItemsInsertHandler(GsonFieldMarker.class, true));
        // Collects per-model handlers keyed by class. Judging by the handlers in this package, a
        // ReadHandler adjusts the already populated object using its JSON element, and a
        // WriteHandler edits the JSON element produced for the object; several handlers implement
        // both.
        SmartTypeAdapterFactory smartTypeAdapterFactory = new SmartTypeAdapterFactory();
        smartTypeAdapterFactory.register(Account.class, new TimeFormatSpecialCaseHandler());
        smartTypeAdapterFactory.register(Account2.class, new CreatedViaAdapter());
        smartTypeAdapterFactory.register(Note2.class, new NoteGsonAdapter());
        smartTypeAdapterFactory.register(NoteAssociation.class, new HeaderSelector());
        smartTypeAdapterFactory.register(AppointmentInvitee.class, new FieldValue());
        // ExternalIdSpecialCaseHandler only writes: for a negative id it swaps "id" for
        // "external_client_id". AppointmentInvitee and AppointmentResource reuse the same logic
        // through handlers that also read.
        smartTypeAdapterFactory.register(AppointmentContext.class, new ExternalIdSpecialCaseHandler<>());
        smartTypeAdapterFactory.register(AppointmentResource.class, new AttributeFilterConfig());
        smartTypeAdapterFactory.register(PhoneCall.class, new CreatedAtGsonAdapter());
        smartTypeAdapterFactory.register(VoiceFeedMembership.class, new VoiceFeedMembershipTypeNormalizer());
        smartTypeAdapterFactory.register(Task2.class, new TimelineItemAdapter());
        smartTypeAdapterFactory.register(TaskAssociation.class, new TaskAssociationTypeNormalizer());
        // These two classes are keyed again with their own handler instances; see the
        // factory-order note below for which registration Gson asks first.
        smartTypeAdapterFactory.register(ColumnDefinition.class, new CreatedEntrySpecialCaseHandler(new ResponseEntryDeserializer(CreatedEntrySpecialCaseHandler.INSTANCE)));
        smartTypeAdapterFactory.register(ChangedEntity.class, new UpdatedEntrySpecialCaseHandler(new ResponseEntryDeserializer(UpdatedEntrySpecialCaseHandler.DEFAULT_FACTORY)));
        smartTypeAdapterFactory.register(PushClient.class, new SessionMetadataGsonAdapter());
        smartTypeAdapterFactory.register(CustomField.class, new CustomFieldGsonAdapter());
        smartTypeAdapterFactory.register(BaseCustomFieldValue.class, new ValueGsonAdapter());
        smartTypeAdapterFactory.register(Attachment.class, new TypeNameNormalizer());
        smartTypeAdapterFactory.register(Geolocation.class, new AccountNameRenameAdapter());
        smartTypeAdapterFactory.register(Tagging.class, new TaggingTypeNormalizer());
        smartTypeAdapterFactory.register(CustomFieldDefinition.class, new ChoicesGsonAdapter());
        smartTypeAdapterFactory.register(CustomFieldValue2.class, new SpecialOneTypeAdapter());
        smartTypeAdapterFactory.register(Conversation.class, new ItemTypeRenameAdapter());
        smartTypeAdapterFactory.register(ConversationFeedMembership.class, new TaskTypeRenameAdapter());
        smartTypeAdapterFactory.register(ParticipationRequest.class, new ParticipationRequestTypeNormalizer());
        smartTypeAdapterFactory.register(Participation.class, new ParticipationTypeNormalizer());
        smartTypeAdapterFactory.register(ParticipationStatusChange.class, new ParticipationStatusChangeTypeNormalizer());
        smartTypeAdapterFactory.register(GatheringContext.class, new ContactCreationConfigMapper());
        smartTypeAdapterFactory.register(BatchNotification.class, new BatchDealStageChangeAdapter());
        smartTypeAdapterFactory.register(Visit.class, new ActivityTypeRenameAdapter());
        smartTypeAdapterFactory.register(Email.class, new EmailRecipientsAdapter());
        smartTypeAdapterFactory.register(EmailContent.class, new EmailContentAdapter());
        smartTypeAdapterFactory.register(Booking.class, new ExternalClientIdAdapter());
        smartTypeAdapterFactory.register(BookingSchedule.class, new BookingScheduleGsonAdapter());
        smartTypeAdapterFactory.register(BookingFulfillment.class, new ExternalOrderAdapter());
        smartTypeAdapterFactory.register(EmailProfileSetupApi.SetupRequest.class, new ServerCredentialsAdapter());
        smartTypeAdapterFactory.register(TeamStructureResponse.class, new TeamsStructureAdapter());
        smartTypeAdapterFactory.register(Appointment.class, new CreatedViaGsonAdapter());
        // Gson consults factories registered later before earlier ones. So
        // AbstractSyncPartTypeAdapter.FACTORY is asked before the smart factory, which is asked
        // before SerializeAsFieldTypeAdapterFactory and EnclosingNameTypeAdapterFactory. All four
        // are asked only after the exact-type adapters registered below, which include the
        // ChangedEntity and ColumnDefinition entries.
        EnclosingNameTypeAdapterFactory enclosingNameTypeAdapterFactory = new EnclosingNameTypeAdapterFactory();
        gsonBuilder.registerTypeAdapterFactory(enclosingNameTypeAdapterFactory);
        gsonBuilder.registerTypeAdapterFactory(new SerializeAsFieldTypeAdapterFactory());
        gsonBuilder.registerTypeAdapterFactory(smartTypeAdapterFactory);
        gsonBuilder.registerTypeAdapterFactory(AbstractSyncPartTypeAdapter.FACTORY);
        // hierarchy adapters: tree-based ones go to the hierarchy factories, type adapters to the plain factories
        Iterator hierarchyIterator = hierarchyAdapters.entrySet().iterator();
        while (hierarchyIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) hierarchyIterator.next();
            Class key = (Class) entry.getKey();
            Object value = entry.getValue();
            Objects.requireNonNull(key);
            // registerTypeHierarchyAdapter matches the class and all its subclasses. Gson places
            // hierarchy adapters after every direct adapter and factory, so an exact entry for a
            // subclass would take precedence over these.
            gsonBuilder.registerTypeHierarchyAdapter(key, value);
        }
        Iterator adapterIterator = ADAPTERS.entrySet().iterator();
        while (adapterIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) adapterIterator.next();
            Type key = (Type) entry.getKey();
            // registerTypeAdapter accepts only a TypeAdapter, JsonSerializer, JsonDeserializer or
            // InstanceCreator and throws IllegalArgumentException for anything else. Serializer
            // and deserializer objects are wrapped into tree-based adapters that go through a
            // JsonElement.
            gsonBuilder.registerTypeAdapter(key, entry.getValue());
        }
        Object filterCodecGson = SmartFilterCodec.gson;
        // Request and response serializers registered last, so for these exact classes they are
        // consulted before everything registered above.
        gsonBuilder.registerTypeAdapter(CentersRequest.class, new RequestSerializer());
        gsonBuilder.registerTypeAdapter(HybridCenterRequestItem.class, new HybridCenterRequestItemSerializer());
        gsonBuilder.registerTypeAdapter(HybridCenterResponse.class, new HybridCenterResponseDeserializer());
        gsonBuilder.registerTypeAdapter(LeadsCounts.class, new LeadsCountsAdapter());
        gsonBuilder.registerTypeAdapter(HybridSmartListRequest.class, new HybridSmartLisRequestSerializer());
        gsonBuilder.registerTypeAdapter(SeldeVanApiRequestData.class, new SeldeVanApiRequestDataSerializer());
        // Given the exclusion strategies, a reflectively handled field is skipped in both
        // directions exactly when it lacks @SerializedName, and a field carrying GsonFieldMarker
        // is additionally skipped on writing. For example, a field with both annotations is read
        // but never written. Adapters that build their JSON themselves are not affected.
        gson = gsonBuilder.create();
    }
}

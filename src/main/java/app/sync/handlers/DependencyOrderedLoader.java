/*
 * Builds and caches, for each sync Endpoint, the list of resource sync handlers for the endpoint's
 * model types. The list is ordered so that each model class comes after the model classes it
 * depends on. getHandlers maps each type string to a handler bound to the shared
 * ContentProviderClient and keeps the first handler per model class. It then sorts those classes
 * with the dependency multimap reached through the LoaderHolder. Results are stored per endpoint,
 * so a later call for the same endpoint returns the stored list without building new handlers. A
 * few handlers also take one of the two values of the EntityPair settings.
 */
package app.sync.handlers;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentProviderClient;

import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.AccountInfo;
import com.selratia.base.api.model.Address;
import com.selratia.base.api.model.AppointmentTable;
import com.selratia.base.api.model.Attachment;
import com.selratia.base.api.model.BookingSchedule;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.CallAssociation;
import com.selratia.base.api.model.CallOutcome;
import com.selratia.base.api.model.CompanyHierarchyRelation;
import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.ContactsTable;
import com.selratia.base.api.model.Conversation;
import com.selratia.base.api.model.ConversationAssociation;
import com.selratia.base.api.model.ConversationFeedMembership;
import com.selratia.base.api.model.ConversionLog;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.DealCustomFieldValue;
import com.selratia.base.api.model.DocumentRepository;
import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAddressVisibility;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.api.model.EmailTemplateProvider;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.EntityPair;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.Goal;
import com.selratia.base.api.model.IncomingMessage;
import com.selratia.base.api.model.KeyValueBox;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.NoteAssociation;
import com.selratia.base.api.model.Notification;
import com.selratia.base.api.model.OutgoingMessage;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.ParticipationStatusChange;
import com.selratia.base.api.model.PhoneNumberMapping;
import com.selratia.base.api.model.PipelineTable;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.api.model.PushClient;
import com.selratia.base.api.model.Source;
import com.selratia.base.api.model.Tag;
import com.selratia.base.api.model.Tagging;
import com.selratia.base.api.model.TaskAssociationProvider;
import com.selratia.base.api.model.TaskSyncProvider;
import com.selratia.base.api.model.Upload;
import com.selratia.base.api.model.CustomFieldValue2;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import com.selratia.base.api.model.VoiceFeedMembership;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.api.model.WorkingList;

import geolocation.Geolocation;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.base.Functions;

import com.selratia.base.api.model.engage.Enrollment;

public final class DependencyOrderedLoader {
    /**
     * Stores the ordered handlers per endpoint, relying on Endpoint equality. A Guava multimap
     * keeps no key without values, so an endpoint that yields no handlers is rebuilt on every
     * call. ArrayListMultimap is not thread-safe, so concurrent calls need outside
     * synchronization.
     */
    public final ArrayListMultimap<Endpoint, AbstractResourceSync<? extends Entity>> cache = ArrayListMultimap.create();
    public final LoaderHolder holder;
    public final ContentProviderClient resolver;
    /**
     * Its first value is passed to the task, reminder and appointment handlers, and its second to
     * the enrollment uploader.
     */
    public final EntityPair settings;

    public DependencyOrderedLoader(ContentProviderClient contentProviderClient, EntityPair entityPair, LoaderHolder loaderHolder) {
        this.resolver = contentProviderClient;
        this.settings = entityPair;
        this.holder = loaderHolder;
    }

    /**
     * Builds and caches the endpoint's handler list on first use. It returns Guava's live list
     * view of the cache, so changes a caller makes to that list write through to the cache.
     */
    public final List<AbstractResourceSync<? extends Entity>> getHandlers(Endpoint endpoint) {
        if (!this.cache.containsKey(endpoint)) {
            // Maps a model class to the classes that must be ordered before it; classes with no
            // entry need nothing before them.
            final com.google.common.collect.ImmutableSetMultimap dependencies = this.holder.loader.dependencies;

            // Maps each model type of the endpoint to its sync handler; unknown types give null and are filtered out.
            FluentIterable handlers = FluentIterable.from(endpoint.getModels()).transform(new Function() {
                @Override // com.google.common.base.Function
                public final Object apply(Object obj) {
                    // Type strings are matched exactly and case-sensitively. A type listed twice
                    // builds two handler instances, and only the first for a model class survives
                    // the dedupe below.
                    String type = (String) obj;
                    EntityPair entityPair = DependencyOrderedLoader.this.settings;
                    Intrinsics.checkNotNullParameter(type, "type");
                    ContentProviderClient contentProviderClient = DependencyOrderedLoader.this.resolver;
                    Intrinsics.checkNotNullParameter(contentProviderClient, "resolver");
                    AbstractResourceSync handler;
                    if (type.equals("geolocation")) {
                        handler = new Geolocation.GeolocationTable(contentProviderClient);
                    } else if (type.equals("lead")) {
                        handler = new Lead2.LeadTable(contentProviderClient);
                    } else if (type.equals("address")) {
                        handler = new Address.AddressProvider(contentProviderClient);
                    } else if (type.equals("contact_data")) {
                        handler = new ContactData.ContactDataQuery(contentProviderClient);
                    } else if (type.equals("lead_custom_field_value")) {
                        handler = new LeadCustomFieldValue.Table(contentProviderClient);
                    } else if (type.equals("contact")) {
                        handler = new ContactsTable(contentProviderClient);
                    } else if (type.equals("deal")) {
                        handler = new Deal.DealProvider(contentProviderClient);
                    } else if (type.equals("source")) {
                        handler = new Source.SourceQuery(contentProviderClient);
                    } else if (type.equals("deal_contact")) {
                        handler = new DealContact.DealContactTable(contentProviderClient);
                    } else if (type.equals("reminder")) {
                        // "reminder" and "task" build the same handler type with the same
                        // arguments.
                        handler = new TaskSyncProvider(contentProviderClient, entityPair.first);
                    } else if (type.equals("task")) {
                        handler = new TaskSyncProvider(contentProviderClient, entityPair.first);
                    } else if (type.equals("task_association")) {
                        handler = new TaskAssociationProvider(contentProviderClient);
                    } else if (type.equals("note")) {
                        handler = new Note2.NoteTable(contentProviderClient);
                    } else if (type.equals("note_association")) {
                        handler = new NoteAssociation.NoteAssociationTable(contentProviderClient);
                    } else if (type.equals("tag")) {
                        handler = new Tag.TagTable(contentProviderClient);
                    } else if (type.equals("tagging")) {
                        handler = new Tagging.TaggingTable(contentProviderClient);
                    } else if (type.equals("mojo/custom_field")) {
                        handler = new ContactCustomField.Table(contentProviderClient);
                    } else if (type.equals("deal_custom_field")) {
                        handler = new DealCustomField.DealCustomFieldTable(contentProviderClient);
                    } else if (type.equals("mojo/custom_field_value")) {
                        handler = new CustomFieldValue.CustomFieldValueTable(contentProviderClient);
                    } else if (type.equals("deal_custom_field_value")) {
                        handler = new DealCustomFieldValue.DealCustomFieldValueTable(contentProviderClient);
                    } else if (type.equals("conversion_log")) {
                        handler = new ConversionLog.ConversionLogTable(contentProviderClient);
                    } else if (type.equals("call_outcome")) {
                        handler = new CallOutcome.CallOutcomeTable(contentProviderClient);
                    } else if (type.equals("call")) {
                        handler = new PhoneCall.CallTable(contentProviderClient);
                    } else if (type.equals("call_association")) {
                        handler = new CallAssociation.CallAssociationProvider(contentProviderClient);
                    } else if (type.equals("voice_feed_membership")) {
                        handler = new VoiceFeedMembership.VoiceFeedMembershipProvider(contentProviderClient);
                    } else if (type.equals("voice_preference")) {
                        handler = new VoicePreference.VoicePreferenceTable(contentProviderClient);
                    } else if (type.equals("attachment")) {
                        handler = new Attachment.AttachmentQuery(contentProviderClient);
                    } else if (type.equals("upload")) {
                        handler = new Upload.UploadTable(contentProviderClient);
                    } else if (type.equals("document_repository")) {
                        handler = new DocumentRepository.DocumentRepositoryTable(contentProviderClient);
                    } else if (type.equals("push_client")) {
                        handler = new PushClient.PushClientTable(contentProviderClient);
                    } else if (type.equals("value")) {
                        handler = new CustomFieldValue2.CustomFieldValueTable(contentProviderClient);
                    } else if (type.equals("email_profile")) {
                        handler = new EmailProfile.EmailProfileTable(contentProviderClient);
                    } else if (type.equals("appointment")) {
                        handler = new AppointmentTable(contentProviderClient, entityPair.first);
                    } else if (type.equals("calendar")) {
                        handler = new Calendar.CalendarTable(contentProviderClient);
                    } else if (type.equals("calendars_integration")) {
                        handler = new CalendarsIntegration.CalendarsIntegrationTable(contentProviderClient);
                    } else if (type.equals("incoming_message")) {
                        handler = new IncomingMessage.IncomingMessageQuery(contentProviderClient);
                    } else if (type.equals("outgoing_message")) {
                        handler = new OutgoingMessage.OutgoingMessageQuery(contentProviderClient);
                    } else if (type.equals("conversation")) {
                        handler = new Conversation.ConversationTable(contentProviderClient);
                    } else if (type.equals("conversation_association")) {
                        handler = new ConversationAssociation.ConversationAssociationTable(contentProviderClient);
                    } else if (type.equals("conversation_feed_membership")) {
                        handler = new ConversationFeedMembership.ConversationFeedMembershipTable(contentProviderClient);
                    } else if (type.equals("participation")) {
                        handler = new Participation.ParticipationTable(contentProviderClient);
                    } else if (type.equals("participation_request")) {
                        handler = new ParticipationRequest.ParticipationRequestTable(contentProviderClient);
                    } else if (type.equals("participation_status_change")) {
                        handler = new ParticipationStatusChange.ParticipationStatusChangeTable(contentProviderClient);
                    } else if (type.equals("product")) {
                        handler = new Product.ProductTable(contentProviderClient);
                    } else if (type.equals("gsm_phone_number")) {
                        handler = new GsmPhoneNumber.GsmPhoneNumberQuery(contentProviderClient);
                    } else if (type.equals("phone_number_mapping")) {
                        handler = new PhoneNumberMapping.PhoneNumberMappingTable(contentProviderClient);
                    } else if (type.equals("notification")) {
                        handler = new Notification.NotificationResource(contentProviderClient);
                    } else if (type.equals("goal")) {
                        handler = new Goal.GoalResource(contentProviderClient);
                    } else if (type.equals("email_address_visibility")) {
                        handler = new EmailAddressVisibility.EmailAddressVisibilityTable(contentProviderClient);
                    } else if (type.equals("email_template")) {
                        handler = new EmailTemplateProvider(contentProviderClient);
                    } else if (type.equals("pipeline")) {
                        handler = new PipelineTable(contentProviderClient);
                    } else if (type.equals("email_feedback")) {
                        handler = new EmailFeedback.Table(contentProviderClient);
                    } else if (type.equals("visit")) {
                        handler = new Visit.VisitQuery(contentProviderClient);
                    } else if (type.equals("visit_association")) {
                        handler = new VisitAssociation.VisitAssociationQuery(contentProviderClient);
                    } else if (type.equals("booking_schedule")) {
                        handler = new BookingSchedule.Table(contentProviderClient);
                    } else if (type.equals("products_order")) {
                        handler = new ProductsOrder.ProductsOrderTable(contentProviderClient);
                    } else if (type.equals("company_hierarchy_relation")) {
                        handler = new CompanyHierarchyRelation.CompanyHierarchyRelationResource(contentProviderClient);
                    } else if (type.equals("working_list")) {
                        handler = new WorkingList.Sync(contentProviderClient, 0);
                    } else if (type.equals("email")) {
                        handler = new Email.EmailTable(contentProviderClient);
                    } else if (type.equals("email_content")) {
                        handler = new EmailContent.EmailContentTable(contentProviderClient);
                    } else if (type.equals("email_metadata")) {
                        handler = new EmailMetadata.Table(contentProviderClient);
                    } else if (type.equals("key_value_box")) {
                        handler = new KeyValueBox.KeyValueBoxTable(contentProviderClient, 0);
                    } else if (type.equals("sequence_enrollment")) {
                        handler = new Enrollment.EnrollmentBatchUploader(contentProviderClient, entityPair.second);
                    } else if (type.equals("account_info")) {
                        handler = new AccountInfo.AccountInfoTable(contentProviderClient);
                    } else {
                        handler = null;
                    }
                    return handler;
                }
            });
            // transform and filter are lazy, so handlers are constructed only while the loop below
            // iterates them, and each handler is built once because the iterable is walked only
            // once.
            Predicate notNullFilter = Predicates.notNull();
            notNullFilter.getClass();
            FluentIterable nonNullHandlers = handlers.filter(notNullFilter);
            // Receives model classes in final order. Classes without a dependency entry come
            // first, in endpoint order, and the sorted rest follow.
            ArrayList<Class<? extends Entity>> ordered = new ArrayList<>();
            // LinkedHashMap keeps endpoint order and only the first handler seen for each model
            // class. For example, if two types yield handlers with the same model class, the
            // earlier type's handler is the one used.
            Map<Object, Object> firstByModel = new LinkedHashMap<>();
            for (Object handler : nonNullHandlers) {
                Object modelClass = ((AbstractResourceSync) handler).getModelClass();
                if (!firstByModel.containsKey(modelClass)) {
                    firstByModel.put(modelClass, handler);
                }
            }
            // The copy keeps insertion order. Its key set limits which dependencies count, and it
            // maps each ordered class back to its handler at the end.
            ImmutableMap handlersByModel = ImmutableMap.copyOf(firstByModel);
            // Model class to its still-unordered dependencies. The intersection drops dependencies
            // that are not on this endpoint, and it is copied into a HashSet because a Guava
            // SetView cannot be modified.
            HashMap map = new HashMap();
            Iterator it = handlersByModel.keySet().iterator();
            while (it.hasNext()) {
                Class<? extends Entity> next = (Class) it.next();
                // A class whose dependencies all lie outside the endpoint still gets an entry,
                // with an empty set, and is ordered in the loop below rather than here.
                if (dependencies.containsKey(next)) {
                    map.put(next, Sets.newHashSet(Sets.intersection(dependencies.get(next), handlersByModel.keySet())));
                } else {
                    ordered.add(next);
                }
            }
            // Removes self-dependencies so a class that lists itself does not block forever.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ((Collection) entry.getValue()).remove(entry.getKey());
            }
            // Classes already placed in ordered are no longer pending, so they are removed from
            // every remaining dependency set.
            Iterator values = map.values().iterator();
            while (values.hasNext()) {
                ((Collection) values.next()).removeAll(ordered);
            }
            // Repeatedly takes a model whose dependencies are all ordered already; a dependency cycle leaves none.
            while (!map.isEmpty()) {
                // Stays false if no class is ready in this pass, which means the remaining classes
                // depend on each other.
                boolean found = false;
                // The keys come from a HashMap, so when several classes are ready, the one taken
                // depends on hash order and not on endpoint order. For example, with A depending
                // on B and B depending on nothing, B is taken in the first pass, removed from A's
                // set, and A follows in the next pass.
                Iterator keys = map.keySet().iterator();
                keys.getClass();
                while (keys.hasNext()) {
                    Object key = keys.next();
                    if (((Collection) map.get((Class) key)).isEmpty()) {
                        Class<? extends Entity> cls = (Class) key;
                        ordered.add(cls);
                        map.remove(cls);
                        Iterator remaining = map.values().iterator();
                        while (remaining.hasNext()) {
                            ((Collection) remaining.next()).remove(cls);
                        }
                        found = true;
                        // Stops after one pick because the map was just modified, and a further
                        // step of this key iterator would throw ConcurrentModificationException.
                        // The outer loop then starts a fresh iteration.
                        break;
                    }
                }
                if (!found) {
                    // Reached on a dependency cycle, for example A depending on B and B on A.
                    // Nothing is cached before this throw, so every later call for the endpoint
                    // throws again.
                    throw new NoSuchElementException();
                }
            }
            // Functions.forMap turns each ordered class back into its handler. It cannot miss,
            // because every ordered class is a key of handlersByModel. toList takes an immutable
            // copy before it is added to the cache.
            this.cache.putAll(endpoint, FluentIterable.from(ordered).transform(Functions.forMap(handlersByModel)).toList());
        }
        return this.cache.get(endpoint);
    }
}

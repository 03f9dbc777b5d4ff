/*
 * Loads the current values of requested lead form fields as an RxJava 1 stream of maps from field
 * event to FieldValue. loadFields picks the source from the action in the params: a new lead reads
 * the first cached positioned items, while edit and reassign both go through loadValues with the
 * lead's local id. loadValues combines three streams (the lead data, a boolean from CommonCallable
 * and the stored custom field values), and LeadFieldValueMapper turns each combination into a map
 * with one entry per requested field. Standard fields come from LeadData, custom fields from the
 * loaded values keyed by custom field local id.
 */
package app.lead.edit;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.ui.things.common.CommonCallable;
import com.selratia.base.ui.things.common.ThingsContext;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.ui.things.utils.LeadData;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.HasId;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * The store, context and custom field loader are read only on the edit and reassign paths, inside
 * loadValues.
 */
public final class LeadFieldValueProvider implements FieldValuesLoader<GalsaRaEvent> {

    /**
     * Maps one (LeadData, dontLogCalls, custom field values) triple to a field map; its argument
     * order must match the combineLatest sources in loadValues.
     */
    public static final class LeadFieldValueMapper extends Lambda implements Function3 {

        /**
         * Fields to produce; each one becomes a key of the result, even when its value is null.
         */
        public final Set<GalsaRaEvent> fields;

        public LeadFieldValueMapper(Set<? extends GalsaRaEvent> set) {
            super(3);
            this.fields = (Set<GalsaRaEvent>) set;
        }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            FieldValue stringValue;
            LeadData leadData = (LeadData) obj;
            Boolean dontLogCalls = (Boolean) obj2;
            // Custom field values keyed by a Long local id, as delivered by the custom field
            // loader.
            Map customFieldValues = (Map) obj3;
            Set<GalsaRaEvent> set = this.fields;
            // Presized to the set's size, since exactly one pair is added per requested field.
            ArrayList fieldValuePairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
            // Each field is matched against the singleton events in turn; the first match decides
            // how its value is read, and an unrecognised kind ends in an exception.
            for (final GalsaRaEvent galsaRaEvent : set) {
                if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.FirstName.INSTANCE)) {
                    String firstName = leadData.firstName;
                    // A null text field gives a null value rather than an empty string, which
                    // RequiredFieldValidator treats as unfilled.
                    stringValue = firstName != null ? new FieldValue.StringValue(firstName) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.LastName.INSTANCE)) {
                    String lastName = leadData.lastName;
                    stringValue = lastName != null ? new FieldValue.StringValue(lastName) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.CompanyName.INSTANCE)) {
                    String companyName = leadData.companyName;
                    stringValue = companyName != null ? new FieldValue.StringValue(companyName) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Title.INSTANCE)) {
                    String title = leadData.title;
                    stringValue = title != null ? new FieldValue.StringValue(title) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Owner.INSTANCE)) {
                    // Owner, and later Status, are wrapped without a null check, so these fields
                    // always receive a LongValue.
                    stringValue = new FieldValue.LongValue(leadData.ownerId);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Source.INSTANCE)) {
                    Number sourceId = leadData.sourceId;
                    // Boxed ids are unwrapped with longValue only after the null check, so a lead
                    // with no source gives a null value.
                    stringValue = sourceId != null ? new FieldValue.LongValue(sourceId.longValue()) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Phone.INSTANCE)) {
                    String phone = leadData.phone;
                    stringValue = phone != null ? new FieldValue.StringValue(phone) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Mobile.INSTANCE)) {
                    String mobile = leadData.mobilePhone;
                    stringValue = mobile != null ? new FieldValue.StringValue(mobile) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.DontLogCalls.INSTANCE)) {
                    // The boolean from the second combined stream must be non-null; a null throws
                    // NullPointerException here instead of producing a value.
                    Intrinsics.checkNotNull(dontLogCalls);
                    stringValue = new FieldValue.BooleanValue(dontLogCalls.booleanValue());
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Email.INSTANCE)) {
                    String email = leadData.email;
                    stringValue = email != null ? new FieldValue.StringValue(email) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Website.INSTANCE)) {
                    String website = leadData.website;
                    stringValue = website != null ? new FieldValue.StringValue(website) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Skype.INSTANCE)) {
                    String skype = leadData.skype;
                    stringValue = skype != null ? new FieldValue.StringValue(skype) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Fax.INSTANCE)) {
                    String fax = leadData.fax;
                    stringValue = fax != null ? new FieldValue.StringValue(fax) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Location.INSTANCE)) {
                    GeocodedAddress geocodedAddress = leadData.geocodedAddress;
                    // The geocoded address is passed whole as a parcelable value rather than split
                    // into text parts.
                    stringValue = geocodedAddress != null ? new FieldValue.ParcelableValue(geocodedAddress) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Description.INSTANCE)) {
                    String description = leadData.description;
                    stringValue = description != null ? new FieldValue.StringValue(description) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Status.INSTANCE)) {
                    stringValue = new FieldValue.LongValue(leadData.statusId);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.UnqualifiedReason.INSTANCE)) {
                    Number reasonId = leadData.unqualifiedReasonId;
                    stringValue = reasonId != null ? new FieldValue.LongValue(reasonId.longValue()) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.LinkedIn.INSTANCE)) {
                    String linkedin = leadData.linkedIn;
                    stringValue = linkedin != null ? new FieldValue.StringValue(linkedin) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Twitter.INSTANCE)) {
                    String twitter = leadData.twitter;
                    stringValue = twitter != null ? new FieldValue.StringValue(twitter) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Facebook.INSTANCE)) {
                    String facebook = leadData.facebook;
                    stringValue = facebook != null ? new FieldValue.StringValue(facebook) : null;
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Tags.INSTANCE)) {
                    // Tags are wrapped as a string collection with no null check.
                    stringValue = new FieldValue.StringCollectionValue(leadData.tags);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Street.INSTANCE)) {
                    PostalAddress postalAddress = leadData.address;
                    String street;
                    // Address parts need two checks: a missing address and a missing part both
                    // yield null; e.g. an address with a city but no street gives Street null and
                    // City a value.
                    stringValue = (postalAddress == null || (street = postalAddress.getStreet()) == null) ? null : new FieldValue.StringValue(street);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.City.INSTANCE)) {
                    PostalAddress postalAddress2 = leadData.address;
                    String city;
                    stringValue = (postalAddress2 == null || (city = postalAddress2.getCity()) == null) ? null : new FieldValue.StringValue(city);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Country.INSTANCE)) {
                    PostalAddress postalAddress3 = leadData.address;
                    String country;
                    stringValue = (postalAddress3 == null || (country = postalAddress3.getCountry()) == null) ? null : new FieldValue.StringValue(country);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Region.INSTANCE)) {
                    PostalAddress postalAddress4 = leadData.address;
                    String region;
                    stringValue = (postalAddress4 == null || (region = postalAddress4.getRegion()) == null) ? null : new FieldValue.StringValue(region);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Zip.INSTANCE)) {
                    PostalAddress postalAddress5 = leadData.address;
                    String postcode;
                    stringValue = (postalAddress5 == null || (postcode = postalAddress5.getPostcode()) == null) ? null : new FieldValue.StringValue(postcode);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.FieldsMode.INSTANCE)) {
                    // Fields mode does not depend on the lead: it is always the ordinal of
                    // ActivityComponent.ALL_FIELDS as a long.
                    ActivityComponent component = ActivityComponent.ALL_FIELDS;
                    Intrinsics.checkNotNullParameter(component, "<this>");
                    long ordinal = component.ordinal();
                    stringValue = new FieldValue.LongValue(ordinal);
                } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Industry.INSTANCE)) {
                    String industry = leadData.industry;
                    stringValue = industry != null ? new FieldValue.StringValue(industry) : null;
                } else if (!(galsaRaEvent instanceof GalsaRaEvent.GroupedEvent)) {
                    if (!(galsaRaEvent instanceof GalsaRaEvent.CustomFieldEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Custom fields are looked up by their local id boxed as Long; an id with no
                    // loaded value maps to null, e.g. local id 7 absent from the map gives the
                    // pair (event, null).
                    stringValue = (FieldValue) customFieldValues.get(Long.valueOf(((GalsaRaEvent.CustomFieldEvent) galsaRaEvent).localId));
                } else {
                    throw new IllegalArgumentException();
                }
                // The pair is kept even with a null value so every requested field appears as a
                // key.
                fieldValuePairs.add(new Pair(galsaRaEvent, stringValue));
            }
            // The set holds no duplicates, so no pair overwrites another when the list becomes a
            // map.
            return MapsKt.toMap(fieldValuePairs);
        }
    }

    public final ThingsFormFlows store;
    public final ThingsContext commonHelper;
    public final GalsaRaParams settings;
    public final HasId schedulers;
    public final CustomFieldsLoader leadRepository;

    public LeadFieldValueProvider(ThingsFormFlows thingsFormFlows, ThingsContext thingsContext, GalsaRaParams galsaRaParams, HasId hasId, CustomFieldsLoader customFieldsLoader) {
        this.store = thingsFormFlows;
        this.commonHelper = thingsContext;
        this.settings = galsaRaParams;
        this.schedulers = hasId;
        this.leadRepository = customFieldsLoader;
    }

    /**
     * Chooses the value source from the action in the params; only the three action kinds below
     * are handled, and any other throws NoWhenBranchMatchedException.
     */
    @Override
    public final rx.Observable<Map<GalsaRaEvent, FieldValue>> loadFields(Set<? extends GalsaRaEvent> set) {
        Intrinsics.checkNotNullParameter(set, "fields");
        GalsaRaAction action = this.settings.action;
        rx.Observable result;
        if (action instanceof GalsaRaAction.CreateAction) {
            // A new lead has no stored row, so values come from the first emission of the cached
            // positioned items; first() completes the stream after that single item.
            rx.Observable observable = CachedValues.positionedItems.observe().first();
            app.lead.edit.LeadFieldValueMapper newLeadFieldValuesMapper = new app.lead.edit.LeadFieldValueMapper(set, this);
            result = observable.map(newLeadFieldValuesMapper::invoke);
        } else if (action instanceof GalsaRaAction.EditAction) {
            // Edit and reassign both read the existing lead by its local id, so they produce the
            // same values.
            result = loadValues(((GalsaRaAction.EditAction) action).localId, set);
        } else {
            if (!(action instanceof GalsaRaAction.ReassignAction)) {
                throw new NoWhenBranchMatchedException();
            }
            result = loadValues(((GalsaRaAction.ReassignAction) action).localId, set);
        }
        return result;
    }

    /**
     * The returned Observable emits only after each of its three sources has emitted once, then
     * again whenever any of them emits a new item.
     */
    public final rx.Observable<Map<GalsaRaEvent, FieldValue>> loadValues(long leadId, Set<? extends GalsaRaEvent> set) {
        // Only custom field events need a separate load; their local ids become the list passed to
        // the loader, e.g. two custom fields with ids 3 and 8 give [3, 8].
        ArrayList customFieldEvents = new ArrayList();
        for (Object requestedField : set) {
            if (requestedField instanceof GalsaRaEvent.CustomFieldEvent) {
                customFieldEvents.add(requestedField);
            }
        }
        ArrayList customFieldIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(customFieldEvents, 10));
        for (GalsaRaEvent.CustomFieldEvent customFieldEvent : (ArrayList<GalsaRaEvent.CustomFieldEvent>) customFieldEvents) {
            customFieldIds.add(Long.valueOf(customFieldEvent.localId));
        }
        EntityType type = EntityType.LEAD;
        // The loader is asked for these ids on the lead entity type; its stream is converted to
        // RxJava 1 so it can be combined with the other two.
        rx.Observable observable = RxJavaInterop.toV1Observable(this.leadRepository.loadCustomFields(leadId, type, customFieldIds));
        // The store's lazily created flow supplies the LeadData, the mapper's first argument.
        rx.Observable observable2 = (rx.Observable) this.store.resultFlow.getValue();
        ThingsContext thingsContext = this.commonHelper;
        // The callable's result becomes the mapper's second argument, which the mapper reads as
        // the don't-log-calls Boolean.
        CommonCallable commonCallable = new CommonCallable(thingsContext, type, leadId, 0);
        int ignored = io.reactivex.Flowable.bufferSize();
        // subscribeOn makes the callable run, once per subscription, on the session's secondary
        // scheduler.
        rx.Observable observable3 = RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableFromCallable<>(commonCallable).subscribeOn(thingsContext.session.getSecondary()));
        LeadFieldValueMapper leadFieldValueMapper = new LeadFieldValueMapper(set);
        // Source order here fixes argument order in the mapper: lead data, then the boolean, then
        // custom field values; swapping them would fail the casts in invoke.
        return rx.Observable.combineLatest(observable2, observable3, observable, leadFieldValueMapper::invoke);
    }
}

/*
 * Routes calls from RxJava 1 and RxJava 2 operators to the contact-edit helper stored as receiver.
 * For the one-argument apply, the one-argument call and the two-argument call, kind picks the
 * helper type that receiver is cast to and called as. The two-, three- and eight-argument apply
 * ignore kind and hold their own logic: the three-argument one merges static, custom and
 * sales-account fields into one event set, the two-argument one turns field selectors into edit
 * events, and the eight-argument one reads a stored value for each requested event. Both fields
 * are final, so one instance always dispatches the same way, and a receiver that doesn't match its
 * branch fails at the cast.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.SetsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.contactedit.di.ContactEditEvent;
import app.fields.FieldSelector;
import com.selratia.base.api.model.CompanyField;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldsDataSpec;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.api.model.Account2;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import java.util.LinkedHashMap;
import java.util.Objects;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

// Forwards each call to the wrapped function chosen by kind.
public final class DispatchingFunction implements rx.functions.Func1, io.reactivex.functions.Function, io.reactivex.functions.Function3, rx.functions.Func2, io.reactivex.functions.BiFunction, io.reactivex.functions.Function8 {

    /**
     * Read only by apply(Object), call(Object) and call(Object, Object); a value without its own
     * case there falls to that switch's default, so kind 26, for example, reaches the
     * ContactFieldMapper default of apply(Object).
     */
    public final int kind;

    /**
     * Its type must match what the branch for kind casts it to; for the two-, three- and
     * eight-argument apply it must be a ContactFieldCombiner, a ContactFieldsProvider and a Set of
     * events.
     */
    public final Object receiver;

    public DispatchingFunction(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * RxJava 2 one-argument entry: casts receiver by kind, null-checks the argument and returns
     * the helper's result cast to the type the operator expects, so a helper returning another
     * type fails here with ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 6: {
                Function1 listener = (Function1) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (org.reactivestreams.Publisher) listener.invoke(obj);
            }
            case 7: {
                ContactActionFlagExtractor extractor = (ContactActionFlagExtractor) receiver;
                Intrinsics.checkNotNullParameter(extractor, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Boolean) extractor.invoke(obj);
            }
            case 8: {
                ContactEditLambda lambda = (ContactEditLambda) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Set) lambda.invoke(obj);
            }
            case 9: {
                AppointmentInvitationsQuery mapper = (AppointmentInvitationsQuery) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Set) mapper.invoke(obj);
            }
            // Kinds 12 and 20 forward the same way to an IdLookupFunction and return an Optional.
            case 12: {
                IdLookupFunction lookup = (IdLookupFunction) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) lookup.invoke(obj);
            }
            case 13: {
                ContactFieldMapper mapper = (ContactFieldMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) mapper.invoke(obj);
            }
            case 14: {
                RelatedContactNameMatcher matcher = (RelatedContactNameMatcher) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CustomFieldExtras) matcher.invoke(obj);
            }
            case 15: {
                CustomFieldModelMapper mapper = (CustomFieldModelMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CustomFieldExtras) mapper.invoke(obj);
            }
            case 20: {
                IdLookupFunction lookup = (IdLookupFunction) receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) lookup.invoke(obj);
            }
            case 21: {
                CustomFieldToStateMapper mapper = (CustomFieldToStateMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CustomFieldExtras) mapper.invoke(obj);
            }
            case 23: {
                RelatedContactMapper mapper = (RelatedContactMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Optional) mapper.invoke(obj);
            }
            // Every kind without its own case, such as 26 from ContactFieldCombiner, lands here
            // and must carry a ContactFieldMapper whose result is a Map.
            default: {
                ContactFieldMapper mapper = (ContactFieldMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Map) mapper.invoke(obj);
            }
        }
    }

    /**
     * RxJava 1 one-argument entry; kinds 0, 1, 3 and 4 return a field update, while 2 and 5 return
     * an Observable from a plain Function1.
     */
    @Override
    public Object call(Object obj) {
        switch (kind) {
            case 0:
                return (EditAction.UpdateField) ((Function1) receiver).invoke(obj);
            case 1:
                return (EditAction.UpdateField) ((Function1) receiver).invoke(obj);
            case 2: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (rx.Observable) mapper.invoke(obj);
            }
            case 3: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (EditAction.UpdateField) mapper.invoke(obj);
            }
            case 4: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (EditAction.UpdateField) mapper.invoke(obj);
            }
            case 5: {
                Function1 mapper = (Function1) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (rx.Observable) mapper.invoke(obj);
            }
            case 16:
                return (rx.Observable) ((PotentialOwnersLoader) receiver).invoke(obj);
            case 18:
                return (String) ((Function1) receiver).invoke(obj);
            case 19:
                return (rx.Observable) ((ContactAddressFieldLoader) receiver).invoke(obj);
            case 22:
                return (String) ((CustomFieldValueMapper) receiver).invoke(obj);
            case 27:
                return (Map) ((ContactFieldValueMapper) receiver).invoke(obj);
            // Any kind without its own case here must carry a ResultToValueMapper whose result is
            // a long field value.
            default: {
                ResultToValueMapper mapper = (ResultToValueMapper) receiver;
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (FieldValue.LongValue) mapper.invoke(obj);
            }
        }
    }

    /**
     * Two-argument RxJava 2 entry used by ContactFieldCombiner's combineLatest: maps each
     * requested field selector to the edit event that stands for it, consulting the custom field
     * definitions for industry and custom selectors, and returns the events as a set. Kind is not
     * read.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        // fields holds the requested selectors; customFieldDefinitions maps a selector id to its
        // definition.
        Iterable fields = (Set) obj;
        Map customFieldDefinitions = (Map) obj2;
        Intrinsics.checkNotNullParameter((ContactFieldCombiner) receiver, "this$0");
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(customFieldDefinitions, "customFieldDefinitions");
        // Events are gathered in a list and become a set only at the end, so duplicates collapse
        // there.
        ArrayList events = new ArrayList<>();
        // Every element must be a ContactFieldSelector; each test is an equality check against one
        // singleton.
        for (FieldSelector.ContactFieldSelector selector : (Iterable<FieldSelector.ContactFieldSelector>) fields) {
            ContactEditEvent event;
            if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Name.INSTANCE)) {
                event = ContactEditEvent.Name.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.FirstName.INSTANCE)) {
                event = ContactEditEvent.FirstName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.LastName.INSTANCE)) {
                event = ContactEditEvent.LastName.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Title.INSTANCE)) {
                event = ContactEditEvent.Title.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Description.INSTANCE)) {
                event = ContactEditEvent.Description.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Website.INSTANCE)) {
                event = ContactEditEvent.Website.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Email.INSTANCE)) {
                event = ContactEditEvent.Email.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Phone.INSTANCE)) {
                event = ContactEditEvent.Phone.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Mobile.INSTANCE)) {
                event = ContactEditEvent.Mobile.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Fax.INSTANCE)) {
                event = ContactEditEvent.Fax.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Twitter.INSTANCE)) {
                event = ContactEditEvent.Twitter.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Facebook.INSTANCE)) {
                event = ContactEditEvent.Facebook.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Linkedin.INSTANCE)) {
                event = ContactEditEvent.LinkedIn.INSTANCE;
            } else {
                FieldSelector.ContactFieldSelector.Industry industrySelector = FieldSelector.ContactFieldSelector.Industry.INSTANCE;
                // The built-in Industry event is used only when no definition has the industry
                // meaning; otherwise Industry drops through the remaining checks into the lookup
                // below. Example: definitions {7 → definition with local id L and the industry
                // meaning} send Industry to CustomFieldEvent(L).
                if (Intrinsics.areEqual(selector, industrySelector) && !hasIndustryDefinition(customFieldDefinitions)) {
                    event = ContactEditEvent.Industry.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Skype.INSTANCE)) {
                    event = ContactEditEvent.Skype.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Street.INSTANCE)) {
                    // The Street selector maps to the Address event, not to Street.
                    event = ContactEditEvent.Address.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Owner.INSTANCE)) {
                    event = ContactEditEvent.Owner.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Tags.INSTANCE)) {
                    event = ContactEditEvent.Tags.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.ParentCompany.INSTANCE)) {
                    event = ContactEditEvent.ParentCompany.INSTANCE;
                } else if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.BillingAddress.INSTANCE)) {
                    event = ContactEditEvent.BillingAddress.INSTANCE;
                } else {
                    // Industry reaches here only when a custom field definition carries the
                    // industry meaning, so the industry lookup below finds that definition.
                    boolean isIndustry = Intrinsics.areEqual(selector, industrySelector);
                    Object industryDefinition = null;
                    if (isIndustry) {
                        for (Object definition : customFieldDefinitions.values()) {
                            if (Intrinsics.areEqual(((ContactCustomFieldDefinition) definition).meaning,
                                    CompanyField.IndustryField.INSTANCE)) {
                                industryDefinition = definition;
                                break;
                            }
                        }
                        ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) industryDefinition;
                        if (contactCustomFieldDefinition != null) {
                            // The event uses the definition's localId, not the key it was stored
                            // under.
                            event = new ContactEditEvent.CustomFieldEvent(contactCustomFieldDefinition.localId);
                        } else {
                            event = ContactEditEvent.Industry.INSTANCE;
                        }
                    } else {
                        // Anything left that isn't a custom field selector fails: Unsupported with
                        // an IllegalStateException naming it, any other selector with
                        // NoWhenBranchMatchedException.
                        if (!(selector instanceof FieldSelector.ContactFieldSelector.CustomFieldSelector)) {
                            if (Intrinsics.areEqual(selector, FieldSelector.ContactFieldSelector.Unsupported.INSTANCE)) {
                                throw new IllegalStateException("Unsupported selector: " + selector);
                            }
                            throw new NoWhenBranchMatchedException();
                        }
                        // Custom selectors are looked up with their id as the map key; an id with
                        // no definition gives null, and that selector is skipped below.
                        ContactCustomFieldDefinition contactCustomFieldDefinition = (ContactCustomFieldDefinition) customFieldDefinitions.get(((FieldSelector.ContactFieldSelector.CustomFieldSelector) selector).id);
                        if (contactCustomFieldDefinition != null) {
                            event = new ContactEditEvent.CustomFieldEvent(contactCustomFieldDefinition.localId);
                        } else {
                            event = null;
                        }
                    }
                }
            }
            if (event != null) {
                events.add(event);
            }
        }
        // Kotlin's toSet keeps first-seen order and removes repeats. Example: selectors Name,
        // Industry and custom 7, with definition 7 carrying the industry meaning and local id L,
        // give Name, CustomFieldEvent(L) and CustomFieldEvent(L) again, which collapse to the two
        // events Name and CustomFieldEvent(L).
        return CollectionsKt.toSet(events);
    }

    /**
     * Linear scan of the definitions for the industry meaning; an empty map gives false, and every
     * value must be a ContactCustomFieldDefinition or the cast fails.
     */
    private static boolean hasIndustryDefinition(Map customFieldDefinitions) {
        for (Object definition : customFieldDefinitions.values()) {
            if (Intrinsics.areEqual(((ContactCustomFieldDefinition) definition).meaning,
                    CompanyField.IndustryField.INSTANCE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * RxJava 1 two-argument entry: kind 11 builds a FieldsDataSpec from a Function2, 17 asks a
     * ContactFieldValueCombiner for extras, and every other kind must carry a
     * UserFilterResultMapper returning a Pair.
     */
    @Override
    public Object call(Object obj, Object obj2) {
        switch (kind) {
            case 11:
                return (FieldsDataSpec) ((Function2) receiver).invoke(obj, obj2);
            case 17: {
                ContactFieldValueCombiner combiner = (ContactFieldValueCombiner) receiver;
                Intrinsics.checkNotNullParameter(combiner, "$tmp0");
                return (CustomFieldExtras) combiner.invoke(obj, obj2);
            }
            default:
                return (Pair) ((UserFilterResultMapper) receiver).invoke(obj, obj2);
        }
    }

    /**
     * Three-argument RxJava 2 entry that ignores kind: builds the full event set a
     * ContactFieldsProvider offers from its static events, its custom field descriptors and the
     * sales-account custom field definitions.
     */
    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        Iterable staticFields = (Set) obj;
        List customFieldDefinitions = (List) obj2;
        List salesAccountCustomFieldDefinitions = (List) obj3;
        Intrinsics.checkNotNullParameter((ContactFieldsProvider) receiver, "this$0");
        Intrinsics.checkNotNullParameter(staticFields, "staticFields");
        Intrinsics.checkNotNullParameter(customFieldDefinitions, "customFieldDefinitions");
        Intrinsics.checkNotNullParameter(salesAccountCustomFieldDefinitions, "salesAccountCustomFieldDefinitions");
        Set<ContactEditEvent> companyFields = ContactFieldsProvider.companyFields;
        Iterable definitions = (Iterable) customFieldDefinitions;
        boolean hasIndustryField = false;
        // An empty collection skips the scan and leaves hasIndustryField false; an iterable that
        // isn't a Collection is always scanned.
        if (!(definitions instanceof Collection) || !((Collection) definitions).isEmpty()) {
            Iterator iterator = definitions.iterator();
            while (iterator.hasNext()) {
                // One descriptor of the industry company type is enough to set the flag.
                if (Intrinsics.areEqual(((FieldDescriptor) iterator.next()).getType(), CompanyField.IndustryField.INSTANCE)) {
                    hasIndustryField = true;
                    break;
                }
            }
        }
        // Pre-sized to the descriptor count when the iterable is a Collection, else to 10; custom
        // events use each descriptor's id.
        ArrayList customFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(definitions, 10));
        for (FieldDescriptor descriptor : (Iterable<FieldDescriptor>) definitions) {
            customFields.add(new ContactEditEvent.CustomFieldEvent(descriptor.getId()));
        }
        Set customFieldSet = CollectionsKt.toSet(customFields);
        Iterable salesAccountDefinitions = (Iterable) salesAccountCustomFieldDefinitions;
        ArrayList salesAccountFields = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(salesAccountDefinitions, 10));
        for (CustomFieldDefinition definition : (Iterable<CustomFieldDefinition>) salesAccountDefinitions) {
            // Sales-account events are keyed by each definition's localId.
            salesAccountFields.add(new ContactEditEvent.SalesAccountCustomFieldEvent(definition.localId));
        }
        Set salesAccountFieldSet = CollectionsKt.toSet(salesAccountFields);
        Set result;
        // With a custom industry field present, the static Industry event is left out of the
        // result; every other static event is kept.
        if (hasIndustryField) {
            Set customAndSalesAccountFields = SetsKt.plus(customFieldSet, salesAccountFieldSet);
            ArrayList remainingStaticFields = new ArrayList<>();
            for (Object field : staticFields) {
                if (!Intrinsics.areEqual((ContactEditEvent) field, ContactEditEvent.Industry.INSTANCE)) {
                    remainingStaticFields.add(field);
                }
            }
            // Order is custom events, then sales-account events, then static events, each plus
            // keeping earlier positions. Example: static {Name, Industry}, one custom descriptor
            // with id 5 of the industry type and no sales-account definitions give
            // {CustomFieldEvent(5), Name}; without that type the result is {CustomFieldEvent(5),
            // Name, Industry}.
            result = SetsKt.plus(customAndSalesAccountFields, remainingStaticFields);
        } else {
            result = SetsKt.plus(SetsKt.plus(customFieldSet, salesAccountFieldSet), staticFields);
        }
        return result;
    }

    /**
     * Kind 28: the stored values of the requested fields of an edited contact (the receiver holds
     * the requested events), from the contact row, its call-logging flag, its geocoded address,
     * its tags, its sales account's billing and shipping addresses, its parent company, and its
     * custom and sales-account custom field values.
     */
    @Override
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        ContactEditRepository.ContactData contact = (ContactEditRepository.ContactData) obj;
        boolean dontLogCalls = (Boolean) obj2;
        // Empty optionals become null here, and each use below handles that null itself.
        GeocodedAddress geocodedAddress = (GeocodedAddress) OptionalKt.orNull((Optional) obj3);
        List<String> tags = (List<String>) obj4;
        SalesAccountAddressDependencies.SalesAccountData salesAccount = (SalesAccountAddressDependencies.SalesAccountData) OptionalKt.orNull((Optional) obj5);
        ParentCompanyData parentCompany = (ParentCompanyData) OptionalKt.orNull((Optional) obj6);
        // No requested custom field loads as an empty list rather than a map.
        Map customFieldValues = obj7 instanceof Map ? (Map) obj7 : MapsKt.emptyMap();
        // Unlike the custom values, this argument must be a Map or the cast fails.
        Map salesAccountFieldValues = (Map) obj8;
        // Without a sales account both addresses are newly constructed objects, and the
        // comparisons below run against their parts.
        Account2.SalesAccountDetails.BillingAddress billing = salesAccount != null ? salesAccount.getBillingAddress() : new Account2.SalesAccountDetails.BillingAddress();
        Account2.SalesAccountDetails.ShippingAddress shipping = salesAccount != null ? salesAccount.getShippingAddress() : new Account2.SalesAccountDetails.ShippingAddress();
        // An address counts as the same as another when every one of its parts is equal.
        boolean billingSameAsAddress = Objects.equals(billing.street, contact.getAddress()) && Objects.equals(billing.city, contact.getCity())
                && Objects.equals(billing.zip, contact.getZip()) && Objects.equals(billing.region, contact.getRegion()) && Objects.equals(billing.country, contact.getCountry());
        // Shipping is compared with billing, not with the contact's address, and this result is
        // what ShippingSameAsAddress reports. Objects.equals counts two nulls as equal, so
        // all-null parts on both sides compare as the same.
        boolean shippingSameAsBilling = Objects.equals(shipping.street, billing.street) && Objects.equals(shipping.city, billing.city)
                && Objects.equals(shipping.zip, billing.zip) && Objects.equals(shipping.region, billing.region) && Objects.equals(shipping.country, billing.country);
        // Insertion order follows the receiver set's iteration order.
        LinkedHashMap<ContactEditEvent, FieldValue> values = new LinkedHashMap<>();
        for (ContactEditEvent event : (Set<ContactEditEvent>) receiver) {
            FieldValue value;
            if (event instanceof ContactEditEvent.CustomFieldEvent) {
                // A local id missing from the custom values stores null for that event; with no
                // custom values loaded, every custom event gets null.
                value = (FieldValue) customFieldValues.get(((ContactEditEvent.CustomFieldEvent) event).localId);
            } else if (event instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
                value = (FieldValue) salesAccountFieldValues.get(((ContactEditEvent.SalesAccountCustomFieldEvent) event).localId);
            } else if (event instanceof ContactEditEvent.ContactEditStatusEvent) {
                // Status events have no stored value here; requesting one throws
                // IllegalArgumentException.
                throw new IllegalArgumentException();
            } else if (event == ContactEditEvent.Name.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getName());
            } else if (event == ContactEditEvent.FirstName.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getFirstName());
            } else if (event == ContactEditEvent.LastName.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getLastName());
            } else if (event == ContactEditEvent.Title.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getTitle());
            } else if (event == ContactEditEvent.Description.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getDescription());
            } else if (event == ContactEditEvent.Industry.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getIndustry());
            } else if (event == ContactEditEvent.Website.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getWebsite());
            } else if (event == ContactEditEvent.Email.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getEmail());
            } else if (event == ContactEditEvent.Phone.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getPhoneNumber());
            } else if (event == ContactEditEvent.Mobile.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getMobilePhone());
            } else if (event == ContactEditEvent.Fax.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getFax());
            } else if (event == ContactEditEvent.Twitter.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getTwitter());
            } else if (event == ContactEditEvent.Facebook.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getFacebook());
            } else if (event == ContactEditEvent.LinkedIn.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getLinkedin());
            } else if (event == ContactEditEvent.Skype.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getSkype());
            } else if (event == ContactEditEvent.Tags.INSTANCE) {
                // Tags are wrapped as given, whether or not the list is empty.
                value = new FieldValue.StringCollectionValue(tags);
            } else if (event == ContactEditEvent.Address.INSTANCE) {
                // No geocoded address gives a null Address value rather than an empty one.
                value = geocodedAddress != null ? new FieldValue.ParcelableValue(geocodedAddress) : null;
            } else if (event == ContactEditEvent.Street.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getAddress());
            } else if (event == ContactEditEvent.City.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getCity());
            } else if (event == ContactEditEvent.PostalCode.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getZip());
            } else if (event == ContactEditEvent.Region.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getRegion());
            } else if (event == ContactEditEvent.Country.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getCountry());
            } else if (event == ContactEditEvent.BillingStreet.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(billing.street);
            } else if (event == ContactEditEvent.BillingCity.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(billing.city);
            } else if (event == ContactEditEvent.BillingPostalCode.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(billing.zip);
            } else if (event == ContactEditEvent.BillingRegion.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(billing.region);
            } else if (event == ContactEditEvent.BillingCountry.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(billing.country);
            } else if (event == ContactEditEvent.ShippingStreet.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(shipping.street);
            } else if (event == ContactEditEvent.ShippingCity.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(shipping.city);
            } else if (event == ContactEditEvent.ShippingPostalCode.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(shipping.zip);
            } else if (event == ContactEditEvent.ShippingRegion.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(shipping.region);
            } else if (event == ContactEditEvent.ShippingCountry.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(shipping.country);
            } else if (event == ContactEditEvent.BillingSameAsAddress.INSTANCE) {
                // Both same-as flags come from the comparisons made before the loop, once per call
                // rather than per event.
                value = new FieldValue.BooleanValue(billingSameAsAddress);
            } else if (event == ContactEditEvent.ShippingSameAsAddress.INSTANCE) {
                value = new FieldValue.BooleanValue(shippingSameAsBilling);
            } else if (event == ContactEditEvent.DontLogCalls.INSTANCE) {
                value = new FieldValue.BooleanValue(dontLogCalls);
            } else if (event == ContactEditEvent.CustomerStatus.INSTANCE) {
                // Statuses are stored as their codes, the same form ContactAccounts reads back
                // through fromCode.
                value = ValueExtensionsKt.toStringValue(contact.getCustomerStatus().getCode());
            } else if (event == ContactEditEvent.ProspectStatus.INSTANCE) {
                value = ValueExtensionsKt.toStringValue(contact.getProspectStatus().getCode());
            } else if (event == ContactEditEvent.Owner.INSTANCE) {
                // Owner, Company and ParentCompany become long values only when the id is present;
                // otherwise the entry is null.
                value = contact.getUserId() != null ? new FieldValue.LongValue(contact.getUserId()) : null;
            } else if (event == ContactEditEvent.IsOrganization.INSTANCE) {
                value = new FieldValue.BooleanValue(contact.isOrganization());
            } else if (event == ContactEditEvent.Company.INSTANCE) {
                value = contact.getPersonCompanyId() != null ? new FieldValue.LongValue(contact.getPersonCompanyId()) : null;
            } else if (event == ContactEditEvent.ParentCompany.INSTANCE) {
                value = parentCompany != null && parentCompany.getParentCompanyId() != null ? new FieldValue.LongValue(parentCompany.getParentCompanyId()) : null;
            } else if (event == ContactEditEvent.FilteringKindField.INSTANCE) {
                // FilteringKindField doesn't depend on the contact: it is always the ordinal of
                // ALL_FIELDS, so reordering FilteringKind changes this stored number.
                value = new FieldValue.LongValue(FilteringKind.ALL_FIELDS.ordinal());
            } else {
                // Any event type not listed throws, so a new ContactEditEvent needs its own branch
                // here before it can be requested.
                throw new NoWhenBranchMatchedException();
            }
            // Null values are stored too, so the map has one key per event in the receiver set.
            values.put(event, value);
        }
        return values;
    }
}

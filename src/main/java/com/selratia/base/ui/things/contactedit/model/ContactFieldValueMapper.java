/*
 * Produces the starting field values for a contact being created, given the parent company value.
 * Each requested field event becomes one key in a LinkedHashMap, so the result keeps the set's
 * iteration order. Most text, address, link and custom fields map to null, so they are present but
 * empty. Flags, statuses, owner, organization kind and filtering kind get fixed or derived
 * defaults. ContactFieldsSource.loadFields applies one instance to each parent value it emits in
 * the create path, so a new parent value yields a fresh map.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import app.contactedit.di.ContactEditEvent;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

/**
 * Builds the default field values of a newly created contact.
 */
public final class ContactFieldValueMapper extends Lambda implements Function1 {

    /**
     * Every element of this set becomes a key in the returned map, including fields whose default
     * is null.
     */
    public final Set fields;

    /**
     * Only the id from its clock is read here, as the default owner.
     */
    public final ContactFieldsSource source;

    /**
     * Copied as the IsOrganization default, so a company creation starts with that flag set to
     * true.
     */
    public final boolean isCompany;

    public ContactFieldValueMapper(Set set, ContactFieldsSource contactFieldsSource, boolean isCompany) {
        // Arity 1 matches Function1: invoke takes exactly one argument, the parent value.
        super(1);
        this.source = contactFieldsSource;
        this.isCompany = isCompany;
        this.fields = set;
    }

    @Override
    public final Object invoke(Object parent) {
        // A null parent passes the cast and ends up as the Company default, so a contact without a
        // parent company gets a Company key with a null value.
        FieldValue.LongValue parentValue = (FieldValue.LongValue) parent;
        FieldValue value;
        Set set = this.fields;
        // Presizes the map so it does not rehash while being filled; for example, 30 fields give
        // 30 / 0.75 + 1 = 41 slots, while 5 fields give 7, which is raised to the floor of 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(set, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = set.iterator();
        // Returns only after every event has been mapped; an empty set gives an empty map.
        while (true) {
            if (!it.hasNext()) {
                return linkedHashMap;
            }
            Object next = it.next();
            ContactEditEvent contactEditEvent = (ContactEditEvent) next;
            // These plain fields have no default, so they are stored with a null value instead of
            // being left out, which keeps the key set equal to the requested set.
            if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Name.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.FirstName.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.LastName.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Title.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Description.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Industry.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Website.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Email.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Phone.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Mobile.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Fax.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Twitter.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Facebook.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.LinkedIn.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Skype.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Tags.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Address.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.City.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.PostalCode.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Region.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Country.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.BillingStreet.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.BillingCity.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.BillingPostalCode.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.BillingRegion.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.BillingCountry.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ShippingStreet.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ShippingCity.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ShippingPostalCode.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ShippingRegion.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ShippingCountry.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ParentCompany.INSTANCE) ? true : Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Street.INSTANCE)) {
                value = null;
            } else if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
                value = null;
            } else if (contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
                value = null;
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.DontLogCalls.INSTANCE)) {
                // The call-logging flag starts false.
                value = new FieldValue.BooleanValue(false);
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.BillingSameAsAddress.INSTANCE)) {
                value = new FieldValue.BooleanValue(false);
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.CustomerStatus.INSTANCE)) {
                // Both status fields start at the NONE code, stored as a string value.
                value = ValueExtensionsKt.toStringValue(CustomerStatus.NONE.getCode());
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ProspectStatus.INSTANCE)) {
                value = ValueExtensionsKt.toStringValue(ProspectStatus.NONE.getCode());
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Owner.INSTANCE)) {
                // The owner defaults to the id read from source.clock at the moment this runs.
                value = new FieldValue.LongValue(this.source.clock.getId());
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.IsOrganization.INSTANCE)) {
                value = new FieldValue.BooleanValue(this.isCompany);
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.ShippingSameAsAddress.INSTANCE)) {
                value = new FieldValue.BooleanValue(false);
            } else if (Intrinsics.areEqual(contactEditEvent, ContactEditEvent.Company.INSTANCE)) {
                // The parent value is passed through unchanged, null included.
                value = parentValue;
            } else {
                // Event types that reach this point and are neither FilteringKindField nor handled
                // above throw. A ContactEditStatusEvent raises IllegalArgumentException and any
                // other type raises NoWhenBranchMatchedException, so the whole map fails rather
                // than missing a key.
                if (!Intrinsics.areEqual(contactEditEvent, ContactEditEvent.FilteringKindField.INSTANCE)) {
                    if (!(contactEditEvent instanceof ContactEditEvent.ContactEditStatusEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    throw new IllegalArgumentException();
                }
                FilteringKind allFields = FilteringKind.ALL_FIELDS;
                // Stored as the enum ordinal, so reordering FilteringKind changes this
                // default.
                value = new FieldValue.LongValue(allFields.ordinal());
            }
            // Because the source is a Set, each key is put once and no default overwrites another.
            linkedHashMap.put(next, value);
        }
    }
}

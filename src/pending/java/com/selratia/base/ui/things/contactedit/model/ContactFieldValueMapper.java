package com.selratia.base.ui.things.contactedit.model;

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
public final class ContactFieldValueMapper extends fv.l_2 implements ev.l_2 {

    /**
     * The events to build values for; each one becomes a key of the returned map in iteration
     * order.
     */
    public final Set fields;

    public final ContactFieldsSource source;

    public final boolean isCompany;

    public ContactFieldValueMapper(Set set, ContactFieldsSource contactFieldsSource, boolean isCompany) {
        super(1);
        this.source = contactFieldsSource;
        this.isCompany = isCompany;
        this.fields = set;
    }

    @Override
    public final Object invoke(Object parent) {
        FieldValue.LongValue parentValue = (FieldValue.LongValue) parent;
        FieldValue value;
        Set set = this.fields;
        // Capacity comes from the event count and is kept at 16 or more, so small sets still get a
        // map of the default size.
        int capacity = su.y_2.j(su.m_2.p(set, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                // An empty event set gives an empty map, not null.
                return linkedHashMap;
            }
            Object next = it.next();
            ContactEditEvent contactEditEvent = (ContactEditEvent) next;
            // Free-form text, address and link fields start with no value; they are still put in
            // the map with a null value.
            if (fv.k_2.a(contactEditEvent, ContactEditEvent.Name.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.FirstName.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.LastName.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Title.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Description.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Industry.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Website.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Email.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Phone.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Mobile.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Fax.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Twitter.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Facebook.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Linkedin.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Skype.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Tags.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Address.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.City.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.PostalCode.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.State.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Country.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.BillingAddress.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.BillingCity.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.BillingPostalCode.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.BillingState.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.BillingCountry.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.ShippingAddress.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.ShippingCity.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.ShippingPostalCode.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.ShippingState.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.ShippingCountry.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.Avatar.INSTANCE) ? true : fv.k_2.a(contactEditEvent, ContactEditEvent.LeadSource.INSTANCE)) {
                value = null;
            } else if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
                value = null;
            } else if (contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
                value = null;
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.DoNotCall.INSTANCE)) {
                value = new FieldValue.BooleanValue(false);
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.DoNotEmail.INSTANCE)) {
                value = new FieldValue.BooleanValue(false);
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.CustomerStatus.INSTANCE)) {
                value = ValueExtensionsKt.toStringValue(CustomerStatus.NONE.getValue());
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.ProspectStatus.INSTANCE)) {
                value = ValueExtensionsKt.toStringValue(ProspectStatus.NONE.getValue());
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.Owner.INSTANCE)) {
                // The owner starts as the id from the clock field.
                value = new FieldValue.LongValue(this.source.clock.getId());
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.IsOrganization.INSTANCE)) {
                // Marks the record as an organization exactly when it is created from company
                // params.
                value = new FieldValue.BooleanValue(this.isCompany);
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.Private.INSTANCE)) {
                value = new FieldValue.BooleanValue(false);
            } else if (fv.k_2.a(contactEditEvent, ContactEditEvent.Company.INSTANCE)) {
                // The value from loadFields: the preselected company of a new person, or null.
                value = parentValue;
            } else {
                if (!fv.k_2.a(contactEditEvent, ContactEditEvent.EmailTemplateOption.INSTANCE)) {
                    // Status events have no default for a new contact and are rejected with
                    // IllegalArgumentException; any other unmatched event ends in
                    // NoWhenBranchMatchedException.
                    if (!(contactEditEvent instanceof ContactEditEvent.ContactEditStatusEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    throw new IllegalArgumentException();
                }
                EmailTemplateOptions allFields = EmailTemplateOptions.ALL_FIELDS;
                // Stored as the enum ordinal, so reordering EmailTemplateOptions changes this
                // default.
                value = new FieldValue.LongValue(allFields.ordinal());
            }
            linkedHashMap.put(next, value);
        }
    }
}

/*
 * Maps a contact form field key to its API name string, which ContactSaveListener collects for
 * changed fields. Each key is compared with equals against singleton instances in a fixed order,
 * and the first match returns its name. The two custom field event kinds are matched by type
 * instead, so every custom field of one kind shares a single name. The listed section and flag
 * keys return null, and any other key throws NoWhenBranchMatchedException.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;

import kotlin.NoWhenBranchMatchedException;

public final class ContactFieldKeysKt {
    /**
     * A field added to ContactEditEvent without a branch here reaches the final throw, and
     * ContactSaveListener.onSaveResult does not catch it when that field is among the changed
     * ones.
     */
    public static final String apiNameOf(ContactEditEvent contactEditEvent) {
        // A null argument throws at once, before any comparison is made.
        Intrinsics.checkNotNullParameter(contactEditEvent, "<this>");
        if (contactEditEvent.equals(ContactEditEvent.Phone.INSTANCE)) {
            return "phone";
        }
        if (contactEditEvent.equals(ContactEditEvent.Mobile.INSTANCE)) {
            // Names do not always echo the key: Mobile maps to mobile_phone and Name maps to
            // company_name.
            return "mobile_phone";
        }
        if (contactEditEvent.equals(ContactEditEvent.Email.INSTANCE)) {
            return "email";
        }
        if (contactEditEvent.equals(ContactEditEvent.Name.INSTANCE)) {
            return "company_name";
        }
        if (contactEditEvent.equals(ContactEditEvent.Website.INSTANCE)) {
            return "website";
        }
        if (contactEditEvent.equals(ContactEditEvent.FirstName.INSTANCE)) {
            return "first_name";
        }
        if (contactEditEvent.equals(ContactEditEvent.LastName.INSTANCE)) {
            return "last_name";
        }
        if (contactEditEvent.equals(ContactEditEvent.Skype.INSTANCE)) {
            return "skype";
        }
        if (contactEditEvent.equals(ContactEditEvent.Fax.INSTANCE)) {
            return "fax";
        }
        if (contactEditEvent.equals(ContactEditEvent.Street.INSTANCE)) {
            return "street";
        }
        if (contactEditEvent.equals(ContactEditEvent.City.INSTANCE)) {
            return "city";
        }
        if (contactEditEvent.equals(ContactEditEvent.Country.INSTANCE)) {
            return "country";
        }
        if (contactEditEvent.equals(ContactEditEvent.Region.INSTANCE)) {
            return "region";
        }
        if (contactEditEvent.equals(ContactEditEvent.PostalCode.INSTANCE)) {
            // The main PostalCode maps to zip, while the billing and shipping postal codes below
            // map to names ending in postcode.
            return "zip";
        }
        if (contactEditEvent.equals(ContactEditEvent.Address.INSTANCE)) {
            // Address holds the geocoded value set by ContactAddressFieldsSource, so it maps to
            // geolocation rather than to a text field.
            return "geolocation";
        }
        if (contactEditEvent.equals(ContactEditEvent.Industry.INSTANCE)) {
            return "industry";
        }
        if (contactEditEvent.equals(ContactEditEvent.Description.INSTANCE)) {
            return "description";
        }
        if (contactEditEvent.equals(ContactEditEvent.LinkedIn.INSTANCE)) {
            return "linkedin";
        }
        if (contactEditEvent.equals(ContactEditEvent.Twitter.INSTANCE)) {
            return "twitter";
        }
        if (contactEditEvent.equals(ContactEditEvent.Facebook.INSTANCE)) {
            return "facebook";
        }
        if (contactEditEvent.equals(ContactEditEvent.IsOrganization.INSTANCE)) {
            return "is_organization";
        }
        if (contactEditEvent.equals(ContactEditEvent.Title.INSTANCE)) {
            return "title";
        }
        if (contactEditEvent.equals(ContactEditEvent.Company.INSTANCE)) {
            // Company maps to person_company, which is a separate name from parent_company for
            // ParentCompany.
            return "person_company";
        }
        if (contactEditEvent.equals(ContactEditEvent.ParentCompany.INSTANCE)) {
            return "parent_company";
        }
        if (contactEditEvent.equals(ContactEditEvent.DontLogCalls.INSTANCE)) {
            return "dont_log_calls";
        }
        if (contactEditEvent.equals(ContactEditEvent.Tags.INSTANCE)) {
            return "tags";
        }
        if (contactEditEvent.equals(ContactEditEvent.CustomerStatus.INSTANCE)) {
            return "customer_status";
        }
        if (contactEditEvent.equals(ContactEditEvent.ProspectStatus.INSTANCE)) {
            return "prospect_status";
        }
        if (contactEditEvent.equals(ContactEditEvent.Owner.INSTANCE)) {
            return "owner";
        }
        if (contactEditEvent.equals(ContactEditEvent.BillingStreet.INSTANCE)) {
            return "billing_street";
        }
        if (contactEditEvent.equals(ContactEditEvent.BillingCity.INSTANCE)) {
            return "billing_city";
        }
        if (contactEditEvent.equals(ContactEditEvent.BillingCountry.INSTANCE)) {
            return "billing_country";
        }
        if (contactEditEvent.equals(ContactEditEvent.BillingRegion.INSTANCE)) {
            return "billing_region";
        }
        if (contactEditEvent.equals(ContactEditEvent.BillingPostalCode.INSTANCE)) {
            return "billing_postcode";
        }
        if (contactEditEvent.equals(ContactEditEvent.ShippingStreet.INSTANCE)) {
            return "shipping_street";
        }
        if (contactEditEvent.equals(ContactEditEvent.ShippingCity.INSTANCE)) {
            return "shipping_city";
        }
        if (contactEditEvent.equals(ContactEditEvent.ShippingCountry.INSTANCE)) {
            return "shipping_country";
        }
        if (contactEditEvent.equals(ContactEditEvent.ShippingRegion.INSTANCE)) {
            return "shipping_region";
        }
        if (contactEditEvent.equals(ContactEditEvent.ShippingPostalCode.INSTANCE)) {
            return "shipping_postcode";
        }
        // This matches by type rather than by instance, so every custom field event returns the
        // same name; a caller that collects names into a set records it only once, however many
        // custom fields changed.
        if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
            return "custom_field";
        }
        if (contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
            return "common_custom_field";
        }
        // The unreported fields and most status keys return null. Because of the final negation,
        // Phones is excluded and falls through to the throw.
        if ((contactEditEvent.equals(ContactEditEvent.BillingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.FilteringKindField.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Information.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.CustomFields.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Other.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Billing.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Remaining.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Shipping.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.General.INSTANCE)) && !contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Phones.INSTANCE)) {
            // A null result means the key has no API name, and ContactSaveListener skips such keys
            // when it builds its name set.
            return null;
        }
        // Any key not matched above ends here with an exception rather than a null result.
        throw new NoWhenBranchMatchedException();
    }
}

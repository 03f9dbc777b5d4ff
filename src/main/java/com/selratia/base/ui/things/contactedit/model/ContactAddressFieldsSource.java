/*
 * Builds the initial field values for the contact edit form from the edit parameters. Only a
 * create action yields values. A geocoded location fills the Address field and its non-null postal
 * parts. Initial contact data fills name fields chosen by company or person parameters, plus
 * email, fax, phone and mobile. Edit and reassign actions yield an empty map, and any other action
 * type throws. Entries go into a LinkedHashMap, so iteration follows insertion order, and an input
 * that is missing leaves its field absent rather than mapped to null.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.MapsKt;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldValue;
import app.contactedit.di.CompanyOrPersonParams;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditEvent;
import app.contactedit.di.ContactEditParams;
import app.contactedit.di.InitialContactData;
import maps.address.LocationData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class ContactAddressFieldsSource implements FieldDataSource<ContactEditEvent> {
    public final ContactEditParams state;

    public ContactAddressFieldsSource(ContactEditParams contactEditParams) {
        this.state = contactEditParams;
    }

    @Override
    public final Map<ContactEditEvent, FieldValue> getData() {
        Map<ContactEditEvent, FieldValue> initialFields;
        ContactEditAction action = this.state.action;
        if (action instanceof ContactEditAction.CreateAction) {
            ContactEditAction.CreateAction createAction = (ContactEditAction.CreateAction) action;
            LocationData locationData = createAction.initialLocation;
            InitialContactData initialContactData = createAction.initialContactData;
            CompanyOrPersonParams companyOrPersonParams = createAction.contactParams;
            initialFields = new LinkedHashMap<>();
            // Both a location and its geocoded address are required; a location without one
            // contributes nothing, not even the Address entry.
            if (!(locationData == null || locationData.geocodedAddress == null)) {
                GeocodedAddress geocodedAddress = locationData.geocodedAddress;
                // The whole geocoded address is stored under Address whatever its postal parts
                // hold; e.g. an address with only city and country set yields three entries:
                // Address, City and Country.
                initialFields.put(ContactEditEvent.Address.INSTANCE, new FieldValue.ParcelableValue(geocodedAddress));
                PostalAddress address = geocodedAddress.getAddress();
                // An empty postal address is treated like no address, so none of the five text
                // fields below are set and only the Address entry remains.
                if (address.isEmpty()) {
                    address = null;
                }
                if (address != null) {
                    // Each part is added only when it is non-null; an empty string still counts as
                    // a value and is stored.
                    String city = address.getCity();
                    if (city != null) {
                        initialFields.put(ContactEditEvent.City.INSTANCE, new FieldValue.StringValue(city));
                    }
                    String street = address.getStreet();
                    if (street != null) {
                        initialFields.put(ContactEditEvent.Street.INSTANCE, new FieldValue.StringValue(street));
                    }
                    String postcode = address.getPostcode();
                    if (postcode != null) {
                        initialFields.put(ContactEditEvent.PostalCode.INSTANCE, new FieldValue.StringValue(postcode));
                    }
                    String region = address.getRegion();
                    if (region != null) {
                        initialFields.put(ContactEditEvent.Region.INSTANCE, new FieldValue.StringValue(region));
                    }
                    String country = address.getCountry();
                    if (country != null) {
                        initialFields.put(ContactEditEvent.Country.INSTANCE, new FieldValue.StringValue(country));
                    }
                }
            }
            if (initialContactData != null) {
                // Company params fill Name from companyName, and person params fill FirstName and
                // LastName. With neither kind, no name field is set, but the contact channels
                // below are still copied.
                if (companyOrPersonParams instanceof CompanyOrPersonParams.CompanyParams) {
                    String initialCompanyName = initialContactData.companyName;
                    if (initialCompanyName != null) {
                        initialFields.put(ContactEditEvent.Name.INSTANCE, new FieldValue.StringValue(initialCompanyName));
                    }
                } else if (companyOrPersonParams instanceof CompanyOrPersonParams.PersonParams) {
                    String initialFirstName = initialContactData.firstName;
                    if (initialFirstName != null) {
                        initialFields.put(ContactEditEvent.FirstName.INSTANCE, new FieldValue.StringValue(initialFirstName));
                    }
                    String initialLastName = initialContactData.lastName;
                    if (initialLastName != null) {
                        initialFields.put(ContactEditEvent.LastName.INSTANCE, new FieldValue.StringValue(initialLastName));
                    }
                }
                // These four values are copied for either contact kind whenever initial data
                // exists.
                String initialEmail = initialContactData.email;
                if (initialEmail != null) {
                    initialFields.put(ContactEditEvent.Email.INSTANCE, new FieldValue.StringValue(initialEmail));
                }
                String initialFax = initialContactData.fax;
                if (initialFax != null) {
                    initialFields.put(ContactEditEvent.Fax.INSTANCE, new FieldValue.StringValue(initialFax));
                }
                String initialPhone = initialContactData.phone;
                if (initialPhone != null) {
                    initialFields.put(ContactEditEvent.Phone.INSTANCE, new FieldValue.StringValue(initialPhone));
                }
                String initialMobile = initialContactData.mobile;
                if (initialMobile != null) {
                    initialFields.put(ContactEditEvent.Mobile.INSTANCE, new FieldValue.StringValue(initialMobile));
                }
            }
        } else if (action instanceof ContactEditAction.EditAction ? false : !(action instanceof ContactEditAction.ReassignAction)) {
            throw new NoWhenBranchMatchedException();
        } else {
            initialFields = MapsKt.emptyMap();
        }
        return initialFields;
    }
}

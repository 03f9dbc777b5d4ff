/*
 * Writes contact edit form state into an Android Parcel and reads it back. A map from
 * ContactEditEvent identifiers to FieldValue is stored as a typed list of FieldValuePair objects
 * and rebuilt in the same order. writeIdentifier and readIdentifier store an identifier as a fixed
 * integer code, followed by a long for the two custom field kinds. The two must agree code for
 * code, and each read must consume exactly what the matching write produced, or every later value
 * in the parcel is read from the wrong position.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.os.Parcel;

import com.selratia.base.ui.things.edit.model.FieldValue;
import app.contactedit.di.ContactEditEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ParcelHelpersKt {
    /**
     * Reads back the list written by writeFieldValueMap and turns it into an insertion-ordered
     * map, so iteration order matches parcel order. An empty list gives an empty map.
     */
    public static final LinkedHashMap readFieldValueMap(Parcel parcel) {
        ArrayList fieldValuePairs = new ArrayList();
        // FieldValuePair.CREATOR rebuilds each list element from the parcel.
        parcel.readTypedList(fieldValuePairs, FieldValuePair.CREATOR);
        // Sizes the map for the pair count so it will not need to grow, with a floor of 16. For
        // example, 5 pairs give a computed capacity below 16, so 16 is used, while 30 pairs give
        // 41.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fieldValuePairs, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap fieldValues = new LinkedHashMap(mapCapacity);
        Iterator it = fieldValuePairs.iterator();
        while (it.hasNext()) {
            FieldValuePair fieldValuePair = (FieldValuePair) it.next();
            // If two pairs share an identifier, the later value replaces the earlier one, and the
            // key keeps its first position.
            fieldValues.put(fieldValuePair.getIdentifier(), fieldValuePair.getValue());
        }
        return fieldValues;
    }

    /**
     * Converts each map entry into a FieldValuePair, in the map's iteration order, and writes them
     * all as one typed list. Keys must be ContactEditEvent and values FieldValue, or the casts
     * throw ClassCastException. An empty map writes an empty list.
     */
    public static final void writeFieldValueMap(Parcel parcel, Map fieldValues) {
        ArrayList fieldValuePairs = new ArrayList(fieldValues.size());
        for (Map.Entry entry : (Set<Map.Entry>) fieldValues.entrySet()) {
            fieldValuePairs.add(new FieldValuePair((ContactEditEvent) entry.getKey(), (FieldValue) entry.getValue()));
        }
        // The count and elements written here are what readTypedList in readFieldValueMap
        // consumes.
        parcel.writeTypedList(fieldValuePairs);
    }

    /**
     * Reverses writeIdentifier by reading one int code and returning the matching singleton
     * identifier. For codes 51 and 52 it also reads the following long as the custom field's
     * localId; for example, the ints 51 and then 7 give CustomFieldEvent(7).
     */
    public static final ContactEditEvent readIdentifier(Parcel parcel) {
        // A null parcel fails here, and the exception names the receiver.
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        int readInt = parcel.readInt();
        switch (readInt) {
            case 1:
                return ContactEditEvent.IsOrganization.INSTANCE;
            case 2:
                return ContactEditEvent.FirstName.INSTANCE;
            case 3:
                return ContactEditEvent.LastName.INSTANCE;
            case 4:
                return ContactEditEvent.Company.INSTANCE;
            case 5:
                return ContactEditEvent.ParentCompany.INSTANCE;
            case 6:
                return ContactEditEvent.Title.INSTANCE;
            case 7:
                return ContactEditEvent.Name.INSTANCE;
            case 8:
                return ContactEditEvent.Phone.INSTANCE;
            case 9:
                return ContactEditEvent.Mobile.INSTANCE;
            case 10:
                return ContactEditEvent.Description.INSTANCE;
            case 11:
                return ContactEditEvent.Email.INSTANCE;
            case 12:
                return ContactEditEvent.Website.INSTANCE;
            case 13:
                return ContactEditEvent.Skype.INSTANCE;
            case 14:
                return ContactEditEvent.Fax.INSTANCE;
            case 15:
                return ContactEditEvent.LinkedIn.INSTANCE;
            case 16:
                return ContactEditEvent.Facebook.INSTANCE;
            case 17:
                return ContactEditEvent.Twitter.INSTANCE;
            case 18:
                return ContactEditEvent.Tags.INSTANCE;
            case 19:
                return ContactEditEvent.Address.INSTANCE;
            case 20:
                return ContactEditEvent.Street.INSTANCE;
            case 21:
                return ContactEditEvent.City.INSTANCE;
            case 22:
                return ContactEditEvent.Country.INSTANCE;
            case 23:
                return ContactEditEvent.Region.INSTANCE;
            case 24:
                return ContactEditEvent.PostalCode.INSTANCE;
            case 25:
                return ContactEditEvent.BillingSameAsAddress.INSTANCE;
            case 26:
                return ContactEditEvent.BillingStreet.INSTANCE;
            case 27:
                return ContactEditEvent.BillingCity.INSTANCE;
            case 28:
                return ContactEditEvent.BillingCountry.INSTANCE;
            case 29:
                return ContactEditEvent.BillingRegion.INSTANCE;
            case 30:
                return ContactEditEvent.BillingPostalCode.INSTANCE;
            case 31:
                return ContactEditEvent.ShippingSameAsAddress.INSTANCE;
            case 32:
                return ContactEditEvent.ShippingStreet.INSTANCE;
            case 33:
                return ContactEditEvent.ShippingCity.INSTANCE;
            case 34:
                return ContactEditEvent.ShippingCountry.INSTANCE;
            case 35:
                return ContactEditEvent.ShippingRegion.INSTANCE;
            case 36:
                return ContactEditEvent.ShippingPostalCode.INSTANCE;
            case 37:
                return ContactEditEvent.Owner.INSTANCE;
            case 38:
                return ContactEditEvent.Industry.INSTANCE;
            case 39:
                return ContactEditEvent.DontLogCalls.INSTANCE;
            case 40:
                return ContactEditEvent.ProspectStatus.INSTANCE;
            case 41:
                return ContactEditEvent.CustomerStatus.INSTANCE;
            case 42:
                return ContactEditEvent.FilteringKindField.INSTANCE;
            case 43:
                return ContactEditEvent.ContactEditStatusEvent.Information.INSTANCE;
            case 44:
                return ContactEditEvent.ContactEditStatusEvent.CustomFields.INSTANCE;
            case 45:
                return ContactEditEvent.ContactEditStatusEvent.Other.INSTANCE;
            case 46:
                return ContactEditEvent.ContactEditStatusEvent.Billing.INSTANCE;
            case 47:
                return ContactEditEvent.ContactEditStatusEvent.Remaining.INSTANCE;
            case 48:
                return ContactEditEvent.ContactEditStatusEvent.Shipping.INSTANCE;
            case 49:
                return ContactEditEvent.ContactEditStatusEvent.General.INSTANCE;
            case 50:
                return ContactEditEvent.ContactEditStatusEvent.Phones.INSTANCE;
            // These two codes are the only ones followed by extra data. The long must be read
            // right away so the parcel position lines up with what writeIdentifier wrote.
            case 51:
                return new ContactEditEvent.CustomFieldEvent(parcel.readLong());
            case 52:
                return new ContactEditEvent.SalesAccountCustomFieldEvent(parcel.readLong());
            // Any code outside 1 to 52, such as 0 from a mismatched parcel, stops reading with
            // IllegalStateException.
            default:
                throw new IllegalStateException("Unexpected identifier code: " + readInt);
        }
    }

    /**
     * Maps the identifier to its code and writes it. The branches are not in code order, which
     * does not matter because each branch fixes its own code; what matters is that every code here
     * is the one readIdentifier maps back to the same identifier. A new identifier needs a branch
     * here and a case there with an unused code.
     */
    public static final void writeIdentifier(Parcel parcel, ContactEditEvent contactEditEvent) {
        int i;
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        Intrinsics.checkNotNullParameter(contactEditEvent, "identifier");
        // Singletons are matched with equals against each INSTANCE.
        if (contactEditEvent.equals(ContactEditEvent.IsOrganization.INSTANCE)) {
            i = 1;
        } else if (contactEditEvent.equals(ContactEditEvent.FirstName.INSTANCE)) {
            i = 2;
        } else if (contactEditEvent.equals(ContactEditEvent.LastName.INSTANCE)) {
            i = 3;
        } else if (contactEditEvent.equals(ContactEditEvent.Company.INSTANCE)) {
            i = 4;
        } else if (contactEditEvent.equals(ContactEditEvent.Title.INSTANCE)) {
            i = 6;
        } else if (contactEditEvent.equals(ContactEditEvent.Name.INSTANCE)) {
            i = 7;
        } else if (contactEditEvent.equals(ContactEditEvent.ParentCompany.INSTANCE)) {
            i = 5;
        } else if (contactEditEvent.equals(ContactEditEvent.Phone.INSTANCE)) {
            i = 8;
        } else if (contactEditEvent.equals(ContactEditEvent.Mobile.INSTANCE)) {
            i = 9;
        } else if (contactEditEvent.equals(ContactEditEvent.Description.INSTANCE)) {
            i = 10;
        } else if (contactEditEvent.equals(ContactEditEvent.Email.INSTANCE)) {
            i = 11;
        } else if (contactEditEvent.equals(ContactEditEvent.Website.INSTANCE)) {
            i = 12;
        } else if (contactEditEvent.equals(ContactEditEvent.Skype.INSTANCE)) {
            i = 13;
        } else if (contactEditEvent.equals(ContactEditEvent.Fax.INSTANCE)) {
            i = 14;
        } else if (contactEditEvent.equals(ContactEditEvent.LinkedIn.INSTANCE)) {
            i = 15;
        } else if (contactEditEvent.equals(ContactEditEvent.Twitter.INSTANCE)) {
            i = 17;
        } else if (contactEditEvent.equals(ContactEditEvent.Facebook.INSTANCE)) {
            i = 16;
        } else if (contactEditEvent.equals(ContactEditEvent.Tags.INSTANCE)) {
            i = 18;
        } else if (contactEditEvent.equals(ContactEditEvent.Address.INSTANCE)) {
            i = 19;
        } else if (contactEditEvent.equals(ContactEditEvent.Street.INSTANCE)) {
            i = 20;
        } else if (contactEditEvent.equals(ContactEditEvent.City.INSTANCE)) {
            i = 21;
        } else if (contactEditEvent.equals(ContactEditEvent.Country.INSTANCE)) {
            i = 22;
        } else if (contactEditEvent.equals(ContactEditEvent.Region.INSTANCE)) {
            i = 23;
        } else if (contactEditEvent.equals(ContactEditEvent.PostalCode.INSTANCE)) {
            i = 24;
        } else if (contactEditEvent.equals(ContactEditEvent.DontLogCalls.INSTANCE)) {
            i = 39;
        } else if (contactEditEvent.equals(ContactEditEvent.ProspectStatus.INSTANCE)) {
            i = 40;
        } else if (contactEditEvent.equals(ContactEditEvent.Owner.INSTANCE)) {
            i = 37;
        } else if (contactEditEvent.equals(ContactEditEvent.Industry.INSTANCE)) {
            i = 38;
        } else if (contactEditEvent.equals(ContactEditEvent.CustomerStatus.INSTANCE)) {
            i = 41;
        } else if (contactEditEvent.equals(ContactEditEvent.FilteringKindField.INSTANCE)) {
            i = 42;
        } else if (contactEditEvent.equals(ContactEditEvent.BillingSameAsAddress.INSTANCE)) {
            i = 25;
        } else if (contactEditEvent.equals(ContactEditEvent.BillingStreet.INSTANCE)) {
            i = 26;
        } else if (contactEditEvent.equals(ContactEditEvent.BillingCity.INSTANCE)) {
            i = 27;
        } else if (contactEditEvent.equals(ContactEditEvent.BillingCountry.INSTANCE)) {
            i = 28;
        } else if (contactEditEvent.equals(ContactEditEvent.BillingRegion.INSTANCE)) {
            i = 29;
        } else if (contactEditEvent.equals(ContactEditEvent.BillingPostalCode.INSTANCE)) {
            i = 30;
        } else if (contactEditEvent.equals(ContactEditEvent.ShippingSameAsAddress.INSTANCE)) {
            i = 31;
        } else if (contactEditEvent.equals(ContactEditEvent.ShippingStreet.INSTANCE)) {
            i = 32;
        } else if (contactEditEvent.equals(ContactEditEvent.ShippingCity.INSTANCE)) {
            i = 33;
        } else if (contactEditEvent.equals(ContactEditEvent.ShippingCountry.INSTANCE)) {
            i = 34;
        } else if (contactEditEvent.equals(ContactEditEvent.ShippingRegion.INSTANCE)) {
            i = 35;
        } else if (contactEditEvent.equals(ContactEditEvent.ShippingPostalCode.INSTANCE)) {
            i = 36;
        } else if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
            i = 51;
        } else if (contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
            i = 52;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Information.INSTANCE)) {
            i = 43;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.CustomFields.INSTANCE)) {
            i = 44;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Other.INSTANCE)) {
            i = 45;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Billing.INSTANCE)) {
            i = 46;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Remaining.INSTANCE)) {
            i = 47;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Shipping.INSTANCE)) {
            i = 48;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.General.INSTANCE)) {
            i = 49;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.Phones.INSTANCE)) {
            i = 50;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The code goes first so that readIdentifier can pick its branch before reading any long.
        parcel.writeInt(i);
        // custom field identifiers carry their id right after the code
        if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
            parcel.writeLong(((ContactEditEvent.CustomFieldEvent) contactEditEvent).localId);
        }
        if (contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
            parcel.writeLong(((ContactEditEvent.SalesAccountCustomFieldEvent) contactEditEvent).localId);
        }
    }
}

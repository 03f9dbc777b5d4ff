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

/**
 * Parcel read and write helpers for the map from field identifier to field value and for the
 * identifiers themselves.
 */
public final class ParcelHelpersKt {
    /**
     * Reads the list written by writeFieldValueMap and rebuilds it as an insertion-ordered map, so
     * field order survives the round trip; a later pair with a repeated identifier replaces the
     * earlier one.
     */
    public static final LinkedHashMap readFieldValueMap(Parcel parcel) {
        ArrayList arrayList = new ArrayList();
        parcel.readTypedList(arrayList, FieldValuePair.CREATOR);
        // The capacity is derived from the list size and never drops below 16, which is the usual
        // default for a hash map.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            FieldValuePair fieldValuePair = (FieldValuePair) it.next();
            linkedHashMap.put(fieldValuePair.getIdentifier(), fieldValuePair.getValue());
        }
        return linkedHashMap;
    }

    /**
     * Writes the map as a typed list of pairs in the map's iteration order; readFieldValueMap
     * reads it back as a list of the same pair type, so both sides must stay in step.
     */
    public static final void writeFieldValueMap(Parcel parcel, Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        // Every key must be a ContactEditEvent and every value a FieldValue, or the cast throws
        // here.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            arrayList.add(new FieldValuePair((ContactEditEvent) entry.getKey(), (FieldValue) entry.getValue()));
        }
        parcel.writeTypedList(arrayList);
    }

    /**
     * Maps each code written by writeIdentifier back to its identifier; codes 51 and 52 are
     * followed by a long id that must be read next. Any code outside 1 to 52 throws.
     */
    public static final ContactEditEvent readIdentifier(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        // Codes are part of the parcelled state, so a code must keep its meaning as long as saved
        // state written with it can still be read back.
        int readInt = parcel.readInt();
        switch (readInt) {
            case 1:
                return ContactEditEvent.ContactEditEvent18.INSTANCE;
            case 2:
                return ContactEditEvent.ContactEditEvent15.INSTANCE;
            case 3:
                return ContactEditEvent.ContactEditEvent19.INSTANCE;
            case 4:
                return ContactEditEvent.ContactEditEvent24.INSTANCE;
            case 5:
                return ContactEditEvent.ContactEditEvent23.INSTANCE;
            case 6:
                return ContactEditEvent.ContactEditEvent38.INSTANCE;
            case 7:
                return ContactEditEvent.ContactEditEvent07.INSTANCE;
            case 8:
                return ContactEditEvent.ContactEditEvent25.INSTANCE;
            case 9:
                return ContactEditEvent.ContactEditEvent21.INSTANCE;
            case 10:
                return ContactEditEvent.ContactEditEvent10.INSTANCE;
            case 11:
                return ContactEditEvent.ContactEditEvent11.INSTANCE;
            case 12:
                return ContactEditEvent.ContactEditEvent42.INSTANCE;
            case 13:
                return ContactEditEvent.ContactEditEvent35.INSTANCE;
            case 14:
                return ContactEditEvent.ContactEditEvent13.INSTANCE;
            case 15:
                return ContactEditEvent.ContactEditEvent20.INSTANCE;
            case 16:
                return ContactEditEvent.ContactEditEvent12.INSTANCE;
            case 17:
                return ContactEditEvent.ContactEditEvent39.INSTANCE;
            case 18:
                return ContactEditEvent.ContactEditEvent37.INSTANCE;
            case 19:
                return ContactEditEvent.ContactEditEvent16.INSTANCE;
            case 20:
                return ContactEditEvent.ContactEditEvent36.INSTANCE;
            case 21:
                return ContactEditEvent.ContactEditEvent06.INSTANCE;
            case 22:
                return ContactEditEvent.ContactEditEvent08.INSTANCE;
            case 23:
                return ContactEditEvent.ContactEditEvent27.INSTANCE;
            case 24:
                return ContactEditEvent.ContactEditEvent26.INSTANCE;
            case 25:
                return ContactEditEvent.ContactEditEvent41.INSTANCE;
            case 26:
                return ContactEditEvent.ContactEditEvent05.INSTANCE;
            case 27:
                return ContactEditEvent.ContactEditEvent01.INSTANCE;
            case 28:
                return ContactEditEvent.ContactEditEvent02.INSTANCE;
            case 29:
                return ContactEditEvent.ContactEditEvent04.INSTANCE;
            case 30:
                return ContactEditEvent.ContactEditEvent03.INSTANCE;
            case 31:
                return ContactEditEvent.ContactEditEvent40.INSTANCE;
            case 32:
                return ContactEditEvent.ContactEditEvent34.INSTANCE;
            case 33:
                return ContactEditEvent.ContactEditEvent30.INSTANCE;
            case 34:
                return ContactEditEvent.ContactEditEvent31.INSTANCE;
            case 35:
                return ContactEditEvent.ContactEditEvent33.INSTANCE;
            case 36:
                return ContactEditEvent.ContactEditEvent32.INSTANCE;
            case 37:
                return ContactEditEvent.ContactEditEvent22.INSTANCE;
            case 38:
                return ContactEditEvent.ContactEditEvent17.INSTANCE;
            case 39:
                return ContactEditEvent.ContactEditEvent28.INSTANCE;
            case 40:
                return ContactEditEvent.ContactEditEvent29.INSTANCE;
            case 41:
                return ContactEditEvent.ContactEditEvent09.INSTANCE;
            case 42:
                return ContactEditEvent.ContactEditEvent14.INSTANCE;
            case 43:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent04.INSTANCE;
            case 44:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent02.INSTANCE;
            case 45:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent05.INSTANCE;
            case 46:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent01.INSTANCE;
            case 47:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent07.INSTANCE;
            case 48:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent08.INSTANCE;
            case 49:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent03.INSTANCE;
            case 50:
                return ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent06.INSTANCE;
            case 51:
                // The long read here is the id that writeIdentifier writes straight after code 51.
                return new ContactEditEvent.CustomFieldEvent(parcel.readLong());
            case 52:
                // Same layout as code 51: the code, then the id.
                return new ContactEditEvent.SalesAccountCustomFieldEvent(parcel.readLong());
            default:
                throw new IllegalStateException("Unexpected identifier code: " + readInt);
        }
    }

    /**
     * Inverse of readIdentifier: writes one int code per identifier, plus the local id for the two
     * custom field kinds. The branches are not in code order, so check each new pair against the
     * reader's switch rather than by position.
     */
    public static final void writeIdentifier(Parcel parcel, ContactEditEvent contactEditEvent) {
        int i;
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        Intrinsics.checkNotNullParameter(contactEditEvent, "identifier");
        if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent18.INSTANCE)) {
            i = 1;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent15.INSTANCE)) {
            i = 2;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent19.INSTANCE)) {
            i = 3;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent24.INSTANCE)) {
            i = 4;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent38.INSTANCE)) {
            // This identifier takes code 6 even though it is checked before the one that takes 5;
            // only the code values matter, not the branch order.
            i = 6;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent07.INSTANCE)) {
            i = 7;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent23.INSTANCE)) {
            i = 5;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent25.INSTANCE)) {
            i = 8;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent21.INSTANCE)) {
            i = 9;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent10.INSTANCE)) {
            i = 10;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent11.INSTANCE)) {
            i = 11;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent42.INSTANCE)) {
            i = 12;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent35.INSTANCE)) {
            i = 13;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent13.INSTANCE)) {
            i = 14;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent20.INSTANCE)) {
            i = 15;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent39.INSTANCE)) {
            // Codes 17 and 16 are likewise set out of order here; they must still match the
            // reader.
            i = 17;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent12.INSTANCE)) {
            i = 16;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent37.INSTANCE)) {
            i = 18;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent16.INSTANCE)) {
            i = 19;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent36.INSTANCE)) {
            i = 20;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent06.INSTANCE)) {
            i = 21;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent08.INSTANCE)) {
            i = 22;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent27.INSTANCE)) {
            i = 23;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent26.INSTANCE)) {
            i = 24;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent28.INSTANCE)) {
            // Codes 39, 40, 37 and 38 come before 25 to 36 in this chain; each still matches its
            // case in readIdentifier.
            i = 39;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent29.INSTANCE)) {
            i = 40;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent22.INSTANCE)) {
            i = 37;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent17.INSTANCE)) {
            i = 38;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent09.INSTANCE)) {
            i = 41;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent14.INSTANCE)) {
            i = 42;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent41.INSTANCE)) {
            i = 25;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent05.INSTANCE)) {
            i = 26;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent01.INSTANCE)) {
            i = 27;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent02.INSTANCE)) {
            i = 28;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent04.INSTANCE)) {
            i = 29;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent03.INSTANCE)) {
            i = 30;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent40.INSTANCE)) {
            i = 31;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent34.INSTANCE)) {
            i = 32;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent30.INSTANCE)) {
            i = 33;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent31.INSTANCE)) {
            i = 34;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent33.INSTANCE)) {
            i = 35;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent32.INSTANCE)) {
            i = 36;
        } else if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
            i = 51;
        } else if (contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent) {
            i = 52;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent04.INSTANCE)) {
            i = 43;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent02.INSTANCE)) {
            i = 44;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent05.INSTANCE)) {
            i = 45;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent01.INSTANCE)) {
            i = 46;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent07.INSTANCE)) {
            i = 47;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent08.INSTANCE)) {
            i = 48;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent03.INSTANCE)) {
            i = 49;
        } else if (contactEditEvent.equals(ContactEditEvent.ContactEditStatusEvent.ContactEditStatusEvent06.INSTANCE)) {
            i = 50;
        } else {
            // An identifier with no code cannot be written and throws here, so a new identifier
            // needs a code added to both methods.
            throw new NoWhenBranchMatchedException();
        }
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

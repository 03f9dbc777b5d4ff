/*
 * Writes deal field identifiers and field value maps to an Android Parcel and reads them back.
 * Each identifier is stored as an int code, followed by a long local id only for custom fields.
 * readIdentifier and writeIdentifier must use the same code table and the same extra long, or
 * restored parcels decode to wrong fields or fail. Field value maps are written as a typed list of
 * FieldValuePair and read back into an ordered map with the same CREATOR.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.os.Parcel;

import com.selratia.base.ui.things.edit.model.FieldValue;

import app.agenda.Builders;

import velrafen.VelraFenField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class DealFieldParcelHelper {
    /**
     * Reads exactly what writeIdentifier wrote: one int, plus one long when the code is 18.
     */
    public static final VelraFenField readIdentifier(Parcel parcel) {
        VelraFenField tags;
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        int readInt = parcel.readInt();
        // Codes 1 to 22 each map to one field and must match writeIdentifier; changing a code
        // makes parcels written earlier decode differently.
        switch (readInt) {
            case 1:
                tags = VelraFenField.Amount.INSTANCE;
                break;
            case 2:
                tags = VelraFenField.Tags.INSTANCE;
                break;
            case 3:
                tags = VelraFenField.Source.INSTANCE;
                break;
            case 4:
                tags = VelraFenField.Owner.INSTANCE;
                break;
            case 5:
                tags = VelraFenField.Attachments.INSTANCE;
                break;
            case 6:
                tags = VelraFenField.Product2.INSTANCE;
                break;
            case 7:
                tags = VelraFenField.Reason.INSTANCE;
                break;
            case 8:
                tags = VelraFenField.Notes.INSTANCE;
                break;
            case 9:
                tags = VelraFenField.Currency2.INSTANCE;
                break;
            case 10:
                tags = VelraFenField.Date2.INSTANCE;
                break;
            case 11:
                tags = VelraFenField.Address.INSTANCE;
                break;
            case 12:
                tags = VelraFenField.Probability.INSTANCE;
                break;
            case 13:
                tags = VelraFenField.Stage.INSTANCE;
                break;
            case 14:
                tags = VelraFenField.Company.INSTANCE;
                break;
            case 15:
                tags = VelraFenField.Name.INSTANCE;
                break;
            case 16:
                tags = VelraFenField.Value2.INSTANCE;
                break;
            case 17:
                tags = VelraFenField.Pipeline.INSTANCE;
                break;
            case 18:
                // The local id follows the code in the parcel; e.g. int 18 then long 7 reads back
                // as CustomField(7).
                tags = new VelraFenField.CustomField(parcel.readLong());
                break;
            case 19:
                tags = VelraFenField.ContactField.Phone.INSTANCE;
                break;
            case 20:
                tags = VelraFenField.ContactField.Email.INSTANCE;
                break;
            case 21:
                tags = VelraFenField.ContactField.Website.INSTANCE;
                break;
            case 22:
                tags = VelraFenField.ContactField.Fax.INSTANCE;
                break;
            default:
                // Any other code, such as from a misaligned read, throws instead of guessing a
                // field.
                throw new IllegalStateException(Builders.concat("Unexpected DealFieldIdentifier code: ", readInt));
        }
        return tags;
    }

    public static final LinkedHashMap readFieldValues(Parcel parcel) {
        ArrayList fieldValuePairs = new ArrayList();
        // Reads the list written by writeFieldValues; the CREATOR must match the writer's element
        // type.
        parcel.readTypedList(fieldValuePairs, FieldValuePair.CREATOR);
        // Sizes the map for the pair count with a floor of 16; e.g. 3 pairs give mapCapacity 3 /
        // 0.75 + 1 = 5, raised to 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fieldValuePairs, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap fieldValues = new LinkedHashMap(mapCapacity);
        Iterator it = fieldValuePairs.iterator();
        while (it.hasNext()) {
            FieldValuePair fieldValuePair = (FieldValuePair) it.next();
            // A repeated identifier keeps the value of its last pair, and entries keep the
            // parcel's order.
            fieldValues.put(fieldValuePair.getIdentifier(), fieldValuePair.getValue());
        }
        return fieldValues;
    }

    /**
     * Branches test distinct fields, so their order does not change the result; the codes must
     * equal those in readIdentifier.
     */
    public static final void writeIdentifier(Parcel parcel, VelraFenField identifier) {
        int i;
        Intrinsics.checkNotNullParameter(parcel, "<this>");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        if (identifier.equals(VelraFenField.Amount.INSTANCE)) {
            i = 1;
        } else if (identifier.equals(VelraFenField.Tags.INSTANCE)) {
            i = 2;
        } else if (identifier.equals(VelraFenField.Source.INSTANCE)) {
            i = 3;
        } else if (identifier.equals(VelraFenField.Owner.INSTANCE)) {
            i = 4;
        } else if (identifier.equals(VelraFenField.Attachments.INSTANCE)) {
            i = 5;
        } else if (identifier.equals(VelraFenField.Product2.INSTANCE)) {
            i = 6;
        } else if (identifier.equals(VelraFenField.Reason.INSTANCE)) {
            i = 7;
        } else if (identifier.equals(VelraFenField.Notes.INSTANCE)) {
            i = 8;
        } else if (identifier.equals(VelraFenField.Currency2.INSTANCE)) {
            i = 9;
        } else if (identifier.equals(VelraFenField.Date2.INSTANCE)) {
            i = 10;
        } else if (identifier.equals(VelraFenField.Address.INSTANCE)) {
            i = 11;
        } else if (identifier.equals(VelraFenField.Probability.INSTANCE)) {
            i = 12;
        } else if (identifier.equals(VelraFenField.Company.INSTANCE)) {
            i = 14;
        } else if (identifier.equals(VelraFenField.Stage.INSTANCE)) {
            i = 13;
        } else if (identifier.equals(VelraFenField.Name.INSTANCE)) {
            i = 15;
        } else if (identifier.equals(VelraFenField.Value2.INSTANCE)) {
            i = 16;
        } else if (identifier instanceof VelraFenField.CustomField) {
            i = 18;
        } else if (identifier.equals(VelraFenField.ContactField.Phone.INSTANCE)) {
            i = 19;
        } else if (identifier.equals(VelraFenField.ContactField.Email.INSTANCE)) {
            i = 20;
        } else if (identifier.equals(VelraFenField.ContactField.Website.INSTANCE)) {
            i = 21;
        } else if (identifier.equals(VelraFenField.ContactField.Fax.INSTANCE)) {
            i = 22;
        } else if (identifier.equals(VelraFenField.Pipeline.INSTANCE)) {
            i = 17;
        } else {
            // An identifier outside this list throws, so a new VelraFenField subtype needs a code
            // here and in readIdentifier.
            throw new NoWhenBranchMatchedException();
        }
        parcel.writeInt(i);
        // The extra long is written only for custom fields, matching the readLong in
        // readIdentifier.
        if (identifier instanceof VelraFenField.CustomField) {
            parcel.writeLong(((VelraFenField.CustomField) identifier).localId);
        }
    }

    public static final void writeFieldValues(Parcel parcel, Map<VelraFenField, ? extends FieldValue> fieldValues) {
        // Entries are copied in the map's iteration order, which readFieldValues reproduces.
        ArrayList fieldValuePairs = new ArrayList(fieldValues.size());
        for (Map.Entry<VelraFenField, ? extends FieldValue> entry : fieldValues.entrySet()) {
            fieldValuePairs.add(new FieldValuePair(entry.getKey(), entry.getValue()));
        }
        parcel.writeTypedList(fieldValuePairs);
    }
}

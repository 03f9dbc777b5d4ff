/*
 * Saves and restores the lead-conversion form's EditModelState through an Android Parcel.
 * writeToParcel writes the original field values, then the current ones, through
 * FieldValuePairParcels. It then writes three long arrays holding the local ids of the expanded
 * person, company and deal custom fields. CREATOR reads the same sequence back, turning person and
 * company ids into ContactEditEvent.CustomFieldEvent objects and deal ids into
 * VelraFenField.CustomField objects, and rebuilds the state around a new SeldeVanExtraState. Only
 * the local id of each expanded field is kept across the round trip.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;
import velrafen.VelraFenField;

final class ParcelableSeldeVanState implements BaseParcelable {

    public static final Creator<ParcelableSeldeVanState> CREATOR = new Creator<ParcelableSeldeVanState>() {
        @Override
        public ParcelableSeldeVanState createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Read order mirrors writeToParcel: person, company, then deal custom field ids.
            LinkedHashMap originalData = FieldValuePairParcels.readFieldValues(source);
            LinkedHashMap currentData = FieldValuePairParcels.readFieldValues(source);

            // createLongArray gives null when the array was written as null; writeToParcel never
            // writes one that way, and checkNotNull throws if it happens.
            long[] personIds = source.createLongArray();
            Intrinsics.checkNotNull(personIds);
            ArrayList personFields = new ArrayList<>(personIds.length);
            for (long localId : personIds) {
                personFields.add(new ContactEditEvent.CustomFieldEvent(localId));
            }

            // Kotlin's toSet keeps the iteration order of the ids as they were read.
            Set expandedAddressPersonCustomFields = CollectionsKt.toSet(personFields);
            long[] companyIds = source.createLongArray();
            Intrinsics.checkNotNull(companyIds);
            ArrayList companyFields = new ArrayList<>(companyIds.length);
            for (long localId : companyIds) {
                companyFields.add(new ContactEditEvent.CustomFieldEvent(localId));
            }

            Set expandedAddressCompanyCustomFields = CollectionsKt.toSet(companyFields);
            long[] dealIds = source.createLongArray();
            Intrinsics.checkNotNull(dealIds);
            ArrayList dealFields = new ArrayList<>(dealIds.length);
            for (long localId : dealIds) {
                dealFields.add(new VelraFenField.CustomField(localId));
            }

            Set expandedAddressDealCustomFields = CollectionsKt.toSet(dealFields);
            // SeldeVanExtraState takes the sets in deal, person, company order, unlike the
            // parcel's person, company, deal order; swapping these arguments would mix up the
            // field kinds.
            return new ParcelableSeldeVanState(new EditModelState(originalData, currentData,
                    new SeldeVanExtraState(expandedAddressDealCustomFields, expandedAddressPersonCustomFields,
                            expandedAddressCompanyCustomFields)));
        }

        @Override
        public ParcelableSeldeVanState[] newArray(int size) {
            return new ParcelableSeldeVanState[size];
        }
    };

    public static final ParcelableSeldeVanStateCompanion Companion = new ParcelableSeldeVanStateCompanion();

    /**
     * The state must be non-null; it is stored as given and handed back by getState.
     */
    public ParcelableSeldeVanState(final EditModelState<SeldeVanField, SeldeVanExtraState> state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    private final EditModelState<SeldeVanField, SeldeVanExtraState> state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParcelableSeldeVanState)) {
            return false;
        }
        ParcelableSeldeVanState state = (ParcelableSeldeVanState) o;
        if (!Intrinsics.areEqual(this.state, state.state)) {
            return false;
        }
        return true;
    }

    public final EditModelState<SeldeVanField, SeldeVanExtraState> getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped state, matching equals, which compares only that state.
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "ParcelableSeldeVanState(state=" + this.state + ')';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        EditModelState<SeldeVanField, SeldeVanExtraState> state = this.state;
        // Field values go first, original before current, as createFromParcel reads them.
        FieldValuePairParcels.writeFieldValues(dest, state.originalData);
        FieldValuePairParcels.writeFieldValues(dest, state.currentData);
        SeldeVanExtraState extras = state.extras;
        Iterable personFields = extras.expandedAddressPersonCustomFields;
        // Only the local ids are written; collectionSizeOrDefault uses the collection's size, or
        // 10 when the Iterable is not a Collection, purely as the initial capacity.
        ArrayList<Long> personIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(personFields, 10));
        for (ContactEditEvent.CustomFieldEvent field : (Iterable<ContactEditEvent.CustomFieldEvent>) personFields) {
            personIds.add(Long.valueOf(field.localId));
        }

        dest.writeLongArray(CollectionsKt.toLongArray(personIds));
        Iterable companyFields;
        ArrayList<Long> companyIds = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(companyFields = extras.expandedAddressCompanyCustomFields, 10));
        for (ContactEditEvent.CustomFieldEvent field : (Iterable<ContactEditEvent.CustomFieldEvent>) companyFields) {
            companyIds.add(Long.valueOf(field.localId));
        }

        dest.writeLongArray(CollectionsKt.toLongArray(companyIds));
        Iterable dealFields;
        ArrayList<Long> dealIds = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(dealFields = extras.expandedAddressDealCustomFields, 10));
        for (VelraFenField.CustomField field : (Iterable<VelraFenField.CustomField>) dealFields) {
            dealIds.add(Long.valueOf(field.localId));
        }

        // The deal array is written last, so it must stay the last read in createFromParcel.
        dest.writeLongArray(CollectionsKt.toLongArray(dealIds));

    }

    public static final class ParcelableSeldeVanStateCompanion {
    }
}

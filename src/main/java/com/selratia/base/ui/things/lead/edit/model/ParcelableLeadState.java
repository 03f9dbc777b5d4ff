/*
 * Wraps an EditModelState keyed by GalsaRaEvent, with GalsaRaExtraState extras, so it can be
 * written to and rebuilt from a Parcel. writeToParcel emits the original map, then the current
 * map, then a 1-or-0 byte, then an array of custom-field ids. The CREATOR reads these four pieces
 * in the same order and rebuilds the extras from the last two. Equality, hashing and text form all
 * delegate to the wrapped state.
 */
package com.selratia.base.ui.things.lead.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import app.lead.edit.GalsaRaExtraState;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

import galsara.GalsaRaEvent;

public final class ParcelableLeadState implements BaseParcelable {
    public static final ParcelableLeadStateCompanion Companion = new ParcelableLeadStateCompanion();
    public static final Parcelable.Creator<ParcelableLeadState> CREATOR = new Parcelable.Creator<ParcelableLeadState>() {
        @Override
        public ParcelableLeadState createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // The original map is read before the current one because writeToParcel writes them in
            // that order. Swapping either side would silently exchange the two maps.
            LinkedHashMap originalData = FieldValueParcels.readFieldValueMap(source);
            LinkedHashMap currentData = FieldValueParcels.readFieldValueMap(source);
            boolean isExpandedAddress = ParcelExtensionsKt.readBoolean(source);
            long[] longArray = source.createLongArray();
            // createLongArray returns null when a null array was written; this check makes that
            // case fail here instead of later.
            Intrinsics.checkNotNull(longArray);
            ArrayList customFieldEvents = new ArrayList(longArray.length);
            // Example: ids {5, 9} become CustomFieldEvent(5) and CustomFieldEvent(9), which are
            // then turned into a set for the extras.
            for (long j : longArray) {
                customFieldEvents.add(new GalsaRaEvent.CustomFieldEvent(j));
            }
            GalsaRaExtraState galsaRaExtraState = new GalsaRaExtraState(isExpandedAddress, CollectionsKt.toSet(customFieldEvents));
            return new ParcelableLeadState(new EditModelState(originalData, currentData, galsaRaExtraState));
        }

        @Override
        public ParcelableLeadState[] newArray(int size) {
            return new ParcelableLeadState[size];
        }
    };
    private final EditModelState<GalsaRaEvent, GalsaRaExtraState> state;

    public ParcelableLeadState(EditModelState<GalsaRaEvent, GalsaRaExtraState> state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    public final EditModelState<GalsaRaEvent, GalsaRaExtraState> getState() {
        return this.state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ParcelableLeadState) && Intrinsics.areEqual(this.state, ((ParcelableLeadState) other).state);
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "ParcelableLeadState(state=" + this.state + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        FieldValueParcels.writeFieldValueMap(dest, this.state.originalData);
        FieldValueParcels.writeFieldValueMap(dest, this.state.currentData);
        // Read back by readBoolean in the CREATOR, right after the two maps.
        dest.writeByte(this.state.extras.isExpandedAddress ? (byte) 1 : (byte) 0);
        Iterable<GalsaRaEvent.CustomFieldEvent> customFields = this.state.extras.expandedAddressCustomFields;
        // Only the local ids are stored, not the events themselves, so the reader rebuilds each
        // event from its id. An empty collection writes an empty array, which reads back as an
        // empty set.
        ArrayList<Long> customFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customFields, 10));
        for (GalsaRaEvent.CustomFieldEvent customField : customFields) {
            customFieldIds.add(Long.valueOf(customField.localId));
        }
        dest.writeLongArray(CollectionsKt.toLongArray(customFieldIds));
    }

    public static final class ParcelableLeadStateCompanion {
    }
}

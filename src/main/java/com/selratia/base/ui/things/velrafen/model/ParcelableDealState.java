/*
 * Carries an edit-form state of original values, current values and extra state across a Parcel.
 * writeToParcel and CREATOR share one fixed layout: the original field map, the current field map,
 * one flag byte for the nullable keep-contact setting, then the ids of the expanded address custom
 * fields as a long array. Reads must follow the writes in exactly that order, because a Parcel
 * holds no field names. Equality and hashing delegate to the wrapped state.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.collections.CollectionsKt;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.util.kotlin.BaseParcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import velrafen.VelraFenExtraState;
import velrafen.VelraFenField;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelableDealState implements BaseParcelable {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<ParcelableDealState> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            LinkedHashMap originalData = DealFieldParcelHelper.readFieldValues(source);
            LinkedHashMap currentData = DealFieldParcelHelper.readFieldValues(source);
            // Nullable flag encoding: 1 = true, 0 = false, -1 = null
            byte flagByte = source.readByte();
            Boolean keepOriginalContactAssociated;
            if (flagByte == (byte) 1) {
                keepOriginalContactAssociated = Boolean.TRUE;
            } else if (flagByte == (byte) 0) {
                keepOriginalContactAssociated = Boolean.FALSE;
            } else {
                // Any other byte is rejected, with the byte value as the exception message.
                if (flagByte != (byte) -1) {
                    throw new IllegalArgumentException(String.valueOf(flagByte));
                }

                keepOriginalContactAssociated = null;
            }

            long[] customFieldIds = source.createLongArray();
            // createLongArray returns null when a null array was written, and this check turns
            // that case into an immediate failure.
            Intrinsics.checkNotNull(customFieldIds);
            // Each id becomes a CustomField and toSet gathers them in read order, so ids written
            // as [3, 7] come back as CustomField(3) then CustomField(7).
            Collection customFields = (Collection) (new ArrayList(customFieldIds.length));
            int count = customFieldIds.length;

            for (int index = 0; index < count; ++index) {
                long id = customFieldIds[index];
                customFields.add(new VelraFenField.CustomField(id));
            }

            return new ParcelableDealState(new EditModelState((Map) originalData, (Map) currentData, new VelraFenExtraState(keepOriginalContactAssociated, CollectionsKt.toSet((Iterable) customFields))));
        }

        @Override
        public final Object[] newArray(int size) {
            return new ParcelableDealState[size];
        }
    };

    /**
     * Non-null, as the constructor checks; writeToParcel reads its maps and extras without further
     * checks.
     */
    private final EditModelState<VelraFenField, VelraFenExtraState> state;

    public ParcelableDealState(EditModelState<VelraFenField, VelraFenExtraState> state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    public final EditModelState<VelraFenField, VelraFenExtraState> getState() {
        return this.state;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof ParcelableDealState)) {
                return false;
            } else {
                ParcelableDealState other = (ParcelableDealState) obj;
                return Intrinsics.areEqual(this.state, other.state);
            }
        }
    }

    public String toString() {
        return "ParcelableDealState(state=" + this.state + ")";
    }

    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        EditModelState<VelraFenField, VelraFenExtraState> state = this.state;
        DealFieldParcelHelper.writeFieldValues(dest, state.originalData);
        DealFieldParcelHelper.writeFieldValues(dest, state.currentData);
        VelraFenExtraState extras = state.extras;
        // Nullable flag encoding: 1 = true, 0 = false, -1 = null
        Boolean keepOriginalContactAssociated = extras.keepOriginalContactAssociated;
        // The three branches cover TRUE, FALSE and null, so exactly one byte is written for the
        // setting, matching the single readByte in CREATOR.
        if (Intrinsics.areEqual(keepOriginalContactAssociated, Boolean.TRUE)) {
            dest.writeByte((byte) 1);
        } else if (Intrinsics.areEqual(keepOriginalContactAssociated, Boolean.FALSE)) {
            dest.writeByte((byte) 0);
        } else if (keepOriginalContactAssociated == null) {
            dest.writeByte((byte) -1);
        }

        Iterable customFields = extras.expandedAddressCustomFields;
        // Only each custom field's local id is kept; the list is sized from the collection,
        // defaulting to 10 when the size is unknown, and every element is cast to CustomField.
        Collection ids = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(customFields, 10)));

        long id;
        for (Iterator iterator = customFields.iterator(); iterator.hasNext(); ids.add(id)) {
            Object field = iterator.next();
            id = ((VelraFenField.CustomField) field).localId;
        }

        // Written last, so CREATOR reads it after the flag byte.
        dest.writeLongArray(CollectionsKt.toLongArray((Collection<Long>) ids));
    }

    public static final class Companion {
    }
}

/*
 * Carries a PresenterState across an Android Parcel by writing its selected ids as a long array,
 * followed by its filter string. It reads them back in that same order. CREATOR rebuilds the state
 * from a Parcel, while equality, hashing and the text form all follow the wrapped state.
 */
package com.selratia.base.quamelix.mvp.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import app.contacts.importer.PresenterState;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a PresenterState so the selected ids and the filter text survive a Parcel round trip,
 * such as a saved instance state.
 */
public final class PresenterStateHandler$ParcelablePresenterState implements BaseParcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<PresenterStateHandler$ParcelablePresenterState> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            Object empty = PresenterState.EMPTY;
            // Reads the array that writeToParcel wrote first; reading the string first would
            // misalign the parcel.
            long[] ids = source.createLongArray();
            Intrinsics.checkNotNull(ids);
            // Duplicates collapse in the set, so ids 3, 7 and 3 come back as {3, 7}.
            Set<Long> selectedIds = ArraysKt.toSet(ids);
            String filter = source.readString();
            // A null string ends reading with IllegalArgumentException rather than building a
            // state.
            if (filter != null) {
                return new PresenterStateHandler$ParcelablePresenterState(new PresenterState(filter, selectedIds));
            }
            throw new IllegalArgumentException("Required value was null.");
        }

        @Override
        public final Object[] newArray(int size) {
            return new PresenterStateHandler$ParcelablePresenterState[size];
        }
    };
    private final PresenterState state;

    public static final class Companion {
    }

    public PresenterStateHandler$ParcelablePresenterState(PresenterState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresenterStateHandler$ParcelablePresenterState)) {
            return false;
        }
        PresenterStateHandler$ParcelablePresenterState parcelablePresenterState = (PresenterStateHandler$ParcelablePresenterState) other;
        return Intrinsics.areEqual(this.state, parcelablePresenterState.state);
    }

    public final PresenterState getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "ParcelablePresenterState(state=" + this.state + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // For ids {3, 7} and filter "an", the parcel holds the array [3, 7] and then the string
        // "an", and createFromParcel rebuilds PresenterState("an", {3, 7}).
        dest.writeLongArray(CollectionsKt.toLongArray(this.state.selectedIds));
        dest.writeString(this.state.filter);
    }
}

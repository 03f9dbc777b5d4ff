/*
 * Holds the sticky name filter's text so the presenter's state can survive being written to and
 * read back from an Android Parcel. writeToParcel writes the single nullable string, and CREATOR
 * reads it back in the same position. equals and hashCode compare only that string, so two states
 * are equal whenever their filters match, including when both are null.
 */
package com.selratia.base.ui.list.stickynamefilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PresenterState implements BaseParcelable {
    private final String nameFilter;
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<PresenterState> CREATOR = new Parcelable.Creator<PresenterState>() {
        @Override
        public PresenterState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // Reads exactly one string, matching the single writeString in writeToParcel; adding a
            // field needs both sides changed in the same order.
            return new PresenterState(parcel.readString());
        }

        @Override
        public PresenterState[] newArray(int i) {
            return new PresenterState[i];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are stored, so there are no special content flags.
        return 0;
    }

    public PresenterState(String str) {
        this.nameFilter = str;
    }

    public final String getNameFilter() {
        return this.nameFilter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.nameFilter);
    }

    public String toString() {
        return "PresenterState(nameFilter=" + this.nameFilter + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresenterState)) {
            return false;
        }
        // The comparison treats two null filters as equal.
        return Intrinsics.areEqual(this.nameFilter, ((PresenterState) obj).nameFilter);
    }

    public int hashCode() {
        String str = this.nameFilter;
        // A null filter hashes to 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public static final class Companion {}
}

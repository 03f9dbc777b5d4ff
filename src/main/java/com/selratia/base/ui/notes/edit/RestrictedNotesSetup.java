/*
 * Parcelable holder for an optional restricted flag, where null, true and false are three distinct
 * states. Each state survives parceling through a presence marker followed by the value. Equality,
 * hashing and copy all treat the three states separately.
 */
package com.selratia.base.ui.notes.edit;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RestrictedNotesSetup implements Parcelable {
    public static final Parcelable.Creator<RestrictedNotesSetup> CREATOR = new Creator();

    /**
     * Null means the flag has not been set, which is kept apart from false in every method here.
     */
    private final Boolean restricted;

    public RestrictedNotesSetup(Boolean isRestricted) {
        this.restricted = isRestricted;
    }

    public final RestrictedNotesSetup copy(Boolean isRestricted) {
        return new RestrictedNotesSetup(isRestricted);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestrictedNotesSetup)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restricted, ((RestrictedNotesSetup) obj).restricted)) {
            return false;
        }
        return true;
    }

    public final Boolean getRestricted() {
        return this.restricted;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Boolean isRestricted = this.restricted;
        if (isRestricted == null) {
            // A null flag hashes to 0, while true and false use Boolean's own hash codes.
            return 0;
        }
        return isRestricted.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "RestrictedNotesSetup(restricted=" + this.restricted + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Boolean isRestricted = this.restricted;
        int value = 0;
        // Null is written as a single int 0 with no value after it, so readers must check that
        // marker first.
        if (isRestricted == null) {
            out.writeInt(0);
            return;
        }
        // A present flag is written as the marker 1 followed by 1 for true or 0 for false. TRUE
        // becomes ints 1, 1 and FALSE becomes 1, 0.
        out.writeInt(1);
        if (isRestricted.booleanValue()) {
            value = 1;
        }
        out.writeInt(value);
    }

    public static final class Creator implements Parcelable.Creator<RestrictedNotesSetup> {
        @Override // android.os.Parcelable.Creator
        public final RestrictedNotesSetup createFromParcel(Parcel parcel) {
            Boolean valueOf;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the same order writeToParcel writes: a 0 marker means null and nothing more
            // is read.
            if (parcel.readInt() == 0) {
                valueOf = null;
            } else {
                // Any nonzero second int restores true, so 1, 1 gives TRUE and 1, 0 gives FALSE.
                valueOf = Boolean.valueOf(parcel.readInt() != 0);
            }
            return new RestrictedNotesSetup(valueOf);
        }

        @Override // android.os.Parcelable.Creator
        public final RestrictedNotesSetup[] newArray(int size) {
            return new RestrictedNotesSetup[size];
        }
    }
}

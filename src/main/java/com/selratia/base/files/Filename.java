/*
 * Wraps a file name that must not be empty or blank; the constructor enforces this. It travels
 * through a Parcel as a single string and compares by that string.
 */
package com.selratia.base.files;

import android.os.Parcel;
import android.os.Parcelable;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Filename implements Parcelable {
    public static final Parcelable.Creator<Filename> CREATOR = new FilenameCreator();
    private final String name;

    public static final class FilenameCreator implements Parcelable.Creator<Filename> {
        @Override // android.os.Parcelable.Creator
        public final Filename createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reading goes back through the constructor, so a blank or null string in the parcel
            // throws instead of producing an invalid Filename.
            return new Filename(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Filename[] newArray(int size) {
            return new Filename[size];
        }
    }

    public Filename(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        // The blank check runs after the field is set, but the exception means no instance is ever
        // returned with a blank name.
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("File name can't be empty or blank.");
        }
    }

    public final String getName() {
        return this.name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filename)) {
            return false;
        }
        // The comparison is case-sensitive because it uses String equality.
        return Intrinsics.areEqual(this.name, ((Filename) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        return Builders.appendAndClose(new StringBuilder("Filename(name="), this.name, ')');
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
    }
}

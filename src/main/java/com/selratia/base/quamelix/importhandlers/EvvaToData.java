/*
 * Immutable parcelable value holding a contact's numeric id, its display name and an organisation
 * flag, so it can be passed between Android components through a Parcel. writeToParcel writes the
 * id, then the name, then a 0/1 byte, and the Parcel constructor reads them back in that same
 * order, so the two must always change together. equals and hashCode both use all three fields, so
 * equal values hash alike.
 */
package com.selratia.base.quamelix.importhandlers;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderHelper;

public final class EvvaToData implements BaseParcelable {
    private final String displayName;
    private final boolean isOrganisation;
    private final long id;

    public static final Companion Companion = new Companion();
    /**
     * CREATOR rebuilds instances through the Parcel constructor; newArray only allocates, so every
     * slot starts as null.
     */
    public static final Parcelable.Creator<EvvaToData> CREATOR =
            new Parcelable.Creator<EvvaToData>() {
                public final EvvaToData createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    return new EvvaToData(source);
                }

                public final EvvaToData[] newArray(int size) {
                    return new EvvaToData[size];
                }
            };

    /**
     * displayName must not be null: the Kotlin intrinsic throws at once otherwise, so no instance
     * ever holds a null name.
     */
    public EvvaToData(long id, String displayName, boolean isOrganisation) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.id = id;
        this.displayName = displayName;
        this.isOrganisation = isOrganisation;
    }

    public EvvaToData(Parcel parcel) {
        // Java evaluates arguments left to right, so the long, the string and the boolean are read
        // in exactly the order writeToParcel wrote them.
        this(parcel.readLong(), readDisplayName(parcel), ParcelExtensionsKt.readBoolean(parcel));
    }

    /**
     * Throws a NullPointerException if the parcel holds a null string at this position, which
     * writeToParcel never writes because the name is non-null.
     */
    private static final String readDisplayName(Parcel parcel) {
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        return readString;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvvaToData)) {
            return false;
        }
        EvvaToData evvaToData = (EvvaToData) other;
        if (this.id != evvaToData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, evvaToData.displayName)) {
            return false;
        }
        return this.isOrganisation == evvaToData.isOrganisation;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final long getId() {
        return this.id;
    }

    public final int hashCode() {
        // All three fields feed the hash: the id's hash is multiplied by 31 and combined with the
        // name, and the boolean's hash is added on top.
        return Boolean.hashCode(this.isOrganisation) + HashCodes.combine(Long.hashCode(this.id) * 31, 31, this.displayName);
    }

    public final boolean isOrganisation() {
        return this.isOrganisation;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("EvvaToData(id=");
        sb2.append(this.id);
        sb2.append(", displayName=");
        sb2.append(this.displayName);
        sb2.append(", isOrganisation=");
        return StringBuilderHelper.appendAndClose(sb2, this.isOrganisation, ')');
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeString(this.displayName);
        // The flag is written as a single byte, 1 for true and 0 for false, and the reading side
        // must decode it the same way.
        parcel.writeByte(this.isOrganisation ? (byte) 1 : (byte) 0);
    }

    public static final class Companion {
    }
}

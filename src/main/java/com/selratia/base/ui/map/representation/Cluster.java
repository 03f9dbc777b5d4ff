/*
 * Defines twelve fixed constants that can cross Android Parcel boundaries. writeToParcel stores a
 * constant as its ordinal int, and CREATOR turns that int back into a constant by indexing
 * values(), so the two must stay in step.
 */
package com.selratia.base.ui.map.representation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.enums.EnumEntries;

public enum Cluster implements BaseParcelable {
    WHITE_COIN,
    GREEN_COIN,
    YELLOW_COIN,
    RED_COIN,
    GREEN_SMALL,
    GREEN_MEDIUM,
    GREEN_LARGE,
    YELLOW_MEDIUM,
    RED_LARGE,
    GREEN_MIXED_SMALL,
    GREEN_MIXED_MEDIUM,
    GREEN_MIXED_LARGE;

    public static final ClusterCompanion Companion = new ClusterCompanion();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Parcelable.Creator<Cluster> CREATOR = new Parcelable.Creator() {
        @Override
        public final Cluster createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Indexes by the ordinal that writeToParcel wrote. Reordering or inserting constants
            // therefore changes what earlier parcels decode to, and a value outside 0 to 11 throws
            // ArrayIndexOutOfBoundsException.
            return Cluster.values()[source.readInt()];
        }

        @Override
        public final Cluster[] newArray(int size) {
            return new Cluster[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(ordinal());
    }

    public static final class ClusterCompanion {
    }
}

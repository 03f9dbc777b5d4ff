/*
 * Three visibility states, as taken by MapView2.setStatisticsVisibility. They are parcelled by
 * writing the ordinal as an int and reading it back as an index into values().
 */
package com.selratia.base.ui.map.representation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.enums.EnumEntriesKt;

public enum StatisticsVisibility implements BaseParcelable {
    GONE,
    COLLAPSED,
    EXPANDED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<StatisticsVisibility> CREATOR = new Parcelable.Creator<StatisticsVisibility>() {
        @Override // android.os.Parcelable.Creator
        public final StatisticsVisibility createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // The int read here is the ordinal that writeToParcel wrote. Reordering the constants
            // changes what parcelled values decode to, and an out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return StatisticsVisibility.values()[parcel.readInt()];
        }

        @Override // android.os.Parcelable.Creator
        public final StatisticsVisibility[] newArray(int size) {
            return new StatisticsVisibility[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(ordinal());
    }

    public static final class Companion {
    }
}

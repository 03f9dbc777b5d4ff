/*
 * Holds a call state and a phone number as an immutable pair that can travel in the intent that
 * starts the overlay service. writeToParcel stores the state as its enum ordinal followed by the
 * number as a string. The private Parcel constructor reads them back in the same order, and
 * CREATOR reaches that constructor through the public marker overload. equals, hashCode and
 * toString cover both fields.
 */
package com.selratia.base.voice;

import android.os.Parcel;
import android.os.Parcelable;

import app.calllog.GsmCallState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.kotlin.BaseParcelable;

public final class GsmCallReceiverData implements BaseParcelable {
    public static final Companion Companion;
    public static final Parcelable.Creator<GsmCallReceiverData> CREATOR;
    private final GsmCallState gsmCallState;
    private final String phoneNumber;

    /**
     * The marker argument is ignored. This overload exists so CREATOR can reach the private Parcel
     * constructor.
     */
    public GsmCallReceiverData(Parcel source, DefaultConstructorMarker marker) {
        this(source);
    }

    private GsmCallReceiverData(Parcel source) {
        // The ordinal must be read before the string to match writeToParcel. An ordinal outside
        // GsmCallState.values() throws ArrayIndexOutOfBoundsException.
        this(GsmCallState.values()[source.readInt()], readPhoneNumber(source));
    }

    public GsmCallReceiverData(GsmCallState gsmCallState, String phoneNumber) {
        // Both fields must be non-null, which is what lets hashCode call phoneNumber.hashCode
        // without a check.
        Intrinsics.checkNotNullParameter(gsmCallState, "gsmCallState");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.gsmCallState = gsmCallState;
        this.phoneNumber = phoneNumber;
    }

    public final GsmCallState getGsmCallState() {
        return this.gsmCallState;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.gsmCallState.ordinal());
        dest.writeString(this.phoneNumber);
    }

    /**
     * component1 and component2 mirror the getters, giving positional access in field order.
     */
    public final GsmCallState component1() {
        return this.gsmCallState;
    }

    public final String component2() {
        return this.phoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GsmCallReceiverData)) {
            return false;
        }
        GsmCallReceiverData gsmCallReceiverData = (GsmCallReceiverData) obj;
        if (this.gsmCallState != gsmCallReceiverData.gsmCallState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, gsmCallReceiverData.phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The state hash is multiplied by 31 and the number's hash is added. This matches equals,
        // which compares exactly these two fields.
        return this.phoneNumber.hashCode() + (this.gsmCallState.hashCode() * 31);
    }

    @Override
    public String toString() {
        // The number appears here unmasked.
        return "GsmCallReceiverData(gsmCallState=" + this.gsmCallState + ", phoneNumber=" + this.phoneNumber + ')';
    }

    public static final class Companion {
    }

    static {
        Companion = new Companion();
        CREATOR = new Parcelable.Creator<GsmCallReceiverData>() {
            @Override // android.os.Parcelable.Creator
            public GsmCallReceiverData createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                return new GsmCallReceiverData(source, null);
            }

            @Override // android.os.Parcelable.Creator
            public GsmCallReceiverData[] newArray(int i) {
                return new GsmCallReceiverData[i];
            }
        };
    }

    private static final String readPhoneNumber(Parcel parcel) {
        String readString = parcel.readString();
        // A null string in the parcel throws here, which keeps phoneNumber non-null for parcelled
        // instances too.
        Intrinsics.checkNotNull(readString);
        return readString;
    }
}

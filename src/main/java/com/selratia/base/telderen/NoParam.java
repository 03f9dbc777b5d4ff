/*
 * A filter parameter that stands for no condition: accept skips the visitor methods and returns
 * the visitor's empty result. It carries one boolean, serialised as "no_param", but writes nothing
 * to a Parcel.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.ExtendedOperationVisitor;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.agenda.Builders;

public final class NoParam extends Parameter {
    public static final Parcelable.Creator<NoParam> CREATOR = new Parcelable.Creator<NoParam>() {
        @Override
        public NoParam createFromParcel(Parcel parcel) {
            // Nothing was written, so the read rebuilds the default: mask 1 selects it, giving
            // noParam = true whatever the false argument says.
            return new NoParam(false, 1, null);
        }

        @Override
        public NoParam[] newArray(int i) {
            return new NoParam[i];
        }
    };
    public static final NoParam.Companion Companion = new NoParam.Companion();
    @SerializedName("no_param")
    private final boolean noParam;

    public static final class Companion {
    }

    public NoParam() {
        // The no-argument constructor also gives noParam = true, through the same mask.
        this(false, 1, null);
    }

    public NoParam(boolean noParam) {
        super(null);
        this.noParam = noParam;
    }

    // Bit 1 of mask makes noParam default to true
    public NoParam(boolean noParam, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : noParam);
    }

    @Override
    public <T> T accept(ExtendedOperationVisitor<T> extendedOperationVisitor) {
        // The result of getEmptyResult is cast to the caller's type T without a check.
        return (T) extendedOperationVisitor.getEmptyResult();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoParam)) {
            return false;
        }
        // Instances from the parcel and from the no-argument constructor compare equal, since both
        // hold true.
        return this.noParam == ((NoParam) obj).noParam;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.noParam);
    }

    @Override
    public String toString() {
        return Builders.appendBoolean(new StringBuilder("NoParam(noParam="), this.noParam, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}

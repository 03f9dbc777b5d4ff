/*
 * An operation that does nothing, kept as one shared INSTANCE; visitors receive it through
 * visitNoOp.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.OperationVisitor;

public final class NoOp extends Operation {
    public static final Parcelable.Creator<NoOp> CREATOR = new Parcelable.Creator<NoOp>() {
        @Override
        public NoOp createFromParcel(Parcel parcel) {
            // Nothing is written for this type, so unparcelling returns the shared instance rather
            // than building a new one.
            return NoOp.INSTANCE;
        }

        @Override
        public NoOp[] newArray(int i) {
            return new NoOp[i];
        }
    };
    public static final NoOp INSTANCE = new NoOp();

    /**
     * The constructor is private, so INSTANCE is the only instance created here.
     */
    private NoOp() {
        super(null);
    }

    @Override
    public <T> T accept(OperationVisitor<T> operationVisitor) {
        return operationVisitor.visitNoOp(this);
    }

    @Override
    public String toString() {
        return "NoOp";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}

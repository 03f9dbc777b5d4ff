/*
 * An operation that negates one nested Operation; visitors receive it through visitNot. It parcels
 * the inner operation as a single nested Parcelable, so a nested tree of operations is written and
 * read back one level at a time.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import filters.OperationVisitor;
import parcels.ParcelReader;

import java.util.Objects;

public final class Not extends Operation {
    public static final Parcelable.Creator<Not> CREATOR = new Parcelable.Creator<Not>() {
        @Override
        public Not createFromParcel(Parcel parcel) {
            // Reads back the single nested operation that writeToParcel wrote.
            return new Not((Operation) ParcelReader.readParcelable(Operation.class, parcel));
        }

        @Override
        public Not[] newArray(int i) {
            return new Not[i];
        }
    };
    public static final Not.Companion Companion = new Not.Companion();
    /**
     * The field has no SerializedName, unlike the other fields here, so Gson uses the field name
     * itself.
     */
    private final Operation operation;

    public static final class Companion {
    }

    public Not(Operation operation) {
        super(null);
        this.operation = operation;
    }

    public final Operation getOperation() {
        return this.operation;
    }

    @Override
    public <T> T accept(OperationVisitor<T> operationVisitor) {
        return operationVisitor.visitNot(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Not)) {
            return false;
        }
        return Objects.equals(this.operation, ((Not) obj).operation);
    }

    @Override
    public int hashCode() {
        // The hash equals the inner operation's hash, so it needs a non-null operation, unlike
        // equals.
        return this.operation.hashCode();
    }

    @Override
    public String toString() {
        return "Not(operation=" + this.operation + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.operation, i);
    }
}

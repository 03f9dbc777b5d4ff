/*
 * Filter operation that combines a list of other operations and is dispatched to visitors through
 * visitAnd. It keeps the list as given for parceling, toString, equality and hashing, and a second
 * list built by toList that getOperations returns. Parceling writes the count followed by each
 * operation, and CREATOR reads them back in that order.
 */
package com.selratia.base.telderen;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import android.os.Parcel;
import android.os.Parcelable;

import filters.OperationVisitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class And extends Operation {
    public static final AndCompanion Companion;
    public static final Parcelable.Creator<And> CREATOR;

    private final List<Operation> _operations;
    private final List<Operation> operations;

    public final List<Operation> getOperations() {
        return operations;
    }

    public And(final List<? extends Operation> _operations) {
        super(null);
        // The given list is stored by reference and cast to List<Operation>. Later changes to it
        // show in equals and hashCode but not in getOperations.
        this._operations = (List<Operation>) _operations;
        this.operations = CollectionsKt.toList((Iterable) _operations);
    }

    public And(final Operation... operation) {
        // Varargs form: And(a, b) wraps the array as a two-element list.
        this(ArraysKt.asList(operation));
    }

    @Override
    public <T> T accept(final OperationVisitor<T> visitor) {
        return visitor.visitAnd(this);
    }

    public static final class AndCompanion {
    }

    static {
        Companion = new AndCompanion();
        CREATOR = new Parcelable.Creator<And>() {
            @Override
            public And createFromParcel(final Parcel source) {
                // Example: a parcel written from And(a, b) starts with 2, so two operations are
                // read after it.
                final int int1 = source.readInt();
                final ArrayList<Operation> list = new ArrayList<Operation>(int1);
                for (int i = 0; i < int1; ++i) {
                    final Parcelable parcelable = source.readParcelable(Operation.class.getClassLoader());
                    // A null entry in the parcel fails here with NullPointerException instead of
                    // adding null to the list.
                    Objects.requireNonNull(parcelable);
                    list.add((Operation)parcelable);
                }
                return new And(list);
            }

            @Override
            public And[] newArray(final int size) {
                return new And[size];
            }
        };
    }

    @Override
    public void writeToParcel(final Parcel dest, final int n) {
        final List<Operation> operations = this._operations;
        dest.writeInt(operations.size());
        final Iterator<Operation> iterator = operations.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to Parcelable, so every operation in the list must implement
            // it. The flags written are always 0, whatever n is.
            dest.writeParcelable((Parcelable)iterator.next(), 0);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("And(_operations=");
        return sb.append(this._operations).append(')').toString();
    }

    @Override
    public int hashCode() {
        return this._operations.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof And && Objects.equals(this._operations, ((And)o)._operations));
    }
}

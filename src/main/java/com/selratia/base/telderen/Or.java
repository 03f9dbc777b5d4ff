/*
 * A filter operation that groups a list of operand operations under Or. Visitors get it through
 * visitOr, and it travels as a Parcelable: a count followed by each operand, read back in the same
 * order. Equality, hashing and the string form use the list as it was passed in. The getter and
 * parceling use a second list made from it by toList.
 */
package com.selratia.base.telderen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.os.Parcel;
import android.os.Parcelable;

import filters.OperationVisitor;
import app.agenda.Builders;

import java.util.ArrayList;
import java.util.List;

public final class Or extends Operation {
    /**
     * Reads what writeToParcel wrote. For two operands the parcel holds the int 2 and then two
     * parcelables, which become a two-element list.
     */
    public static final Parcelable.Creator<Or> CREATOR = new Parcelable.Creator<>() {
        @Override
        public Or createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            int readInt = source.readInt();
            ArrayList operands = new ArrayList(readInt);
            for (int i = 0; i < readInt; i++) {
                // Operation's class loader is used to load each operand's concrete class. A null
                // entry throws from checkNotNull, so the rebuilt list never holds nulls.
                Parcelable readParcelable = source.readParcelable(Operation.class.getClassLoader());
                Intrinsics.checkNotNull(readParcelable);
                operands.add(readParcelable);
            }
            return new Or(operands);
        }

        @Override
        public Or[] newArray(int size) {
            return new Or[size];
        }
    };
    public static final OrCompanion Companion = new OrCompanion();
    /**
     * The list exactly as given to the constructor; equals, hashCode and toString read this one.
     */
    private final List<Operation> _operations;
    /**
     * Built from the argument with Kotlin's toList; getOperations and writeToParcel read this one.
     */
    private final List<Operation> operations;

    public Or(List<? extends Operation> list) {
        // The null stands for the DefaultConstructorMarker that Operation's constructor takes.
        super(null);
        this._operations = (List<Operation>) list;
        this.operations = CollectionsKt.toList(list);
    }

    @Override
    public <T> T accept(OperationVisitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visitOr(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Or)) {
            return false;
        }
        // Two Or values are equal when their lists are equal in order and elements, so the same
        // operands in a different order are not equal.
        return Intrinsics.areEqual(this._operations, ((Or) obj)._operations);
    }

    public final List<Operation> getOperations() {
        return this.operations;
    }

    @Override
    public int hashCode() {
        return this._operations.hashCode();
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("Or(_operations="), this._operations, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Count first, then each operand with flags 0; createFromParcel depends on this order.
        List<Operation> list = this.operations;
        dest.writeInt(list.size());
        for (Parcelable parcelable : list) {
            dest.writeParcelable(parcelable, 0);
        }
    }

    public static final class OrCompanion {}
}

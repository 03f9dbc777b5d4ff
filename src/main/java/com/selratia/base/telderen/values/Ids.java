/*
 * Holds an ordered array of boxed row ids and turns it into an SQL condition over those ids, along
 * with a count literal. Every constructor ends with the same Long array, whether it starts from a
 * boxed array, primitive varargs or any Iterable. The Parcel form is a count followed by one long
 * per id, and the creator reads them back in that order.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.telderen.ValueCollection;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;

import com.google.common.collect.Iterables;

import java.util.Arrays;

import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class Ids implements ValueCollection {
    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final Long[] ids;
    public static final IdsCompanion Companion = new IdsCompanion();
    public static final Parcelable.Creator<Ids> CREATOR = new Parcelable.Creator<Ids>() {
        @Override
        public final Ids createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // The leading int is the element count written by writeToParcel; an array of that size
            // is then filled in order.
            int readInt = source.readInt();
            Long[] values = new Long[readInt];
            for (int i = 0; i < readInt; i++) {
                values[i] = Long.valueOf(source.readLong());
            }
            return new Ids(values);
        }

        @Override
        public final Ids[] newArray(int size) {
            return new Ids[size];
        }
    };

    public static final class IdsCompanion {
    }

    /**
     * Stores the given array reference itself, so later changes to that array show through this
     * object.
     */
    public Ids(Long[] ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
    }

    public Ids(long... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Long[] values = new Long[ids.length];
        // Each primitive is boxed into a fresh array, so Ids(4, 7) holds [4, 7].
        for (int i = 0; i < ids.length; i++) {
            values[i] = Long.valueOf(ids[i]);
        }
        this.ids = values;
    }

    public Ids(Iterable<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Guava copies the Iterable's elements, in iteration order, into a new Long array.
        Object[] array = Iterables.toArray(ids, Long.class);
        Intrinsics.checkNotNullExpressionValue(array, "toArray(...)");
        this.ids = (Long[]) array;
    }

    @Override
    public WhereClauses.Expression buildExpression(String table, String column) {
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(column, "column");
        WhereClauses.Condition condition = WhereClauses.condition(table, column);
        Long[] values = this.ids;
        // Each id becomes a literal expression, and the condition receives all of them as its
        // value set; copies are passed so the stored array is not handed out.
        WhereClauses.Expression[] literals = WhereClauses.literals(Arrays.copyOf(values, values.length));
        condition.setValues(Arrays.copyOf(literals, literals.length));
        return condition;
    }

    public final Long[] component1() {
        return this.ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class Ids and compares the arrays element by element in order, so [1,
        // 2] and [2, 1] are not equal.
        return obj != null && Ids.class.equals(obj.getClass()) && Arrays.equals(this.ids, ((Ids) obj).component1());
    }

    @Override
    public WhereClauses.Expression getCountExpression() {
        // The count is the array length, duplicates included, so [5, 5, 8] gives 3.
        return WhereClauses.literal(this.ids.length);
    }

    public int hashCode() {
        return Arrays.hashCode(this.ids);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Ids(ids=");
        return Builders.appendClosing(sb, Arrays.toString(this.ids), ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.ids.length);
        // Each element is unboxed, so every stored id must be non-null for the write to succeed.
        for (Long id : this.ids) {
            dest.writeLong(id.longValue());
        }
    }
}

/*
 * Wraps a fixed array of strings as a value collection that can be parcelled and turned into SQL
 * conditions. buildExpression matches a table column against the strings with the LOCALIZED
 * collation and an IN list. getCountExpression yields the number of strings as a literal.
 * writeToParcel and CREATOR share one layout, a count followed by each string, so they must change
 * together. Equality and hashing follow the array's contents in order.
 */
package com.selratia.base.telderen.values;

import kotlin.collections.ArraysKt;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Iterables;

import com.selratia.base.telderen.ValueCollection;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;


import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class StringsCollection implements ValueCollection {

    /**
     * Reads the count, then that many strings in order. A null entry fails Intrinsics.checkNotNull
     * here.
     */
    public static final Parcelable.Creator<StringsCollection> CREATOR = new Parcelable.Creator<StringsCollection>() {
        public final StringsCollection createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            ArrayList tmpStrings = new ArrayList<String>();
            int count = source.readInt();
            for (int i = 0; i < count; i++) {
                String readString = source.readString();
                Intrinsics.checkNotNull(readString);
                tmpStrings.add(readString);
            }
            return new StringsCollection(tmpStrings);
        }

        public final StringsCollection[] newArray(int i) {
            return new StringsCollection[i];
        }
    };
    public static final Companion Companion = new Companion();
    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final String[] strings;

    public StringsCollection(Iterable<String> strings) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Guava copies the iterable into a new String array, so later changes to the source do not
        // reach this collection.
        Object[] array = Iterables.toArray(strings, String.class);
        Intrinsics.checkNotNullExpressionValue(array, "toArray(...)");
        this.strings = (String[]) array;
    }

    public StringsCollection(String... string) {
        this(ArraysKt.asList(string));
    }

    @Override
    public WhereClauses.Expression buildExpression(String table, String column) {
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(column, "column");
        WhereClauses.Condition condition = WhereClauses.column(table, column);
        // COLLATE goes right after the column and before the IN list, so every value is compared
        // under the LOCALIZED collation.
        condition.builder.append(" COLLATE ").append(WhereClauses.Collation.LOCALIZED.name());
        String[] strings = this.strings;
        // Each string becomes a literal in the IN list. For {"a", "b"} the condition matches rows
        // whose column equals either value under that collation.
        WhereClauses.Expression[] values = WhereClauses.literals(Arrays.copyOf(strings, strings.length));
        condition.in(Arrays.copyOf(values, values.length));
        return condition;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so other ValueCollection types never compare equal, even
        // with the same strings.
        if (other == null || !StringsCollection.class.equals(other.getClass())) {
            return false;
        }
        return Arrays.equals(this.strings, ((StringsCollection) other).strings);
    }

    @Override
    public WhereClauses.Expression getCountExpression() {
        // Counts array entries with duplicates included, so ("x", "x") yields 2.
        return WhereClauses.literal(this.strings.length);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.strings);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        int length = this.strings.length;
        // Writes the length first, because createFromParcel reads the count before any string.
        dest.writeInt(length);
        for (String str : this.strings) {
            dest.writeString(str);
        }
    }

    public static final class Companion {
    }
}

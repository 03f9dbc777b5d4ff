/*
 * Wraps one non-null string as a filter value that becomes an SQL string literal, visits as a
 * string literal and crosses Parcel boundaries as a single string. The string is the only state,
 * shared by every method.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import filters.ValueVisitor;

import com.selratia.base.telderen.Value;
import com.selratia.base.util.gson.SerializeAsFieldTypeAdapterFactory;

import sql.WhereClauses;

@SerializeAsFieldTypeAdapterFactory.SerializeAsField
public final class StringLiteral implements Value {
    public static final StringLiteralCompanion Companion = new StringLiteralCompanion();
    public static final Parcelable.Creator<StringLiteral> CREATOR = new Parcelable.Creator<StringLiteral>() {
        @Override
        public final StringLiteral createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            String value = source.readString();
            // A null string in the Parcel fails here instead of producing a literal with no value.
            Intrinsics.checkNotNull(value);
            return new StringLiteral(value);
        }

        @Override
        public final StringLiteral[] newArray(int size) {
            return new StringLiteral[size];
        }
    };

    @SerializeAsFieldTypeAdapterFactory.FieldToSerialize
    public final String value;

    public static final class StringLiteralCompanion {
    }

    public StringLiteral(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public <T> T accept(ValueVisitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        // Dispatches to visitStringLiteral, so visitors can tell string values apart from other
        // Value kinds.
        return visitor.visitStringLiteral(this);
    }

    public WhereClauses.Expression asExpression() {
        // Uses the string-literal builder, unlike IntegerLiteral, which builds a numeric literal,
        // so the value is handled as text in SQL.
        return WhereClauses.stringLiteral(this.value);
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
        if (!(obj instanceof StringLiteral)) {
            return false;
        }
        // Plain String equality, which is case-sensitive.
        return Intrinsics.areEqual(this.value, ((StringLiteral) obj).value);
    }

    public int hashCode() {
        // Uses the string's own hash, consistent with equals.
        return this.value.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("StringLiteral(value=");
        return Builders.appendClosing(sb, this.value, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Mirrors createFromParcel, which reads the one string back.
        dest.writeString(this.value);
    }
}

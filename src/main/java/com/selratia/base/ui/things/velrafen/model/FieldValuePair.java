/*
 * Holds one field identifier with its possibly null value and carries the pair across a Parcel.
 * writeToParcel writes the identifier and then the value through the shared helpers, and CREATOR
 * reads them back in that same order, so the two must change together. Equality and hashing cover
 * both fields.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueParcelKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import velrafen.VelraFenField;
import kotlin.jvm.internal.Intrinsics;

final class FieldValuePair implements BaseParcelable {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<FieldValuePair> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new FieldValuePair(DealFieldParcelHelper.readIdentifier(source), FieldValueParcelKt.readFieldValue(source));
        }

        @Override
        public final Object[] newArray(int size) {
            return new FieldValuePair[size];
        }
    };

    /**
     * Must be non-null: hashCode calls its hashCode directly, while value may be null.
     */
    private final VelraFenField identifier;
    private final FieldValue value;

    public FieldValuePair(VelraFenField identifier, FieldValue value) {
        this.identifier = identifier;
        this.value = value;
    }

    public final VelraFenField getIdentifier() {
        return this.identifier;
    }

    public final FieldValue getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof FieldValuePair)) {
                return false;
            } else {
                FieldValuePair other = (FieldValuePair) obj;
                if (!Intrinsics.areEqual(this.identifier, other.identifier)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, other.value);
                }
            }
        }
    }

    public String toString() {
        return "FieldValuePair(identifier=" + this.identifier + ", value=" + this.value + ")";
    }

    /**
     * Combines the two hashes as identifier * 31 + value hash, with 0 for a null value; for
     * example hashes 5 and 7 give 5 * 31 + 7 = 162, and identifier hash 5 with a null value gives
     * 155.
     */
    public int hashCode() {
        int identifierHash = this.identifier.hashCode();
        FieldValue value = this.value;
        int result = identifierHash * 31;
        int valueHash;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        return result + valueHash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the two fields, so flags has no effect and describeContents reports 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        DealFieldParcelHelper.writeIdentifier(dest, this.identifier);
        FieldValueParcelKt.writeFieldValue(dest, this.value);
    }

    /**
     * Empty holder exposed through the static Companion field; it has no members.
     */
    public static final class Companion {
    }
}

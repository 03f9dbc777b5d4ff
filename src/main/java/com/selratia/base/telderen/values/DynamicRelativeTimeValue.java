/*
 * Wraps a relative-time description (a starting point name, a unit name and an optional count) as
 * a filter value that can travel through Parcels and Gson. The outer value holds one nested
 * object, and parcelling nests the same way: the outer writer hands that object to
 * writeParcelable, and the outer creator reads it back through ParcelReader, which relies on the
 * nested CREATOR reading fields in the order the nested writer wrote them. Visitors receive it
 * through accept, but it has no SQL expression of its own.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.telderen.Value;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import filters.ValueVisitor;

import parcels.ParcelReader;

import com.google.gson.annotations.SerializedName;

import sql.WhereClauses;

public final class DynamicRelativeTimeValue implements Value {
    public static final DynamicRelativeTimeValueCompanion Companion = new DynamicRelativeTimeValueCompanion();
    public static final Parcelable.Creator<DynamicRelativeTimeValue> CREATOR = new Parcelable.Creator<DynamicRelativeTimeValue>() {
        @Override // android.os.Parcelable.Creator

        public final DynamicRelativeTimeValue createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Reads the nested object written by writeToParcel below; the result goes straight
            // into the constructor, which rejects null.
            DynamicRelativeTimeValue.DynamicRelativeTimeObject value = (DynamicRelativeTimeValue.DynamicRelativeTimeObject) ParcelReader.readParcelable(DynamicRelativeTimeValue.DynamicRelativeTimeObject.class, source);
            return new DynamicRelativeTimeValue(value);
        }

        @Override // android.os.Parcelable.Creator
        public final DynamicRelativeTimeValue[] newArray(int size) {
            return new DynamicRelativeTimeValue[size];
        }
    };
    /**
     * Gson maps this field to the "dynamic_relative_time" key, so the JSON form holds one nested
     * object under that name.
     */
    @SerializedName("dynamic_relative_time")
    private DynamicRelativeTimeObject value;

    public static final class DynamicRelativeTimeObject implements BaseParcelable {
        public static final DynamicRelativeTimeObjectCompanion Companion = new DynamicRelativeTimeObjectCompanion();
        public static final Parcelable.Creator<DynamicRelativeTimeObject> CREATOR = new Parcelable.Creator<DynamicRelativeTimeObject>() {
            @Override
            public final DynamicRelativeTimeObject createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // Fields are read in the order writeToParcel writes them: start, then unit, then
                // value. Both strings must be present or checkNotNull throws.
                String startingPoint = source.readString();
                Intrinsics.checkNotNull(startingPoint);
                String unit = source.readString();
                Intrinsics.checkNotNull(unit);
                // value is a nullable Long, so it is read as a boxed value through the shared
                // helper rather than as a primitive long.
                Long value = ParcelExtensionsKt.readLong(source);
                return new DynamicRelativeTimeObject(startingPoint, unit, value);
            }

            @Override
            public final DynamicRelativeTimeObject[] newArray(int size) {
                return new DynamicRelativeTimeObject[size];
            }
        };
        /**
         * The three fields map to the "start", "unit" and "value" JSON keys; start and unit are
         * non-null after construction, while value may be null.
         */
        @SerializedName("start")

        private String startingPoint;

        @SerializedName("unit")

        private String unit;

        @SerializedName("value")

        private Long value;

        public static final class DynamicRelativeTimeObjectCompanion {
        }

        /**
         * Only startingPoint and unit are checked for null; value is stored as given, null
         * included.
         */
        public DynamicRelativeTimeObject(String startingPoint, String unit, Long value) {
            Intrinsics.checkNotNullParameter(startingPoint, "startingPoint");
            Intrinsics.checkNotNullParameter(unit, "unit");
            this.startingPoint = startingPoint;
            this.unit = unit;
            this.value = value;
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
            if (!(obj instanceof DynamicRelativeTimeObject)) {
                return false;
            }
            DynamicRelativeTimeObject dynamicRelativeTimeObject = (DynamicRelativeTimeObject) obj;
            // Null-safe comparison of all three fields, so two objects with the same strings and a
            // null value in both are equal.
            if (!Intrinsics.areEqual(this.startingPoint, dynamicRelativeTimeObject.startingPoint) || !Intrinsics.areEqual(this.unit, dynamicRelativeTimeObject.unit) || !Intrinsics.areEqual(this.value, dynamicRelativeTimeObject.value)) {
                return false;
            }
            return true;
        }

        public final String getStartingPoint() {
            return this.startingPoint;
        }

        public final String getUnit() {
            return this.unit;
        }

        public final Long getValue() {
            return this.value;
        }

        public int hashCode() {
            // Mixes unit into the start hash scaled by 31, then adds value's hash. A null value
            // contributes 0, so objects that are equal under equals also hash alike.
            int combineHash = Builders.hashObject(this.unit, this.startingPoint.hashCode() * 31, 31);
            Long value = this.value;
            return combineHash + (value == null ? 0 : value.hashCode());
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("DynamicRelativeTimeObject(startingPoint=");
            sb.append(this.startingPoint);
            sb.append(", unit=");
            sb.append(this.unit);
            sb.append(", value=");
            return Builders.appendClosing(sb, this.value, ')');
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.startingPoint);
            dest.writeString(this.unit);
            // writeValue stores the Long with a type tag, so a null value can be written too.
            dest.writeValue(this.value);
        }
    }

    public static final class DynamicRelativeTimeValueCompanion {
    }

    /**
     * The parameter is named relativeDate, but the null check reports it as "value", the field it
     * fills.
     */
    public DynamicRelativeTimeValue(DynamicRelativeTimeValue.DynamicRelativeTimeObject relativeDate) {
        Intrinsics.checkNotNullParameter(relativeDate, "value");
        this.value = relativeDate;
    }

    /**
     * Double dispatch: the visitor's visitDynamicRelativeTime gets this instance, so each visitor
     * decides how relative times are handled.
     */
    public <T> T accept(ValueVisitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        return visitor.visitDynamicRelativeTime(this);
    }

    /**
     * A relative time has no direct SQL expression; any call throws UnsupportedOperationException.
     */
    public WhereClauses.Expression asExpression() {
        throw new UnsupportedOperationException();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicRelativeTimeValue)) {
            return false;
        }
        // Equality delegates to the nested object, so two wrappers are equal exactly when start,
        // unit and value all match.
        return Intrinsics.areEqual(this.value, ((DynamicRelativeTimeValue) obj).value);
    }

    public final DynamicRelativeTimeValue.DynamicRelativeTimeObject getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Uses the nested object's hash, which keeps it consistent with equals above.
        return this.value.hashCode();
    }

    public String toString() {
        return "DynamicRelativeTimeValue(value=" + this.value + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The flags are passed on unchanged to the nested object's writeToParcel.
        dest.writeParcelable(this.value, flags);
    }
}

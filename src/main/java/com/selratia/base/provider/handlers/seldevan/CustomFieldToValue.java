/*
 * Pairs a custom field's name with its typed value and parcels both in that order. The value is
 * written with writeParcelable, which stores its concrete class name, so reading can choose the
 * Single, Collection or Address creator without any extra tag. The class loader of this class is
 * used for that lookup because the variants live in the same package.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldToValue implements Parcelable {
    public static final Creator<CustomFieldToValue> CREATOR = new CustomFieldToValueCreator();

    public static final class CustomFieldToValueCreator implements Creator<CustomFieldToValue> {
        @Override
        public CustomFieldToValue createFromParcel(Parcel parcel) {
            // The read order must match writeToParcel exactly: the name string first, then the
            // value with its class name.
            return new CustomFieldToValue(parcel.readString(), (CustomFieldStringValue) parcel.readParcelable(CustomFieldToValue.class.getClassLoader()));
        }

        @Override
        public CustomFieldToValue[] newArray(int size) {
            return new CustomFieldToValue[size];
        }
    }

    private final String customFieldName;
    private final CustomFieldStringValue value;

    public CustomFieldToValue(String customFieldName, CustomFieldStringValue value) {
        this.customFieldName = customFieldName;
        this.value = value;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomFieldToValue)) {
            return false;
        }
        CustomFieldToValue customFieldToValue = (CustomFieldToValue) o;
        // Both the name and the value must be equal; each comparison treats two nulls as equal.
        if (Intrinsics.areEqual(this.customFieldName, customFieldToValue.customFieldName) && Intrinsics.areEqual(this.value, customFieldToValue.value)) {
            return true;
        }
        return false;
    }

    public final String getCustomFieldName() {
        return this.customFieldName;
    }

    public final CustomFieldStringValue getValue() {
        return this.value;
    }

    public int hashCode() {
        // Combines the hashes as 31 * name hash + value hash; for example, a name hashing to 2 and
        // a value hashing to 5 give 67.
        return this.value.hashCode() + (this.customFieldName.hashCode() * 31);
    }

    public String toString() {
        return "CustomFieldToValue(customFieldName=" + this.customFieldName + ", value=" + this.value + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.customFieldName);
        // writeParcelable puts the value's class name ahead of its payload, which the matching
        // readParcelable needs in order to pick the right CREATOR.
        parcel.writeParcelable(this.value, i);
    }
}

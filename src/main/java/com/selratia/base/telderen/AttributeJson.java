/*
 * Describes an attribute as plain data: its kind, its name and its data type, readable from JSON
 * through Gson and passable in a Parcel. Both nested enums map to lowercase JSON strings through
 * SerializedName but travel in parcels as their ordinal. The parcel layout is the type, then the
 * name as a string, then the data type, and CREATOR reads them back in that order. Equality and
 * hash code cover all three fields.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import parcels.ParcelReader;

import java.io.Serializable;
import java.util.Objects;

public final class AttributeJson implements Serializable, BaseParcelable {
    public static final AttributeJsonCompanion Companion;
    public static final Parcelable.Creator<AttributeJson> CREATOR;

    @com.google.gson.annotations.SerializedName("type")
    private final Type type;
    @com.google.gson.annotations.SerializedName("name")
    private final String name;
    @com.google.gson.annotations.SerializedName("data_type")
    private final DataType dataType;

    public AttributeJson(Type type, String name, DataType dataType) {
        this.type = type;
        this.name = name;
        this.dataType = dataType;
    }

    public final Type getType() {
        return this.type;
    }

    public final DataType getDataType() {
        return this.dataType;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Value kinds an attribute can hold. The SerializedName strings are what Gson expects under
     * data_type.
     */
    public enum DataType implements BaseParcelable {
        @com.google.gson.annotations.SerializedName("string")
        STRING,
        @com.google.gson.annotations.SerializedName("integer")
        INTEGER,
        @com.google.gson.annotations.SerializedName("double")
        DOUBLE,
        @com.google.gson.annotations.SerializedName("date")
        DATE,
        @com.google.gson.annotations.SerializedName("datetime")
        DATETIME,
        @com.google.gson.annotations.SerializedName("boolean")
        BOOLEAN,
        @com.google.gson.annotations.SerializedName("geolocation")
        GEOLOCATION,
        @com.google.gson.annotations.SerializedName("list")
        LIST,
        @com.google.gson.annotations.SerializedName("permission")
        PERMISSION,
        @com.google.gson.annotations.SerializedName("multi_select_list")
        MULTI_SELECT_LIST;

        public static final DataTypeCompanion Companion = new DataTypeCompanion();
        public static final Parcelable.Creator<DataType> CREATOR = new Parcelable.Creator<DataType>() {
            @Override
            public DataType createFromParcel(Parcel source) {
                // Decodes by ordinal, so constants may only be appended: inserting or reordering
                // them changes the meaning of existing parcels. An out-of-range int throws
                // ArrayIndexOutOfBoundsException.
                return values()[source.readInt()];
            }

            @Override
            public DataType[] newArray(int size) {
                return new DataType[size];
            }
        };

        public static final class DataTypeCompanion {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    /**
     * Kind of attribute, read from the JSON key type: a regular field, a custom field or a smart
     * attribute.
     */
    public enum Type implements BaseParcelable {
        @com.google.gson.annotations.SerializedName("field")
        FIELD,
        @com.google.gson.annotations.SerializedName("custom_field")
        CUSTOM_FIELD,
        @com.google.gson.annotations.SerializedName("smart_attribute")
        SMART_ATTRIBUTE;

        public static final TypeCompanion Companion = new TypeCompanion();
        public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
            @Override
            public Type createFromParcel(Parcel source) {
                // Uses the same ordinal scheme as DataType: the int written by writeToParcel
                // indexes values().
                return values()[source.readInt()];
            }

            @Override
            public Type[] newArray(int size) {
                return new Type[size];
            }
        };

        public static final class TypeCompanion {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }
    }

    public static final class AttributeJsonCompanion {
    }

    static {
        Companion = new AttributeJsonCompanion();
        CREATOR = new Parcelable.Creator<AttributeJson>() {
            @Override
            public AttributeJson createFromParcel(Parcel source) {
                // Type is read through ParcelReader, and only name and dataType are checked for
                // null below.
                Type type = (Type) ParcelReader.readParcelable(Type.class, source);
                String name = source.readString();
                // A null name or data type in the parcel fails with NullPointerException before
                // any AttributeJson is built.
                Objects.requireNonNull(name);
                Parcelable parcelable = source.readParcelable(DataType.class.getClassLoader());
                Objects.requireNonNull(parcelable);
                DataType dataType = (DataType) parcelable;
                return new AttributeJson(type, name, dataType);
            }

            @Override
            public AttributeJson[] newArray(int size) {
                return new AttributeJson[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel: type, then name, then dataType.
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.dataType, flags);
    }

    @Override
    public String toString() {
        return "AttributeJson(type=" + this.type + ", name=" + this.name + ", dataType=" + this.dataType + ')';
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as ((type * 31) + name) * 31 + dataType, covering the same
        // three fields that equals compares.
        int result = this.type.hashCode();
        result = result * 31 + this.name.hashCode();
        return result * 31 + this.dataType.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttributeJson)) {
            return false;
        }
        AttributeJson attributeJson = (AttributeJson) obj;
        // The enums are compared by identity and the name by value.
        if (this.type != attributeJson.type) {
            return false;
        }
        if (!Objects.equals(this.name, attributeJson.name)) {
            return false;
        }
        return this.dataType == attributeJson.dataType;
    }

}

/*
 * Three parcelable value shapes for a custom field: a single string, an ordered list of strings,
 * or a postal address, all sharing the abstract base type. Each variant writes only its own
 * payload, with no tag saying which variant it is. A reader must therefore already know the
 * variant and use its CREATOR, or the value must be wrapped with writeParcelable, which records
 * the class name. Instances are immutable holders whose equals, hashCode and toString follow the
 * Kotlin data-class pattern over their single field.
 */
package com.selratia.base.provider.handlers.seldevan;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class CustomFieldStringValue implements Parcelable {

    public static final class Single extends CustomFieldStringValue {
        /**
         * Android's parcel machinery finds this static field by its exact name CREATOR when a
         * Single is read back with readParcelable.
         */
        public static final Creator<Single> CREATOR = new SingleCreator();

        public static final class SingleCreator implements Creator<Single> {
            @Override
            public Single createFromParcel(Parcel parcel) {
                // Reads the one string written by writeToParcel; if a null string was written,
                // readString returns null and the Single holds null.
                return new Single(parcel.readString());
            }

            @Override
            public Single[] newArray(int size) {
                return new Single[size];
            }
        }

        /**
         * May be null: equals goes through Intrinsics.a, but hashCode dereferences it directly.
         */
        private final String value;

        public Single(String value) {
            super(null);
            this.value = value;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Single)) {
                return false;
            }
            Single single = (Single) o;
            // Intrinsics.areEqual is true when both are null, otherwise it uses String.equals, so
            // two Singles with equal text are equal.
            if (Intrinsics.areEqual(this.value, single.value)) {
                return true;
            }
            return false;
        }

        public final String getValue() {
            return this.value;
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "Single(value=" + this.value + ")";
        }

        public void writeToParcel(Parcel parcel, int i) {
            // Only the string is written, so the parcel alone does not say this was a Single
            // rather than another variant.
            parcel.writeString(this.value);
        }
    }

    public static final class Collection extends CustomFieldStringValue {
        public static final Creator<Collection> CREATOR = new CollectionCreator();
        private final List<String> values;

        public static final class CollectionCreator implements Creator<Collection> {
            @Override
            public Collection createFromParcel(Parcel parcel) {
                // createStringArrayList reads the count-prefixed list that writeStringList
                // produces, so both sides must keep using this matching pair.
                return new Collection(parcel.createStringArrayList());
            }

            @Override
            public Collection[] newArray(int size) {
                return new Collection[size];
            }
        }

        public Collection(List<String> values) {
            super(null);
            this.values = values;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Collection)) {
                return false;
            }
            Collection collection = (Collection) o;
            // List equality is element by element in order, so ["a","b"] and ["b","a"] are not
            // equal.
            if (Intrinsics.areEqual(this.values, collection.values)) {
                return true;
            }
            return false;
        }

        public final List<String> getValues() {
            return this.values;
        }

        public int hashCode() {
            return this.values.hashCode();
        }

        public String toString() {
            return "Collection(values=" + this.values + ")";
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeStringList(this.values);
        }
    }

    public static final class Address extends CustomFieldStringValue {
        public static final Creator<Address> CREATOR = new AddressCreator();
        private final PostalAddress postalAddress;

        public static final class AddressCreator implements Creator<Address> {
            @Override
            public Address createFromParcel(Parcel parcel) {
                // The whole Address payload is PostalAddress's own parcel format, read in place
                // with no class name before it.
                return new Address(PostalAddress.CREATOR.createFromParcel(parcel));
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        }

        public Address(PostalAddress postalAddress) {
            super(null);
            this.postalAddress = postalAddress;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Address)) {
                return false;
            }
            Address address = (Address) o;
            // Delegates entirely to PostalAddress.equals through the null-aware
            // Intrinsics.areEqual.
            if (Intrinsics.areEqual(this.postalAddress, address.postalAddress)) {
                return true;
            }
            return false;
        }

        public final PostalAddress getPostalAddress() {
            return this.postalAddress;
        }

        public int hashCode() {
            return this.postalAddress.hashCode();
        }

        public String toString() {
            return "Address(postalAddress=" + this.postalAddress + ")";
        }

        public void writeToParcel(Parcel parcel, int i) {
            // Writes the address inline instead of using writeParcelable, so the reading side must
            // call PostalAddress.CREATOR directly, as AddressCreator does; changing either side
            // alone breaks the round-trip.
            this.postalAddress.writeToParcel(parcel, i);
        }
    }

    /**
     * No-argument constructor is private, so outside code can reach it only through the marker
     * constructor below.
     */
    private CustomFieldStringValue() {
    }

    // Called by the subclasses through super(null)
    public CustomFieldStringValue(DefaultConstructorMarker marker) {
        // The marker argument is ignored; passing null is enough to chain to the private
        // constructor.
        this();
    }
}

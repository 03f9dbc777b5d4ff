/*
 * Enumerates the kinds of searchable records, each paired with the string type used in URIs and
 * lookups. fromString maps that string back to a constant through a linear scan. Parceling writes
 * the constant name rather than the string type.
 */
package com.selratia.base.seeker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public enum SearchableDataType implements Parcelable {
    CONTACT("Contact"),
    SALES_ACCOUNT("SalesAccount"),
    DEAL("Deal"),
    LEAD("Lead"),
    NOTE("Note"),
    TASK("Task"),
    ENROLLMENT("Enrollment"),
    ATTACHMENT("Attachment");

    /**
     * The external string form, for example SALES_ACCOUNT maps to "SalesAccount";
     * SearchMetadataUris sends it as data_type and searchable_type.
     */
    private final String stringType;

    SearchableDataType(String stringType) {
        this.stringType = stringType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static SearchableDataTypeLookup Companion = new SearchableDataTypeLookup();

    public final static class SearchableDataTypeLookup {
        /**
         * Matching is exact and case-sensitive against stringType, not the constant name: "Deal"
         * returns DEAL, while "deal", "DEAL" or null find nothing and throw IllegalStateException.
         */
        public static SearchableDataType findByStringType(String dataType) {
            SearchableDataType searchableDataTypeEntry;
            SearchableDataType[] values = values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    searchableDataTypeEntry = null;
                    break;
                }
                SearchableDataType it = values[i];
                if (Objects.equals(it.getStringType(), dataType)) {
                    searchableDataTypeEntry = it;
                    break;
                } else {
                    i++;
                }
            }
            if (searchableDataTypeEntry == null) {
                throw new IllegalStateException("Unsupported dataType: " + dataType);
            }
            return searchableDataTypeEntry;
        }
    }

    public final String getStringType() {
        return this.stringType;
    }

    public static final SearchableDataType fromString(String str) {
        return Companion.findByStringType(str);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // name() is written, not stringType, so the creator's valueOf must receive a constant
        // name; an unknown or null string makes valueOf throw.
        out.writeString(this.name());
    }

    public static final Creator<SearchableDataType> CREATOR = new SearchableDataTypeCreator();

    public static final class SearchableDataTypeCreator implements Creator<SearchableDataType> {
        @Override
        public final SearchableDataType createFromParcel(Parcel parcel) {
            return SearchableDataType.valueOf(parcel.readString());
        }

        @Override
        public final SearchableDataType[] newArray(int size) {
            return new SearchableDataType[size];
        }
    }
}

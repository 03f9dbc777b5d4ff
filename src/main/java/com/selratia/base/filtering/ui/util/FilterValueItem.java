/*
 * Parcelable model for one selectable filter value, holding a display label, the value, its
 * position in the source list and a mutable selection flag. Items are written to and rebuilt from
 * a Parcel field by field in label, value, index order, and equality uses only the index and
 * value.
 */
package com.selratia.base.filtering.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterValueItem implements Parcelable {

    private final String mLabel;
    private final String mValue;
    private final int mOriginalIndex;
    /**
     * Only mutable field; it is not written to the parcel, so an item rebuilt from a Parcel starts
     * unselected.
     */
    private boolean mSelected;

    public static final Parcelable.Creator<FilterValueItem> CREATOR = new Parcelable.Creator<FilterValueItem>() {

        @Override
        public final FilterValueItem createFromParcel(Parcel source) {
            return new FilterValueItem(source);
        }

        @Override
        public final FilterValueItem[] newArray(int size) {
            return new FilterValueItem[size];
        }

    };

    public FilterValueItem(String label, String value, int originalIndex) {
        mLabel = label;
        mValue = value;
        mOriginalIndex = originalIndex;
    }

    private FilterValueItem(Parcel source) {
        mLabel = source.readString();
        mValue = source.readString();
        mOriginalIndex = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Label and selection are ignored, so items with the same index and value are equal even if
     * only one is selected; the other item's value must be non-null or this throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FilterValueItem) {
            FilterValueItem other = (FilterValueItem) o;
            return other.getOriginalIndex() == mOriginalIndex && other.mValue.equals(mValue);
        }
        return false;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getOriginalIndex() {
        return mOriginalIndex;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Sums the index and the value's hash, matching equals; for example index 2 and a value
     * hashing to 10 give 12.
     */
    @Override
    public int hashCode() {
        return mOriginalIndex + mValue.hashCode();
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLabel);
        dest.writeString(mValue);
        dest.writeInt(mOriginalIndex);
    }

}

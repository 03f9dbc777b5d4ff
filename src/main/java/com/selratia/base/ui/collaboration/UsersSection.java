/*
 * Groups user ids under a header string, for example for sections in the user picker, and can
 * travel in a Parcel. The parcel holds the id array first and then the header, and the Parcel
 * constructor reads them in that order.
 */
package com.selratia.base.ui.collaboration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

import com.google.common.primitives.Longs;

public class UsersSection implements Parcelable {
    public static final Parcelable.Creator<UsersSection> CREATOR = new Parcelable.Creator<UsersSection>() {
        @Override // android.os.Parcelable.Creator
        public UsersSection createFromParcel(Parcel parcel) {
            return new UsersSection(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UsersSection[] newArray(int size) {
            return new UsersSection[size];
        }
    };
    private final String mHeader;
    private final List<Long> mUsersIds;

    public UsersSection(String str, Collection<Long> collection) {
        // Guava's copyOf makes an immutable list and throws on null ids.
        this.mUsersIds = ImmutableList.copyOf(collection);
        this.mHeader = str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getHeader() {
        return this.mHeader;
    }

    public List<Long> getUserIds() {
        return this.mUsersIds;
    }

    public UsersSection(Parcel parcel) {
        // Ids read from a parcel become a fixed-size list backed by the array, not an immutable
        // copy.
        this.mUsersIds = Longs.asList(parcel.createLongArray());
        this.mHeader = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLongArray(Longs.toArray(this.mUsersIds));
        parcel.writeString(this.mHeader);
    }
}

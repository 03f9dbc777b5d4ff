/*
 * Describes a sync started by changes to specific URIs: its type is "instant_sync", its metadata
 * lists those URIs as JSON, and it can be parcelled and compared by value.
 */
package com.selratia.base.sync;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class InstantSyncStartType implements SyncStartType {

    private final ArrayList<Uri> mCause;

    public InstantSyncStartType(Collection<Uri> cause) {
        // Guava's newArrayList copies the collection, so later changes to the caller's collection
        // do not reach this instance.
        mCause = Lists.newArrayList(cause);
    }

    private InstantSyncStartType(Parcel in) {
        mCause = new ArrayList<Uri>();
        in.readTypedList(mCause, Uri.CREATOR);
    }

    @Override
    public String getType() {
        return "instant_sync";
    }

    @Override
    public JsonObject getMetadata() {
        JsonObject metadata = new JsonObject();

        // The whole list becomes one JSON tree, so an empty cause list gives an empty array.
        metadata.add("instant_sync_triggers", ApiGsonProvider.gson.toJsonTree(mCause));

        return metadata;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InstantSyncStartType that = (InstantSyncStartType) o;

        // Equality depends on list order: causes [a, b] and [b, a] are not equal.
        return Objects.equal(mCause, that.mCause);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 + mCause.hashCode(), which matches the
        // list-based equals.
        return Arrays.hashCode(new Object[]{mCause});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as typed Uri entries and read back with Uri.CREATOR in the Parcel constructor.
        dest.writeTypedList(mCause);
    }

    public static final Parcelable.Creator<InstantSyncStartType> CREATOR
            = new Parcelable.Creator<InstantSyncStartType>() {

        @Override
        public InstantSyncStartType createFromParcel(Parcel source) {
            return new InstantSyncStartType(source);
        }

        @Override
        public InstantSyncStartType[] newArray(int size) {
            return new InstantSyncStartType[size];
        }
    };
}

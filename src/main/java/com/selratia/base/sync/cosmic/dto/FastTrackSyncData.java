/*
 * Holds one sync payload as three parts: lists of ContentValues to insert keyed by string, lists
 * of string ids to delete keyed by string, and a list of ack strings. The constructor rejects null
 * for any part and keeps the given collections without copying them. equals, hashCode and toString
 * all cover the three parts in the same order, inserts, deletes, acks, in Kotlin data-class style.
 */
package com.selratia.base.sync.cosmic.dto;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import text.StringBuilderHelper;

public final class FastTrackSyncData implements Parcelable {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<FastTrackSyncData> CREATOR = new Parcelable.Creator<FastTrackSyncData>() {
        @Override
        public FastTrackSyncData createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public FastTrackSyncData[] newArray(int size) {
            return new FastTrackSyncData[size];
        }
    };

    private final Map<String, List<ContentValues>> inserts;

    private final Map<String, List<String>> deletes;

    private final List<String> acks;

    public FastTrackSyncData(Map<String, ? extends List<ContentValues>> inserts,
                             Map<String, ? extends List<String>> deletes,
                             List<String> acks) {
        Intrinsics.checkNotNullParameter(inserts, "inserts");
        Intrinsics.checkNotNullParameter(deletes, "deletes");
        Intrinsics.checkNotNullParameter(acks, "acks");
        // The unchecked cast only narrows the wildcard generic type; the caller's map object is
        // stored as is, so later changes made through it show through the getters.
        this.inserts = (Map<String, List<ContentValues>>) (Map) inserts;
        this.deletes = (Map<String, List<String>>) (Map) deletes;
        this.acks = acks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FastTrackSyncData)) {
            return false;
        } else {
            FastTrackSyncData fastTrackSyncData = (FastTrackSyncData) other;
            // Intrinsics.areEqual is a null-safe equals; the parts are compared in order and the
            // first mismatch returns false.
            if (!Intrinsics.areEqual(this.inserts, fastTrackSyncData.inserts)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deletes, fastTrackSyncData.deletes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.acks, fastTrackSyncData.acks)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final List<String> getAcks() {
        return this.acks;
    }

    public final Map<String, List<String>> getDeletes() {
        return this.deletes;
    }

    public final Map<String, List<ContentValues>> getInserts() {
        return this.inserts;
    }

    @Override
    public int hashCode() {
        // Combines the hashes with the usual 31 multiplier: (inserts * 31 + deletes) * 31 + acks.
        // For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        return this.acks.hashCode() + ((this.deletes.hashCode() + (this.inserts.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        // Text starts as FastTrackSyncData(inserts=..., deletes=..., acks= and the helper adds the
        // acks and the closing parenthesis.
        StringBuilder append = new StringBuilder().append("FastTrackSyncData(inserts=").append(this.inserts).append(", deletes=").append(this.deletes).append(", acks=");
        return StringBuilderHelper.appendClosing(append, this.acks, ')');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
    }

    public static final class Companion {}
}

/*
 * Turns a bundle of ResolutionInfo entries into a JSON object of properties, mapping each entry's
 * local row id to the "id" value stored in that row of its table. buildProperties reads the nested
 * "entity_resolver" bundle and runs one provider query per entry. It writes the first "id" found
 * under the entry's property name, or JSON null if none is found. ResolutionInfo carries each
 * entry across the bundle as a Parcelable, so writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.selratia.base.gathering.interactions;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.analytics.PropertiesProvider;

import kotlin.collections.CollectionsKt;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.common.collect.FluentIterable;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import cursors.SafeCursor;
import cursors.SortOrder;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class EntityResolverInteractionProcessor implements PropertiesProvider {

    public final ContentResolver contentResolver;

    public EntityResolverInteractionProcessor(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final JsonObject buildProperties(Bundle extras) {
        JsonObject properties = new JsonObject();
        // With no nested bundle, or no list inside it, the result is an empty JSON object rather
        // than null.
        Bundle bundle = extras.getBundle("entity_resolver");
        if (bundle != null) {
            // The bundle needs a class loader that can see ResolutionInfo before it unparcels the
            // list, or it cannot find the CREATOR.
            bundle.setClassLoader(ResolutionInfo.class.getClassLoader());
            Iterable<ResolutionInfo> resolutions = bundle.getParcelableArrayList("entity_resolver");
            if (resolutions != null) {
                for (ResolutionInfo res : resolutions) {
                    Uri uri = ProviderContract.uriForTable(res.getTable());
                    SelectionBuilder sb = new SelectionBuilder();
                    ProjectionBuilder pb = new ProjectionBuilder();
                    // Matches the single row whose local _id equals the entry's localId, and
                    // fetches only its "id" column.
                    sb.where("_id = ?", new Long[]{res.getLocalId()});
                    Collections.addAll(pb.columns, "id");
                    SafeCursor safeCursor;
                    try {
                        // keeps the RemoteException handler below reachable for the compiler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Cursor myCursor = new QueryExecutor(1, contentResolver).query(uri, pb.build(), sb.getSelection(), sb.getSelectionArgs(), null);
                        safeCursor = new SafeCursor(myCursor);
                    } catch (RemoteException e) {
                        // The checked exception is wrapped, so a provider failure aborts the whole
                        // build and no partial object is returned.
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    FluentIterable ids = safeCursor.toFluentIterable(new SortOrder("id", 2));
                    // firstOrNull gives null when the query returns no rows; for example, a
                    // localId of 42 that is absent from the table takes the JsonNull branch below.
                    Long remoteId = (Long) CollectionsKt.firstOrNull(ids);
                    if (remoteId == null) {
                        // The key is still written with a null value, so callers can tell a
                        // missing row from a missing entry; a repeated property name overwrites
                        // the earlier value.
                        properties.add(res.getPropertyName(), JsonNull.INSTANCE);
                    } else {
                        properties.addProperty(res.getPropertyName(), remoteId);
                    }
                }
            }
        }

        return properties;
    }

    /**
     * Value carrier for one lookup: the output property name, the table to query and the local row
     * id; equality and hash cover all three fields.
     */
    public static final class ResolutionInfo implements BaseParcelable {
        private final long localId;
        private final String propertyName;
        private final String table;

        public static final Companion Companion = new Companion();
        public static final Parcelable.Creator<ResolutionInfo> CREATOR = new Parcelable.Creator<ResolutionInfo>() {
            @Override
            public ResolutionInfo createFromParcel(Parcel source) {
                // Reads must follow writeToParcel's order of property name, table, then localId;
                // null strings fail the checkNotNull calls here.
                String propertyName = source.readString();
                Intrinsics.checkNotNull(propertyName);
                String table = source.readString();
                Intrinsics.checkNotNull(table);
                // localId is read last although it is the third constructor argument, which
                // matches the write order.
                return new ResolutionInfo(propertyName, table, source.readLong());
            }

            @Override
            public ResolutionInfo[] newArray(int size) {
                return new ResolutionInfo[size];
            }
        };

        public ResolutionInfo(String propertyName, String table, long localId) {
            Intrinsics.checkNotNullParameter(propertyName, "propertyName");
            Intrinsics.checkNotNullParameter(table, "table");
            this.propertyName = propertyName;
            this.table = table;
            this.localId = localId;
        }

        public final long getLocalId() {
            return localId;
        }

        public final String getPropertyName() {
            return propertyName;
        }

        public final String getTable() {
            return table;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(propertyName);
            dest.writeString(table);
            dest.writeLong(localId);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ResolutionInfo)) return false;

            if (!Intrinsics.areEqual(propertyName, ((ResolutionInfo) o).propertyName)) return false;
            if (!Intrinsics.areEqual(table, ((ResolutionInfo) o).table)) return false;
            if (localId != ((ResolutionInfo) o).localId) return false;

            return true;
        }

        @Override
        public String toString() {
            return "ResolutionInfo(propertyName=" + propertyName + ", table=" + table + ", localId=" + localId + ')';
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, so equal instances hash alike.
            int result = propertyName.hashCode();
            result = 31 * result + table.hashCode();
            result = 31 * result + Long.hashCode(localId);
            return result;
        }

        /**
         * Holds no members.
         */
        public static final class Companion {
        }
    }

}

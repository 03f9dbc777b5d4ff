/*
 * Sync start type tied to one trigger UUID. Its type is always "SYNC_TRIGGER", and its metadata is
 * a JSON object holding the UUID under "trigger_uuid", which the static getTriggerUuid reads back.
 * It parcels as the single UUID string, and equality and hash code depend only on that UUID.
 */
package com.selratia.base.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class SyncTriggerStartType implements SyncStartType {

    public static final Companion Companion = new Companion();

    private final String triggerUuid;

    /**
     * Public entry that CREATOR uses to reach the private Parcel constructor; the marker is
     * ignored.
     */
    public SyncTriggerStartType(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public SyncTriggerStartType(String triggerUuid) {
        // Null is rejected with an exception, including a null string read from a Parcel.
        Intrinsics.checkNotNullParameter(triggerUuid, "triggerUuid");
        this.triggerUuid = triggerUuid;
    }

    @Override
    public String getType() {
        return "SYNC_TRIGGER";
    }

    @Override
    public JsonObject getMetadata() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("trigger_uuid", triggerUuid);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(triggerUuid);
    }

    /**
     * Returns null when the metadata is not a JSON object or has no "trigger_uuid" key. For
     * example, {"trigger_uuid":"abc"} gives "abc", while the JsonNull from a SyncStartTypes
     * constant gives null.
     */
    public static final String getTriggerUuid(JsonElement metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        JsonObject jsonObject = metadata instanceof JsonObject ? metadata.getAsJsonObject() : null;
        if (jsonObject != null) {
            JsonElement jsonElement = jsonObject.get("trigger_uuid");
            if (jsonElement != null) {
                return jsonElement.getAsString();
            }
            return null;
        }
        return null;
    }

    private SyncTriggerStartType(Parcel parcel) {
        // Reads the one string that writeToParcel wrote, so the two must keep the same fields in
        // the same order.
        this(parcel.readString());
    }

    public static final Parcelable.Creator<SyncTriggerStartType> CREATOR = new Parcelable.Creator<SyncTriggerStartType>() {
        @Override
        public SyncTriggerStartType createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new SyncTriggerStartType(source, null);
        }

        @Override
        public SyncTriggerStartType[] newArray(int size) {
            return new SyncTriggerStartType[size];
        }
    };

    @SuppressWarnings({"EqualsWhichDoesntCheckEqualsOfSuper", "RedundantIfStatement", "EqualsReplaceableByObjectsCall", "unused"})
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SyncTriggerStartType))
            return false;
        SyncTriggerStartType other = (SyncTriggerStartType) obj;
        if (!Intrinsics.areEqual(triggerUuid, other.triggerUuid))
            return false;
        return true;
    }

    @SuppressWarnings({"RedundantSuppression", "NullableProblems"})
    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal objects have equal hashes.
        return triggerUuid.hashCode();
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("SyncTriggerStartType(triggerUuid="), triggerUuid, ')');
    }

    public static final class Companion {
    }

}

/*
 * Fixed set of sync triggers. Each reports its lowercase constant name as its type and JSON null
 * as its metadata, and travels through a Parcel as its name.
 */
package com.selratia.base.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.Locale;

/**
 *
 * Enum class defining potential initializers for Sync.
 *
 */
public enum SyncStartTypes implements SyncStartType {
    MANUAL,
    DEBUG_UTILS,
    SYSTEM,
    RETRY_ON_CONNECTIVITY_RESTORE,
    SYNC_ON_DEMAND_FOLLOWUP,
    CALENDAR_INTEGRATION_FETCHER_RESYNC,
    CONTACTS_INTEGRATION,
    ON_UPGRADE,
    APPLICATION_START,
    SYNC_JOB_SERVICE,
    MISSING_DATA_ERROR, LEAD_CONVERSION;

    @Override
    public String getType() {
        return name().toLowerCase(Locale.US);
    }

    @Override
    public JsonElement getMetadata() {
        return JsonNull.INSTANCE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SyncStartTypes> CREATOR = new Parcelable.Creator<SyncStartTypes>() {
        @Override
        public SyncStartTypes createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public SyncStartTypes[] newArray(int size) {
            return new SyncStartTypes[size];
        }
    };

    private static SyncStartTypes fromParcel(Parcel source) {
        // valueOf throws for a name with no matching constant, so renaming a constant breaks
        // reading parcels written under the old name.
        return SyncStartTypes.valueOf(source.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}

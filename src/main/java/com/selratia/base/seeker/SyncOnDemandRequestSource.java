/*
 * Names the origin of a sync-on-demand request, pairing each constant with the lowercase string
 * that SearchMetadataUris sends as the request_source query parameter.
 */
package com.selratia.base.seeker;

import android.os.Parcel;
import android.os.Parcelable;

public enum SyncOnDemandRequestSource implements Parcelable {
    HYBRID("hybrid"),
    HYBRID_TRAVERSE("hybrid_traverse"),
    SEARCH("search"),
    CALENDAR("calendar"),
    CALLER_IDENTIFICATION("caller_identification");

    private final String sourceName;

    SyncOnDemandRequestSource(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static SyncOnDemandRequestSourceLookup Companion = new SyncOnDemandRequestSourceLookup();

    public static final class SyncOnDemandRequestSourceLookup {

    }

    /**
     * Example: HYBRID_TRAVERSE returns "hybrid_traverse", the value SearchMetadataUris places in
     * the URI.
     */
    public final String getSourceName() {
        return this.sourceName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parceling uses name(), so the read side's valueOf sees "HYBRID_TRAVERSE", not
        // sourceName; passing a source name such as "search" to valueOf would throw
        // IllegalArgumentException.
        out.writeString(this.name());
    }

    public static final Creator<SyncOnDemandRequestSource> CREATOR = new SyncOnDemandRequestSourceCreator();

    public static final class SyncOnDemandRequestSourceCreator implements Creator<SyncOnDemandRequestSource> {
        @Override
        public final SyncOnDemandRequestSource createFromParcel(Parcel parcel) {
            return SyncOnDemandRequestSource.valueOf(parcel.readString());
        }

        @Override
        public final SyncOnDemandRequestSource[] newArray(int size) {
            return new SyncOnDemandRequestSource[size];
        }
    }
}

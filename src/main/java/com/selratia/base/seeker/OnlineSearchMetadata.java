/*
 * Immutable value describing one remote object found by an online search: its type and remote id,
 * the type and remote id of its parent, the request source, and a delaySync flag. OnlineSeekResult
 * builds its token from the object fields, and SearchMetadataUris turns the first five fields into
 * query parameters. Equality and hashing cover all six fields. The class is Parcelable, so the
 * order writeToParcel writes in must stay aligned with the order the CREATOR reads in.
 */
package com.selratia.base.seeker;

import android.os.Parcel;
import android.os.Parcelable;

public final class OnlineSearchMetadata implements Parcelable {

    /**
     * The three enum fields are dereferenced by hashCode and writeToParcel, so passing null for
     * any of them to a constructor makes those calls throw NullPointerException.
     */
    private final SearchableDataType objectType;
    private final long objectRemoteId;
    private final SearchableDataType parentType;
    private final long parentRemoteId;
    private final SyncOnDemandRequestSource requestSource;
    private final boolean delaySync;

    public OnlineSearchMetadata(SearchableDataType objectType, long objectRemoteId, SearchableDataType parentType, long parentRemoteId, SyncOnDemandRequestSource requestSource, boolean delaySync) {
        this.objectType = objectType;
        this.objectRemoteId = objectRemoteId;
        this.parentType = parentType;
        this.parentRemoteId = parentRemoteId;
        this.requestSource = requestSource;
        this.delaySync = delaySync;
    }

    // Each set bit of mask gives its argument the default: bit 32 makes delaySync false.
    public OnlineSearchMetadata(SearchableDataType objectType, long objectRemoteId, SearchableDataType parentType, long parentRemoteId, SyncOnDemandRequestSource requestSource, boolean delaySync, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(objectType, objectRemoteId, parentType, parentRemoteId, requestSource, (mask & 32) != 0 ? false : delaySync);
    }

    // delaySync defaults to false.
    public OnlineSearchMetadata(SearchableDataType objectType, long objectRemoteId, SearchableDataType parentType, long parentRemoteId, SyncOnDemandRequestSource requestSource) {
        this(objectType, objectRemoteId, parentType, parentRemoteId, requestSource, false);
    }

    /**
     * component2 to component4 return the same values as getObjectRemoteId, getParentType and
     * getParentRemoteId.
     */
    public long component2() {
        return objectRemoteId;
    }

    public SearchableDataType component3() {
        return parentType;
    }

    public long component4() {
        return parentRemoteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnlineSearchMetadata)) {
            return false;
        }
        OnlineSearchMetadata that = (OnlineSearchMetadata) other;

        // Enums are compared by reference, which is exact because each constant is a single
        // instance; the long and boolean fields use primitive comparison.
        if (this.objectType != that.objectType) {
            return false;
        }
        if (objectRemoteId != that.objectRemoteId) {
            return false;
        }
        if (this.parentType != that.parentType) {
            return false;
        }
        if (this.parentRemoteId != that.parentRemoteId) {
            return false;
        }
        if (this.requestSource != that.requestSource) {
            return false;
        }
        if (this.delaySync != that.delaySync) {
            return false;
        }

        return true;
    }

    public boolean getDelaySync() {
        return delaySync;
    }

    public long getObjectRemoteId() {
        return objectRemoteId;
    }

    public SearchableDataType getObjectType() {
        return objectType;
    }

    public long getParentRemoteId() {
        return parentRemoteId;
    }

    public SearchableDataType getParentType() {
        return parentType;
    }

    public SyncOnDemandRequestSource getRequestSource() {
        return requestSource;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in field order. For example, a running hash of 5 followed by
        // a long id of 7 gives 31 * 5 + 7 = 162 before the next field is folded in; Long.hashCode
        // mixes the high and low 32 bits of each id.
        int result = objectType.hashCode();
        result = 31 * result + Long.hashCode(objectRemoteId);
        result = 31 * result + parentType.hashCode();
        result = 31 * result + Long.hashCode(parentRemoteId);
        result = 31 * result + requestSource.hashCode();
        result = 31 * result + Boolean.hashCode(delaySync);
        return result;
    }

    @Override
    public String toString() {
        return "OnlineSearchMetadata(objectType=" + objectType + ", "
            + "objectRemoteId=" + objectRemoteId + ", "
            + "parentType=" + parentType + ", "
            + "parentRemoteId=" + parentRemoteId + ", "
            + "requestSource=" + requestSource + ", "
            + "delaySync=" + delaySync + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each enum writes its constant name, then the fields follow in declaration order;
        // delaySync goes out as an int, 1 for true and 0 for false.
        this.objectType.writeToParcel(out, flags);
        out.writeLong(this.objectRemoteId);
        this.parentType.writeToParcel(out, flags);
        out.writeLong(this.parentRemoteId);
        this.requestSource.writeToParcel(out, flags);
        out.writeInt(this.delaySync ? 1 : 0);
    }

    public static final Creator<OnlineSearchMetadata> CREATOR = new OnlineSearchMetadataCreator();

    public static final class OnlineSearchMetadataCreator implements Creator<OnlineSearchMetadata> {
        @Override
        public final OnlineSearchMetadata createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the order writeToParcel wrote it; reordering either side would shift every later
            // value. Any non-zero int reads back as true.
            return new OnlineSearchMetadata(SearchableDataType.CREATOR.createFromParcel(parcel), parcel.readLong(), SearchableDataType.CREATOR.createFromParcel(parcel), parcel.readLong(), SyncOnDemandRequestSource.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override
        public final OnlineSearchMetadata[] newArray(int size) {
            return new OnlineSearchMetadata[size];
        }
    }
}

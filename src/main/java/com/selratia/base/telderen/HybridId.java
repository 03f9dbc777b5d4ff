/*
 * Identifies a record by a local id and a remote id, each possibly null, mapped to the JSON keys
 * "local_id" and "remote_id" and to the columns "_id" and "id". equals needs both ids to match,
 * while isEqualTo accepts one shared non-null id. Instances can be parcelled and serialized.
 */
package com.selratia.base.telderen;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.agenda.Builders;

import java.io.Serializable;
import java.util.Objects;

public final class HybridId implements BaseParcelable, Serializable {
    public static final Parcelable.Creator<HybridId> CREATOR = new Parcelable.Creator<HybridId>() {
        @Override
        public HybridId createFromParcel(Parcel parcel) {
            return new HybridId(parcel, null);
        }

        @Override
        public HybridId[] newArray(int i) {
            return new HybridId[i];
        }
    };
    public static final HybridId.Companion Companion = new HybridId.Companion();
    @SerializedName("local_id")
    @Column("_id")
    private final Long localId;
    @SerializedName("remote_id")
    @Column("id")
    private final Long remoteId;

    public HybridId() {
        // Mask 3 sets both low bits, so both ids fall back to null.
        this(null, null, 3, null);
    }

    public static final class Companion {
    }

    public HybridId(Long localId, Long remoteId) {
        this.localId = localId;
        this.remoteId = remoteId;
    }

    // A local id alone; the remote id defaults to null.
    public HybridId(Long localId) {
        this(localId, null);
    }

    // Bits of mask select which arguments fall back to their defaults
    public HybridId(Long localId, Long remoteId, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps localId and forces remoteId to null, while mask 0 keeps both
        // arguments.
        this((mask & 1) != 0 ? null : localId, (mask & 2) != 0 ? null : remoteId);
    }

    private HybridId(Parcel parcel) {
        // Java evaluates the arguments left to right, so localId is read first and then remoteId,
        // the order writeToParcel writes them.
        this(ParcelExtensionsKt.readLong(parcel), ParcelExtensionsKt.readLong(parcel));
    }

    public HybridId(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public final Long getLocalId() {
        return this.localId;
    }

    public final Long getRemoteId() {
        return this.remoteId;
    }

    public final boolean hasValidRemoteId() {
        Long remoteId = this.remoteId;
        // Zero and negative remote ids do not count as valid; only a positive value does.
        return remoteId != null && remoteId.longValue() > 0;
    }

    public final boolean isLocal() {
        // An instance counts as local whenever a local id is present, whether or not a remote id
        // is also set.
        return this.localId != null;
    }

    /**
     * Returns true when this local id is non-null and equals the other's, or else when this remote
     * id is non-null and equals the other's. For example, (5, null) matches (5, 9) and (null, 9)
     * matches (7, 9), but (null, null) matches nothing. other must not be null.
     */
    public final boolean isEqualTo(HybridId other) {
        Long localId = this.localId;
        if (localId != null && Objects.equals(localId, other.localId)) {
            return true;
        }
        Long remoteId = this.remoteId;
        if (remoteId == null || !Objects.equals(remoteId, other.remoteId)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HybridId)) {
            return false;
        }
        HybridId hybridId = (HybridId) obj;
        // Here (5, null) and (5, 9) are not equal, because equals also compares the remote ids,
        // nulls included.
        if (!Objects.equals(this.localId, hybridId.localId)) {
            return false;
        }
        return Objects.equals(this.remoteId, hybridId.remoteId);
    }

    @Override
    public int hashCode() {
        Long localId = this.localId;
        int i = 0;
        // A null id hashes as 0, so the result is localHash * 31 + remoteHash.
        int hashCode = (localId != null ? localId.hashCode() : 0) * 31;
        Long remoteId = this.remoteId;
        if (remoteId != null) {
            i = remoteId.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("HybridId(localId=").append(this.localId).append(", remoteId=");
        return Builders.appendClosing(append, this.remoteId, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null ids can still be written to the
        // parcel.
        parcel.writeValue(this.localId);
        parcel.writeValue(this.remoteId);
    }
}

/*
 * Holds one rejected reassignment record as an immutable value: the entity's local id, owner id,
 * time, state, change kind, resource text and related entity type. It travels through an Android
 * Parcel: writeToParcel writes it field by field, and the nested Creator exposed as CREATOR
 * rebuilds it in the same order. It compares and hashes by all seven fields.
 */
package com.selratia.base.sync.post.reassignmenterrors;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import sync.reassignment.ChangeKind;
import sync.reassignment.EntityState;
import sync.reassignment.RelatedEntityType;
import org.chalup.microorm.annotations.Column;

/**
 * Describes a reassignment rejected for lack of permission; the Column names map each field to
 * its API key.
 */
public final class ReassignmentPermissionError implements Parcelable {
    @Column("entity_local_id")
    private final long localId;
    @Column("owner_id")
    private final long ownerId;
    @Column("happened_at")
    private final DateTime happenedAt;
    @Column("state")
    private final EntityState state;
    @Column("source")
    private final ChangeKind source;
    @Column("resources")
    private final String resources;
    @Column("related_entity_type")
    private final RelatedEntityType relatedEntityType;

    /**
     * Every object field must be non-null; the Kotlin checks throw on null, so a parcel with a
     * missing resources string also fails when it is read back.
     */
    public ReassignmentPermissionError(long localId, long ownerId, DateTime happenedAt, EntityState state, ChangeKind source, String resources, RelatedEntityType relatedEntityType) {
        Intrinsics.checkNotNullParameter(happenedAt, "happenedAt");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(relatedEntityType, "relatedEntityType");
        this.localId = localId;
        this.ownerId = ownerId;
        this.happenedAt = happenedAt;
        this.state = state;
        this.source = source;
        this.resources = resources;
        this.relatedEntityType = relatedEntityType;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final EntityState getState() {
        return this.state;
    }

    public final ChangeKind getSource() {
        return this.source;
    }

    public final String getResources() {
        return this.resources;
    }

    public final RelatedEntityType getRelatedEntityType() {
        return this.relatedEntityType;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.localId);
        parcel.writeLong(this.ownerId);
        parcel.writeSerializable(this.happenedAt);
        // Enums travel by name, so renaming a constant breaks reading any parcel that still
        // carries the old name.
        parcel.writeString(this.state.name());
        parcel.writeString(this.source.name());
        parcel.writeString(this.resources);
        parcel.writeString(this.relatedEntityType.name());
    }

    public static final class Creator implements Parcelable.Creator<ReassignmentPermissionError> {
        @Override // android.os.Parcelable.Creator
        public final ReassignmentPermissionError createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads values in write order; valueOf throws IllegalArgumentException on an unknown
            // enum name.
            return new ReassignmentPermissionError(parcel.readLong(), parcel.readLong(), (DateTime) parcel.readSerializable(), EntityState.valueOf(parcel.readString()), ChangeKind.valueOf(parcel.readString()), parcel.readString(), RelatedEntityType.valueOf(parcel.readString()));
        }

        @Override // android.os.Parcelable.Creator
        public final ReassignmentPermissionError[] newArray(int i) {
            return new ReassignmentPermissionError[i];
        }
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ReassignmentPermissionError> CREATOR = new Creator();

    @Override // java.lang.Object
    public int hashCode() {
        // Combines all seven fields in declaration order with the usual 31 multiplier, matching
        // the fields that equals() compares.
        int hashLong = (Long.hashCode(this.localId) * 31) + Long.hashCode(this.ownerId);
        return ((((((((((hashLong * 31) + this.happenedAt.hashCode()) * 31) + this.state.hashCode()) * 31) + this.source.hashCode()) * 31) + this.resources.hashCode()) * 31) + this.relatedEntityType.hashCode());
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReassignmentPermissionError)) {
            return false;
        }
        ReassignmentPermissionError reassignmentPermissionError = (ReassignmentPermissionError) obj;
        // Primitives and enums are compared directly; the time and the resources use null-tolerant
        // equality.
        if (this.localId != reassignmentPermissionError.localId) {
            return false;
        }
        if (this.ownerId != reassignmentPermissionError.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.happenedAt, reassignmentPermissionError.happenedAt)) {
            return false;
        }
        if (this.state != reassignmentPermissionError.state) {
            return false;
        }
        if (this.source != reassignmentPermissionError.source) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resources, reassignmentPermissionError.resources)) {
            return false;
        }
        if (this.relatedEntityType != reassignmentPermissionError.relatedEntityType) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public String toString() {
        // Includes all seven fields in declaration order.
        return "ReassignmentPermissionError(localId=" + this.localId + ", ownerId=" + this.ownerId + ", happenedAt=" + this.happenedAt + ", state=" + this.state + ", source=" + this.source + ", resources=" + this.resources + ", relatedEntityType=" + this.relatedEntityType + ')';
    }
}

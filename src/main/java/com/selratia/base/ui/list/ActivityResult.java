/*
 * Carries the outcome of a finished screen as a parcelable value. The only result kind is
 * ItemCreated, which records the local id, entity type and name of a created item. ItemCreated
 * writes those three fields to a Parcel in a fixed order, and its CREATOR reads them back in the
 * same order, rebuilding the entity type from its ordinal. getHybridUri turns the stored id and
 * type into a HybridUri. Equality, hashing and toString all work over the three fields as a value.
 */
package com.selratia.base.ui.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The private constructor keeps subclasses inside this class, so ItemCreated is the only result
 * type that can exist.
 */
public abstract class ActivityResult implements BaseParcelable {

    public static final class ItemCreated extends ActivityResult {
        private final EntityType entityType;

        private final long localId;

        private final String name;
        public static final ActivityResult.ItemCreated.Companion Companion = new ActivityResult.ItemCreated.Companion();
        public static final Parcelable.Creator<ActivityResult.ItemCreated> CREATOR = new Parcelable.Creator<ActivityResult.ItemCreated>() {
            @Override
            public final ActivityResult.ItemCreated createFromParcel(Parcel source) {
                // Reads in exactly the order writeToParcel writes: long, int ordinal, then string.
                // An ordinal outside EntityType.values() throws ArrayIndexOutOfBoundsException.
                return new ActivityResult.ItemCreated(source.readLong(), EntityType.values()[source.readInt()],
                        source.readString());
            }

            @Override
            public final ActivityResult.ItemCreated[] newArray(int size) {
                return new ActivityResult.ItemCreated[size];
            }
        };

        public ItemCreated(long localId, EntityType entityType, String name) {
            super();
            this.localId = localId;
            this.entityType = entityType;
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ItemCreated) {
                    ItemCreated itemCreated = (ItemCreated) obj;
                    // The name is compared null-safely through Intrinsics.areEqual. The entity
                    // type is compared by reference, which is enough for enum constants.
                    if (this.localId != itemCreated.localId || this.entityType != itemCreated.entityType || !Intrinsics.areEqual(this.name, itemCreated.name)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        public final HybridUri getHybridUri() {
            // Wraps the local id in a HybridId and maps the entity type to its searchable data
            // type through EntityTypeKt.
            return new HybridUri(new HybridId(Long.valueOf(this.localId), null, 2, null), EntityTypeKt.toSearchableDataType(this.entityType));
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public int hashCode() {
            long localId = this.localId;
            // Computes ((hash(localId) * 31) + entityType.hashCode()) * 31 + hash(name).
            // hash(localId) folds the high and low 32 bits together the way Long.hashCode does,
            // and a null name adds 0.
            int hashCode = (this.entityType.hashCode() + (((int) (localId ^ (localId >>> 32))) * 31)) * 31;
            String name = this.name;
            return hashCode + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("ItemCreated(localId=").append(this.localId).append(", entityType=")
                    .append(this.entityType).append(", name=").append(this.name).append(')').toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.localId);
            // The type is stored only as its ordinal, so the reading side needs the same enum
            // order.
            dest.writeInt(this.entityType.ordinal());
            dest.writeString(this.name);
        }

        public static final class Companion {
        }
    }

    private ActivityResult() {
    }

    /**
     * Returns 0 because the written fields are a long, an int and a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

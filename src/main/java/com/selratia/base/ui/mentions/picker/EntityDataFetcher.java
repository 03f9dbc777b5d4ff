/*
 * Groups entity lookup types around a LoaderObservable data source. EntityNotFoundException is a
 * checked exception for the case where no entity matches. EntityData is a value holding an owner
 * id and a PermissionItemType.
 */
package com.selratia.base.ui.mentions.picker;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

public final class EntityDataFetcher {
    public final LoaderObservable dataSource;

    /**
     * Carries only a message; EntityLookupFunction emits it inside an error Observable.
     */
    public static final class EntityNotFoundException extends Exception {
        public EntityNotFoundException(String detailMessage) {
            super(detailMessage);
        }
    }

    public EntityDataFetcher(LoaderObservable dataSource) {
        this.dataSource = dataSource;
    }

    public static final class EntityData {
        public final long ownerId;
        public final PermissionItemType itemsType;

        public EntityData(long ownerId, PermissionItemType itemsType) {
            Intrinsics.checkNotNullParameter(itemsType, "itemsType");
            this.ownerId = ownerId;
            this.itemsType = itemsType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof EntityData) {
                EntityData entityData = (EntityData) obj;
                // itemsType is compared by reference, not with equals.
                return this.ownerId == entityData.ownerId && this.itemsType == entityData.itemsType;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Mixes both fields, so equal EntityData values hash alike.
            return this.itemsType.hashCode() + (Long.hashCode(this.ownerId) * 31);
        }

        @Override
        public final String toString() {
            return "EntityData(ownerId=" + this.ownerId + ", itemsType=" + this.itemsType + ")";
        }
    }
}

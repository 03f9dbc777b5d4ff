/*
 * Carries a record Uri, a set of user ids to leave out and a permission action in an Intent extra,
 * as a Parcelable value with value equality. writeToParcel writes the Uri, the id count, each id
 * and the action name in that order, and createFromParcel must read them back in exactly that
 * order.
 */
package com.selratia.base.ui.collaboration;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.permissions.PermissionAction;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class EntityUriData implements Parcelable {
    public static final Parcelable.Creator<EntityUriData> CREATOR = new EntityUriDataCreator();
    private final PermissionAction action;
    private final Uri entityUri;
    private final Set<Long> filteredUsersId;

    public static final class EntityUriDataCreator implements Parcelable.Creator<EntityUriData> {
        @Override // android.os.Parcelable.Creator
        public final EntityUriData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The record Uri comes first, read with this class's loader.
            Uri uri = (Uri) parcel.readParcelable(EntityUriData.class.getClassLoader());
            int readInt = parcel.readInt();
            // A LinkedHashSet keeps the ids in the order they were written.
            LinkedHashSet linkedHashSet = new LinkedHashSet(readInt);
            for (int i = 0; i != readInt; i++) {
                linkedHashSet.add(Long.valueOf(parcel.readLong()));
            }
            String readString = parcel.readString();
            // The action is stored by enum name, so a name that PermissionAction doesn't define
            // makes valueOf throw IllegalArgumentException.
            PermissionAction valueOf = PermissionAction.valueOf(readString);
            return new EntityUriData(uri, linkedHashSet, valueOf);
        }

        @Override // android.os.Parcelable.Creator
        public final EntityUriData[] newArray(int size) {
            return new EntityUriData[size];
        }
    }

    public EntityUriData(Uri uri, Set<Long> set, PermissionAction permissionAction) {
        Intrinsics.checkNotNullParameter(uri, "entityUri");
        Intrinsics.checkNotNullParameter(set, "filteredUsersId");
        Intrinsics.checkNotNullParameter(permissionAction, "action");
        this.entityUri = uri;
        this.filteredUsersId = set;
        this.action = permissionAction;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntityUriData)) {
            return false;
        }
        EntityUriData entityUriData = (EntityUriData) obj;
        // Two instances are equal when their Uri, id set and action are all equal. Set equality
        // ignores order.
        return Intrinsics.areEqual(this.entityUri, entityUriData.entityUri) && Intrinsics.areEqual(this.filteredUsersId, entityUriData.filteredUsersId) && this.action == entityUriData.action;
    }

    public final PermissionAction getAction() {
        return this.action;
    }

    public final Uri getEntityUri() {
        return this.entityUri;
    }

    public final Set<Long> getFilteredUsersId() {
        return this.filteredUsersId;
    }

    public final int hashCode() {
        // Follows the 31-multiplier pattern: (uriHash * 31 + setHash) * 31 + actionHash, which is
        // consistent with equals.
        return this.action.hashCode() + ((this.filteredUsersId.hashCode() + (this.entityUri.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "EntityUriData(entityUri=" + this.entityUri + ", filteredUsersId=" + this.filteredUsersId + ", action=" + this.action + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeParcelable(this.entityUri, flags);
        Set<Long> set = this.filteredUsersId;
        // The count is written before the ids so the reader knows how many longs come next.
        parcel.writeInt(set.size());
        Iterator<Long> it = set.iterator();
        while (it.hasNext()) {
            parcel.writeLong(it.next());
        }
        parcel.writeString(this.action.name());
    }
}

/*
 * Pairs a list of requested permission actions with direct permissions keyed by long id, and moves
 * both through an Android Parcel. writeToParcel writes the action count, then each action name,
 * then the map size, then each key followed by that permission's own parcel form. ParcelCreator
 * reads the fields back in exactly this order and rebuilds the map as a LinkedHashMap, so entries
 * keep the order in which the writer iterated them.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.direct.DirectPermission;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DirectPermissionsValue implements Parcelable {

    private final List<PermissionAction> requestedActions;
    private final Map<Long, DirectPermission> directPermissions;

    public DirectPermissionsValue(List<? extends PermissionAction> requestedActions, Map<Long, DirectPermission> directPermissions) {
        // The list and map are stored as given, with no copy, so later changes the caller makes to
        // them show through this object.
        this.requestedActions = (List<PermissionAction>) requestedActions;
        this.directPermissions = directPermissions;
    }

    public final List<PermissionAction> getRequestedActions() {
        return this.requestedActions;
    }

    public final Map<Long, DirectPermission> getDirectPermissions() {
        return this.directPermissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DirectPermissionsValue)) return false;

        DirectPermissionsValue that = (DirectPermissionsValue) o;

        if (!Objects.equals(this.requestedActions, that.requestedActions)) return false;
        return Objects.equals(this.directPermissions, that.directPermissions);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual multiplier 31, in the same fields that equals
        // compares.
        int result = this.requestedActions.hashCode();
        return result * 31 + this.directPermissions.hashCode();
    }

    @Override
    public String toString() {
        return "DirectPermissionsValue(requestedActions=" + this.requestedActions + ", directPermissions=" + this.directPermissions + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        List<PermissionAction> list = this.requestedActions;

        // The count comes first so the reader knows how many names follow.
        out.writeInt(list.size());

        for (PermissionAction permissionAction : list) {
            // Actions are written by name and read back with valueOf, so an unknown name fails
            // when the parcel is read.
            out.writeString(permissionAction.name());
        }

        Map<Long, DirectPermission> map = this.directPermissions;

        out.writeInt(map.size());

        for (Map.Entry<Long, DirectPermission> entry : map.entrySet()) {

            out.writeLong(entry.getKey().longValue());
            // Each permission writes itself straight after its key, so its own writer and reader
            // must agree exactly, or every later entry is read at the wrong offset.
            entry.getValue().writeToParcel(out, flags);
        }
    }

    /**
     * Reads back the layout produced by writeToParcel.
     */
    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            int actionCount = parcel.readInt();
            ArrayList requestedActions = new ArrayList(actionCount);

            // Reads exactly actionCount names; with a count of 0 the list stays empty.
            for (int i = 0; i != actionCount; i++) {

                requestedActions.add(PermissionAction.valueOf(parcel.readString()));
            }

            int permissionCount = parcel.readInt();
            // LinkedHashMap keeps the order in which entries were written, and its capacity is
            // sized from the count.
            Map directPermissions = new LinkedHashMap(permissionCount);

            for (int j = 0; j != permissionCount; j++) {

                // The key is read before the permission, mirroring the write order.
                directPermissions.put(Long.valueOf(parcel.readLong()), DirectPermission.CREATOR.createFromParcel(parcel));
            }

            return new DirectPermissionsValue(requestedActions, directPermissions);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DirectPermissionsValue[size];
        }
    }

    public static final Parcelable.Creator<DirectPermissionsValue> CREATOR = new ParcelCreator();
}

/*
 * Carries the current user's set of permitted actions together with an optional direct-permissions
 * value, as a filter value that is handed to visitors. The set and the optional object are its
 * whole state, used by equality, hashing and the Parcel form. The Parcel layout is a count, then
 * one enum name per action, then a 0 or 1 flag telling whether a DirectPermissionsValue follows;
 * the creator reads that same layout back. It has no SQL expression.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.telderen.Value;

import filters.ValueVisitor;

import java.util.LinkedHashSet;
import java.util.Set;

import sql.WhereClauses;

public final class PermissionsMapValue implements Value {
    public final Set<PermissionAction> currentUserPermissions;
    public final DirectPermissionsValue directPermissions;
    public static final Parcelable.Creator<PermissionsMapValue> CREATOR = new PermissionsMapValueCreator();

    public static final class PermissionsMapValueCreator implements Parcelable.Creator<PermissionsMapValue> {
        @Override
        public final PermissionsMapValue createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            int readInt = in.readInt();
            // An insertion-ordered set sized to the count, so actions come back in the order they
            // were written.
            LinkedHashSet linkedHashSet = new LinkedHashSet(readInt);
            for (int i = 0; i != readInt; i++) {
                // Each name must match a PermissionAction constant, or valueOf throws
                // IllegalArgumentException.
                linkedHashSet.add(PermissionAction.valueOf(in.readString()));
            }
            // The flag int decides: 0 means no direct permissions (null), and any other value
            // means one follows, read by its own CREATOR.
            return new PermissionsMapValue(linkedHashSet, in.readInt() == 0 ? null : DirectPermissionsValue.CREATOR.createFromParcel(in));
        }

        @Override
        public final PermissionsMapValue[] newArray(int size) {
            return new PermissionsMapValue[size];
        }
    }

    public PermissionsMapValue(Set<? extends PermissionAction> currentUserPermissions, DirectPermissionsValue value) {
        Intrinsics.checkNotNullParameter(currentUserPermissions, "currentUserPermissions");
        // The set is stored as given, not copied.
        this.currentUserPermissions = (Set<PermissionAction>) currentUserPermissions;
        this.directPermissions = value;
    }

    /**
     * Bit 2 of the mask means the second argument was left out, so direct permissions become null;
     * other bits are ignored. A mask of 2 gives null, and a mask of 0 keeps the value passed in.
     */
    public PermissionsMapValue(Set set, DirectPermissionsValue directPermissionsValue, int i, DefaultConstructorMarker syntheticConstructor) {
        this(set, (i & 2) != 0 ? null : directPermissionsValue);
    }

    @Override
    public <T> T accept(ValueVisitor<T> visitor) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        // Visitors receive this instance through visitPermissions.
        return visitor.visitPermissions(this);
    }

    public WhereClauses.Expression asExpression() {
        // Permissions have no direct SQL expression; any call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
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
        if (!(obj instanceof PermissionsMapValue)) {
            return false;
        }
        PermissionsMapValue permissionsMapValue = (PermissionsMapValue) obj;
        // Set equality ignores order, and direct permissions are compared null-safely.
        if (!Intrinsics.areEqual(this.currentUserPermissions, permissionsMapValue.currentUserPermissions) || !Intrinsics.areEqual(this.directPermissions, permissionsMapValue.directPermissions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // When there are no direct permissions, they contribute 0 to the hash.
        int hashCode = this.currentUserPermissions.hashCode() * 31;
        DirectPermissionsValue value = this.directPermissions;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return "PermissionsMapValue(currentUserPermissions=" + this.currentUserPermissions + ", directPermissions=" + this.directPermissions + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Set<PermissionAction> set = this.currentUserPermissions;
        out.writeInt(set.size());
        for (PermissionAction permissionAction : set) {
            // Enum names are written rather than ordinals, matching valueOf on read.
            out.writeString(permissionAction.name());
        }
        DirectPermissionsValue directPermissionsValue = this.directPermissions;
        // For example, actions {A, B} with no direct permissions write 2, "A", "B", 0.
        if (directPermissionsValue == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        directPermissionsValue.writeToParcel(out, flags);
    }
}

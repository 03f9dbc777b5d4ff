/*
 * Immutable value pairing a PermissionCheck with whether the current user owns the entity;
 * FabActionsListener.onPermissionResult receives it, and equality covers both fields.
 */
package app.fab;

import java.util.Objects;

import com.selratia.base.permissions.PermissionCheck;

public final class FabActionPermissions {

    public final PermissionCheck actionsSet;
    public final boolean entityOwnedByCurrentUser;

    public FabActionPermissions(PermissionCheck actionsSet, boolean entityOwnedByCurrentUser) {
        this.actionsSet = actionsSet;
        this.entityOwnedByCurrentUser = entityOwnedByCurrentUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FabActionPermissions)) return false;
        final FabActionPermissions that = (FabActionPermissions) o;
        return Objects.equals(actionsSet, that.actionsSet)
                && entityOwnedByCurrentUser == that.entityOwnedByCurrentUser;
    }

    @Override
    public int hashCode() {
        // The PermissionCheck hash times 31, plus 1231 or 1237 from the boolean, so equal pairs
        // give equal hashes.
        return actionsSet.hashCode() * 31 + Boolean.hashCode(entityOwnedByCurrentUser);
    }

    @Override
    public String toString() {
        return "FabActionPermissions(" +
                "actionsSet=" + actionsSet +
                ", entityOwnedByCurrentUser=" + entityOwnedByCurrentUser +
                ')';
    }
}

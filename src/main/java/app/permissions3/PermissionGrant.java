/*
 * Holds one permission row: a structure id, a user id and a permission value, each a long mapped
 * to its column by name, set once in the constructor and exposed through no accessors.
 */
package app.permissions3;

import org.chalup.microorm.annotations.Column;

public final class PermissionGrant {

    @Column("permissions_structure_id")
    private final long permissionsStructureId;

    @Column("user_id")
    private final long userId;

    @Column("permission")
    private final long permission;

    public PermissionGrant(long permissionsStructureId, long userId, long permission) {
        this.permissionsStructureId = permissionsStructureId;
        this.userId = userId;
        this.permission = permission;
    }
}

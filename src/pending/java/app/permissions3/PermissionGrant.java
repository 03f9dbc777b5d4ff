package app.permissions3;

import app.annotations.ApiField;

/**
 * Grant of one permission value to one user within one permissions structure.
 */
public final class PermissionGrant {

    @ApiField("permissions_structure_id")
    private final long permissionsStructureId;

    @ApiField("user_id")
    private final long userId;

    @ApiField("permission")
    private final long permission;

    public PermissionGrant(long permissionsStructureId, long userId, long permission) {
        this.permissionsStructureId = permissionsStructureId;
        this.userId = userId;
        this.permission = permission;
    }
}

package com.selratia.base.permissions;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import java.util.Map;

/**
 * Permission checker for calls that lets ownerless rows through before consulting the map.
 */
public final class CallsAliasPermissionChecker extends AliasPermissionChecker {

    public CallsAliasPermissionChecker(Map perms) {
        super(perms);
    }

    // Rows without an owner are allowed without checking the permissions map.
    @Override
    public final boolean isAllowed(Cursor cursor, PermissionAction action) {
        // The null check comes first, so the map is never consulted for rows with no
        // alias_owner_id.
        return CursorHelpers.isColumnNull(cursor, "alias_owner_id")
                || super.isAllowed(cursor, action);
    }
}

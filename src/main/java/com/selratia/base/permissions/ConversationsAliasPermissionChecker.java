/*
 * Permission checker for the conversation rows built by ConversationsQueryHandler. Apart from the
 * null-owner case it decides exactly as AliasPermissionChecker does, using the same permissions
 * map passed to the constructor.
 */
package com.selratia.base.permissions;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

import java.util.Map;

public final class ConversationsAliasPermissionChecker extends AliasPermissionChecker {

    public ConversationsAliasPermissionChecker(Map perms) {
        super(perms);
    }

    // Rows without an owner are allowed without checking the permissions map.
    @Override
    public final boolean isAllowed(Cursor cursor, PermissionAction action) {
        return CursorHelpers.isColumnNull(cursor, "alias_owner_id")
                || super.isAllowed(cursor, action);
    }
}

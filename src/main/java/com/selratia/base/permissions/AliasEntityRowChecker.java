/*
 * Allows every action on rows whose alias_entity_type column resolves to USER or UNMATCHED, and
 * leaves every other row to the inherited alias check.
 */
package com.selratia.base.permissions;

import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;
import app.types.InvitableEntityType;

import java.util.Map;

public final class AliasEntityRowChecker extends AliasPermissionChecker {

    public AliasEntityRowChecker(Map permissionsByUserId) {
        super(permissionsByUserId);
    }

    @Override
    public final boolean isAllowed(Cursor cursor, PermissionAction action) {
        final String type = CursorHelpers.getNullableString(cursor, "alias_entity_type");
        final InvitableEntityType entityType = InvitableEntityType.Companion.fromTypeName(type);
        // The parent check runs only when the type is neither of these two.
        return entityType == InvitableEntityType.USER || entityType == InvitableEntityType.UNMATCHED || super.isAllowed(cursor, action);
    }
}

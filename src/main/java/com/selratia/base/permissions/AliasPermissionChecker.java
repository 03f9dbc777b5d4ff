/*
 * Decides for each cursor row whether an action is allowed on an aliased record. It reads the
 * owner id, the entity type and the sales-account flag from alias columns, then looks up the
 * owner's DirectPermission in a map keyed by user id. The query handlers that build those alias
 * columns pass this checker to PermissionsCursor.
 */
package com.selratia.base.permissions;

import android.database.Cursor;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.util.CursorHelpers;

import java.util.Map;

public class AliasPermissionChecker implements PermissionsCursor.RowChecker {

    public final Map<Long, DirectPermission> permissionsByUserId;

    public AliasPermissionChecker(Map<Long, DirectPermission> permissionsByUserId) {
        this.permissionsByUserId = permissionsByUserId;
    }

    @Override
    public boolean isAllowed(Cursor cursor, PermissionAction action) {
        // DELETE is checked with the UPDATE right, so a user who may update a record may also
        // delete it. Any action other than DELETE, UPDATE and READ throws.
        switch (action) {
            case DELETE:
            case UPDATE:
                return checkAliasPermission(cursor, PermissionAction.UPDATE);
            case READ:
                return checkAliasPermission(cursor, PermissionAction.READ);
            default:
                throw new UnsupportedOperationException(action.name() + " permission is not supported");
        }
    }

    public final boolean checkAliasPermission(Cursor cursor, PermissionAction permissionAction) {
        final Long ownerId = CursorHelpers.getNullableLong(cursor, "alias_owner_id");
        final String entityType = CursorHelpers.getNullableString(cursor, "alias_entity_type");
        // A row with no owner or no entity type is denied outright rather than failing.
        if (ownerId != null && entityType != null) {
            final PermissionItemType type;
            switch (entityType) {
                case "Deal":
                    type = PermissionItemType.DEALS;
                    break;
                case "Lead":
                    type = PermissionItemType.LEADS;
                    break;
                case "Contact":
                    // A Contact row whose alias_is_sales_account is true is checked against
                    // SALES_ACCOUNTS, and against CONTACTS otherwise.
                    type = CursorHelpers.getNullableBoolean(cursor, "alias_is_sales_account")
                            ? PermissionItemType.SALES_ACCOUNTS : PermissionItemType.CONTACTS;
                    break;
                default:
                    // Any type string other than Deal, Lead or Contact throws, with the string as
                    // the message.
                    throw new IllegalArgumentException(entityType);
            }
            final DirectPermission permission = permissionsByUserId.get(ownerId);
            return permission != null && permission.can(permissionAction, type);
        } else {
            return false;
        }
    }

}

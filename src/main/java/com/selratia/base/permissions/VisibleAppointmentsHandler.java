/*
 * Answers appointment queries from view_visible_appointments with rows that carry their own
 * permissions. The handler selects the id, user, creator, primary and appointable columns, filters
 * them with the caller's selection, and wraps the cursor in a PermissionsCursor whose checker is
 * built per query. The checker loads the current user's subordinate ids once, at construction, and
 * then allows READ on every row. Other actions need an appointable or primary row plus ownership,
 * a matching direct permission or an on-behalf subordinate.
 */
package com.selratia.base.permissions;

import kotlin.collections.SetsKt;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.HasId;
import app.api.ComposeEmailSection;
import app.permissions.DirectPermissionsSource;
import provider.ProviderCursor;

import java.util.Set;

public final class VisibleAppointmentsHandler extends BaseContentProvider.QueryHandler {

    public final PermissionsDatabase database;
    public final HasId currentUser;
    public final SubordinateIdsLoader subordinateIdsLoader;
    public final DirectPermissionsSource permissionsCache;

    public VisibleAppointmentsHandler(
            PermissionsDatabase database,
            SubordinateIdsLoader subordinateIdsLoader,
            HasId currentUser,
            DirectPermissionsSource permissionsCache) {
        this.database = database;
        this.currentUser = currentUser;
        this.subordinateIdsLoader = subordinateIdsLoader;
        this.permissionsCache = permissionsCache;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sql.SqlQuery.SelectBuilder selectQuery = sql.SqlQuery.select();
        selectQuery.columns("_id", "user_id", "creator_id", "is_primary", "appointable");
        sql.SqlQuery.FromClause fromQuery = selectQuery.from("view_visible_appointments");
        sql.SqlQuery.SelectBuilder inner = ((sql.SqlQuery.SelectQuery) fromQuery).builder;
        // Null selection arguments become an empty array.
        inner.whereRaw(selection, selectionArgs != null ? selectionArgs : new String[0]);
        ProviderCursor cursor = database.runQuery(inner);

        return new PermissionsCursor(cursor, new AppointmentPermissionChecker(database, subordinateIdsLoader, currentUser, permissionsCache));
    }

    public static final class AppointmentPermissionChecker implements PermissionsCursor.RowChecker {

        public final DirectPermissionsSource permissionsSource;
        /**
         * Captured from the user at construction, so the checker compares against that id for its
         * whole lifetime.
         */
        public final long currentUserId;
        public final Set<Long> subordinateIds;

        public AppointmentPermissionChecker(PermissionsDatabase database,
                SubordinateIdsLoader subordinateIdsLoader,
                HasId user,
                DirectPermissionsSource permissionsSource) {
            this.permissionsSource = permissionsSource;
            this.currentUserId = user.getId();
            // The load happens in the constructor, so building the checker runs a database read.
            SQLiteDatabase readableDb = database.openHelper.getReadableDatabase();
            subordinateIds = subordinateIdsLoader.loadSubordinateIds(readableDb);
        }

        @Override
        public final boolean isAllowed(Cursor cursor, PermissionAction action) {
            switch (action) {
                case READ:
                    // READ is allowed for every row of this view.
                    return true;
                default:
                    Long userId = CursorHelpers.getNullableLong(cursor, "user_id");
                    Long creatorId = CursorHelpers.getNullableLong(cursor, "creator_id");
                    // Objects.equal against Boolean.TRUE treats a null column like false, so only
                    // an explicit true counts.
                    boolean isPrimary = com.google.common.base.Objects.equal(CursorHelpers.getNullableBoolean(cursor, "is_primary"), Boolean.TRUE);
                    boolean appointable = com.google.common.base.Objects.equal(CursorHelpers.getNullableBoolean(cursor, "appointable"), Boolean.TRUE);
                    if (appointable || isPrimary) {
                        // A user or creator equal to the current user allows the action; for
                        // example user_id 7 with current user 7 returns true before any permission
                        // is read.
                        if ((userId != null && userId == currentUserId) || (creatorId != null && creatorId == currentUserId)) {
                            return true;
                        }
                        // The permission map is fetched for every checked row rather than once per
                        // query, and it is keyed by the row's user_id.
                        final DirectPermission permission = permissionsSource.getDirectPermissions().get(userId);
                        if (permission != null) {
                            Set<PermissionItemType> itemTypes = SetsKt.setOf(new PermissionItemType[]{PermissionItemType.CONTACTS, PermissionItemType.LEADS});
                            for (final PermissionItemType itemType : itemTypes) {
                                // The owner's permission must grant both TRANSFER and DELETE on
                                // the same type, CONTACTS or LEADS; one of the two rights on each
                                // type is not enough.
                                if (permission.can(PermissionAction.TRANSFER, itemType)
                                        && permission.can(PermissionAction.DELETE, itemType)) {
                                    return true;
                                }
                            }
                        }
                        // This route needs the APPOINTMENTS_ON_BEHALF preset and the row's user
                        // among the loaded subordinate ids.
                        if (CursorReader.isInPresetSet(ComposeEmailSection.APPOINTMENTS_ON_BEHALF)
                                && subordinateIds.contains(userId)) {
                            return true;
                        }
                    }
            }
            // Rows that are neither appointable nor primary, and rows that fail all three routes,
            // end here denied.
            return false;
        }
    }

}

/*
 * Refreshes the update-permission flag of permission targets from the permissions table that
 * belongs to a given sync URI. updatePermissions filters the list with a predicate, and fetches
 * the permission rows for all remaining ids in one query. It then writes each target's result back
 * through setUpdatePermission.
 */
package com.selratia.base.ui.appointments.loaders;

import query.QueryBuilder;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.handlers.ValueMapper;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;

import java.util.List;

import app.filtering.loaders.FilterPredicate;

public final class PermissionUpdater<T extends PermissionUpdater.PermissionTarget> {

    public final Context context;
    public final Uri uri;

    public PermissionUpdater(final Context context, final Uri syncUri) {
        this.uri = syncUri;
        this.context = context;
    }

    public final void updatePermissions(final List list) {
        // Only items accepted by FilterPredicate are updated; if none remain, the query is skipped
        // entirely.
        final List updatedList = FluentIterable.from(list)
                .filter(new FilterPredicate(26)).toList();

        if (!updatedList.isEmpty()) {
            final Uri permissionsUri = PermissionsUris.permissionsUriFor(uri);
            final QueryBuilder query = new QueryBuilder(permissionsUri);
            // The ids come from mapping each kept item with ValueMapper, so a single query covers
            // the whole batch.
            query.whereIn("_id", Lists.transform(updatedList, new ValueMapper(19)));
            final Cursor cursor = (Cursor) query.query(context);
            try {
                for (final PermissionTarget target : (List<PermissionTarget>) updatedList) {
                    // Every target is checked by its local id against the same open cursor, which
                    // is closed in finally only after all targets are set.
                    target.setUpdatePermission(PermissionsCursor.checkById(cursor,
                            target.getLocalId(), PermissionAction.UPDATE));
                }
            } finally {
                cursor.close();
            }
        }
    }

    public interface PermissionTarget {
        Long getLocalId();

        boolean hasUpdatePermission();

        void setUpdatePermission(boolean hasUpdatePermission);
    }
}

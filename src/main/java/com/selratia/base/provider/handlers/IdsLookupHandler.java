/*
 * A table handler with one static helper. lookupIds returns the keys of the direct permissions map
 * whose values pass DispatchPredicate(9, list). An empty list returns an empty immutable set
 * without reading the permissions.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Set;

import app.filtering.loaders.DispatchPredicate;
import app.permissions.DirectPermissionsSource;
import provider.ChangeUriResolver;

public final class IdsLookupHandler extends BaseTableHandler {
    public static Set lookupIds(IdsLookupHandler handler, DirectPermissionsSource source, List list) {
        Set ids;
        if (list.isEmpty()) {
            ids = com.google.common.collect.ImmutableSet.of();
        } else {
            // Maps.filterValues gives a filtered view of the map from getDirectPermissions, and
            // keySet is a view of that view.
            ids = com.google.common.collect.Maps.filterValues(source.getDirectPermissions(), new DispatchPredicate(9, list)).keySet();
        }
        return ids;
    }

    public IdsLookupHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}

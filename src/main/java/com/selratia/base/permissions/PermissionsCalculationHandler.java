/*
 * Reverses PermissionsUris.permissionsUriFor. It accepts QUERY requests whose first path segment
 * is permissions_calculation, cuts that segment off and hands the shortened uri to the delegating
 * query.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import checks.Preconditions;
import com.google.common.collect.Iterables;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class PermissionsCalculationHandler extends DelegatingContentUriHandler {

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        return action == ContentUriHandler.Action.QUERY && "permissions_calculation".equals(Iterables.getFirst(uri.getPathSegments(), null));
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkArgument("Passed uri is not a permissions uri", "permissions_calculation".equals(Iterables.getFirst(uri.getPathSegments(), null)));
        // Strips the leading "permissions_calculation/" segment
        Uri updatedUri = uri.buildUpon().path(uri.getPath().substring(24)).build();
        return super.query(updatedUri, projection, selection, selectionArgs, sortOrder);
    }
}

/*
 * Builds the delete for one upload, choosing the row whose uuid equals the last path segment of
 * the request URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import sql.ContentDelete;
import sql.WhereClauses;

public final class UploadDeleteHandler extends BaseContentProvider<ProviderTables.ProviderTable>.ContentDeleteHandler {

    public UploadDeleteHandler(final BaseTableHandler proxy, final Uri[] additionalMatchers) {
        // The qualified super call binds this handler to the given table handler as its enclosing
        // instance and passes the extra URIs on.
        proxy.super(additionalMatchers);
    }

    @Override
    public final ContentDelete buildDelete(Uri uri) {
        final ContentDelete dbQuery = new ContentDelete();
        dbQuery.table = "uploads";
        final WhereClauses.Condition clause = EngageValueFunction.condition("uuid", "==");
        // A URI with no path segments gives a null argument, so the delete matches no row.
        String[] args = { uri.getLastPathSegment() };
        dbQuery.where(clause.selection(), clause.args(args));
        return dbQuery;
    }

}

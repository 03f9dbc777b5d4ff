/*
 * Serves read-only queries for merge tags. A uri names the tag in its last path segment and the
 * target entity in two query parameters, and the provider turns these into a SQL query, runs it on
 * the readable database and returns a cursor. isActionAllowed admits only queries on uris whose
 * path contains merge_tags. The insert, update, delete and type methods all throw
 * UnsupportedOperationException. The returned cursor is registered with the content resolver for
 * the uris that the change-uri resolver derives from the tables the query reads.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderTables;
import cursors.SafeCursor;
import java.util.Objects;
import app.mailmerge.tags.MergeTagResolver;
import provider.ProviderCursor;
import provider.BaseContentProvider;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import sql.SqlQuery;
import android.net.Uri;

public final class MergeTagsProvider extends BaseContentProvider {
    /**
     * Maps the tables read by a compiled query to the uris that the returned cursor is registered
     * against.
     */
    public final ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter;

    public MergeTagsProvider(SQLiteOpenHelper database, ContentResolver resolver, ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter, MergeTagResolver mergeTagResolver) {
        super(database, resolver);
        this.autoNotificationUriSetter = autoNotificationUriSetter;
    }

    // Only queries on merge tag uris are handled; everything else is read-only.
    @Override // provider.BaseContentProvider
    public boolean isActionAllowed(Uri uri, ContentUriHandler.Action action) {
        return action == ContentUriHandler.Action.QUERY && uri.getPathSegments().contains("merge_tags");
    }

    @Override // provider.BaseContentProvider
    public Cursor queryRows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        EntityType.EntityTypeCompanion companion = EntityType.Companion;
        // Both query parameters are required. A missing one makes requireNonNull throw
        // NullPointerException before any database work, and a non-numeric remote id makes
        // Long.parseLong throw NumberFormatException.
        String queryParameter = uri.getQueryParameter("param_entity_polymorphic_type");
        Objects.requireNonNull(queryParameter);
        EntityType type = EntityTypeKt.fromPolymorphicType(companion, queryParameter);
        String queryParameter2 = uri.getQueryParameter("param_entity_remote_id");
        Objects.requireNonNull(queryParameter2);
        long parseLong = Long.parseLong(queryParameter2);
        // The last path segment is uri-decoded before parsing, so a tag with encoded characters
        // reaches the parser in plain form. The resolved query is then built for the remote id,
        // for example param_entity_remote_id=42 gives buildQuery(42L).
        SqlQuery.SqlCompiledQuery forId = MergeTagResolver.resolveMergeTag(app.helpers.ArrayUtils.parseMergeTag(Uri.decode(uri.getLastPathSegment())), type).buildQuery(parseLong);
        SafeCursor execute = forId.execute(this.openHelper.getReadableDatabase());
        ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver = this.autoNotificationUriSetter;
        ProviderCursor autoNotifyingCursor = new ProviderCursor(execute);
        // The uris are derived from the tables that the compiled query reports, so a tag whose
        // query reads several tables ties the cursor to all of them.
        com.google.common.collect.ImmutableSet<Uri> resolveUris = changeUriResolver.resolveUris(forId.getTables());
        autoNotifyingCursor.register(changeUriResolver.resolver, resolveUris);
        return autoNotifyingCursor;
    }

    @Override // provider.BaseContentProvider
    public Uri insertRow(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert(Uri, ContentValues) is not supported!");
    }

    @Override // provider.BaseContentProvider
    public int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update(Uri, ContentValues, String, String[]) is not supported!");
    }

    @Override // provider.BaseContentProvider
    public int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete(Uri, String, String[]) is not supported!");
    }

    @Override // provider.BaseContentProvider
    public String getMimeType(Uri uri) {
        throw new UnsupportedOperationException("getType(Uri) is not supported!");
    }
}

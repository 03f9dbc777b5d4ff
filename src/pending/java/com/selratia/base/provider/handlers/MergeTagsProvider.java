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
import provider.AutoNotifyingCursor;
import provider.BaseContentProvider;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import sql.SqlQuery;
import utils.ArrayUtils;

/**
 * Read-only provider that resolves merge tags for one entity and returns a cursor that notifies on
 * changes to the tables the tag query reads.
 */
public final class MergeTagsProvider extends BaseContentProvider {
    public final ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter;

    /**
     * mergeTagResolver is accepted but not stored; resolution goes through the static
     * MergeTagResolver call.
     */
    public MergeTagsProvider(SQLiteOpenHelper database, ContentResolver resolver, ChangeUriResolver<ProviderTables.ProviderTable> autoNotificationUriSetter, MergeTagResolver mergeTagResolver) {
        super(database, resolver);
        this.autoNotificationUriSetter = autoNotificationUriSetter;
    }

    // Only queries on merge tag uris are handled; everything else is read-only.
    @Override // provider.BaseContentProvider
    public boolean isPermitted(Uri uri, ContentUriHandler.Action action) {
        // Both conditions must hold; any other action, or a path without a merge_tags segment, is
        // refused.
        return action == ContentUriHandler.Action.QUERY && uri.getPathSegments().contains("merge_tags");
    }

    @Override // provider.BaseContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        EntityType.Companion companion = EntityType.Companion;
        String queryParameter = uri.getQueryParameter("param_entity_polymorphic_type");
        // The entity type and remote id parameters are required; a missing one throws
        // NullPointerException here.
        Objects.requireNonNull(queryParameter);
        EntityType type = EntityTypeKt.fromPolymorphicType(companion, queryParameter);
        String queryParameter2 = uri.getQueryParameter("param_entity_remote_id");
        Objects.requireNonNull(queryParameter2);
        // Long.parseLong throws NumberFormatException when the remote id is not a decimal number.
        long parseLong = Long.parseLong(queryParameter2);
        // The last path segment is decoded into the tag name; the projection, selection, arguments
        // and sort order passed in are ignored.
        SqlQuery.SqlCompiledQuery forId = MergeTagResolver.resolveMergeTag(ArrayUtils.decodeSegment(uri.getLastPathSegment()), type).forId(parseLong);
        SafeCursor execute = forId.execute(this.database.getReadableDatabase());
        ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver = this.autoNotificationUriSetter;
        AutoNotifyingCursor autoNotifyingCursor = new AutoNotifyingCursor(execute);
        // Notification uris are derived from the tables the compiled query reads, so a change to
        // any of them re-notifies the cursor.
        com.google.common.collect.ImmutableSet<Uri> resolveUris = changeUriResolver.resolveUris(forId.getTables());
        autoNotifyingCursor.setNotificationUris(changeUriResolver.resolver, resolveUris);
        return autoNotifyingCursor;
    }

    @Override // provider.BaseContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts, updates, deletes and type lookups always throw, matching the query-only
        // permission rule.
        throw new UnsupportedOperationException("insert(Uri, ContentValues) is not supported!");
    }

    @Override // provider.BaseContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update(Uri, ContentValues, String, String[]) is not supported!");
    }

    @Override // provider.BaseContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete(Uri, String, String[]) is not supported!");
    }

    @Override // provider.BaseContentProvider
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("getType(Uri) is not supported!");
    }
}

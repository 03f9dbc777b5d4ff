/*
 * Registers three wildcard paths, modified, updated and deleted, each followed by any table name
 * and each answered by its own query handler. PathSegmentQuery separately turns a URI's last path
 * segment into a plain select over the table of that name, quoting the name so SQL reads it only
 * as an identifier.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import provider.ChangeUriResolver;
import sql.SqlQuery;

public final class LastPathSegmentHandler extends BaseTableHandler {

    public static class PathSegmentQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
        public PathSegmentQuery(BaseContentProvider baseContentProvider) {
            // The qualified super call binds this inner EntityHandler to the given provider
            // instance.
            baseContentProvider.super();
        }

        @Override // BaseContentProvider.EntityHandler
        public SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
            String lastPathSegment = uri.getLastPathSegment();
            // Only the last segment counts, so a URI ending in /x/y reads table y.
            return SqlQuery.select().from(quoteIdentifier(lastPathSegment));
        }
    }

    /**
     * Doubles each embedded double quote and wraps the result in double quotes, e.g. deals becomes
     * "deals" and a"b becomes "a""b"; a null name, as from a URI with no path segments, throws
     * IllegalArgumentException.
     */
    private static String quoteIdentifier(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Missing table name");
        }
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Registers the sync's queries of a table's pending rows: modified/&lt;table&gt; the rows created
     * here (negative ids), updated/&lt;table&gt; the modified rows, deleted/&lt;table&gt; the deleted ones.
     */
    public LastPathSegmentHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
        // The wildcard segment lets one registration serve every table name placed after the
        // prefix.
        register(pathFor("modified").appendWildcardSegment(), new HandlerRegistrations().query(new PreviousRowsQueryHandler(this)));
        register(pathFor("updated").appendWildcardSegment(), new HandlerRegistrations().query(new ModifiedNotDeletedQueryHandler(this)));
        register(pathFor("deleted").appendWildcardSegment(), new HandlerRegistrations().query(new DeletedFlagQueryHandler(this)));
    }
}

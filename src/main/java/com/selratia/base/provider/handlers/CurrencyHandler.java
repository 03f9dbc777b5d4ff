/*
 * Exposes the currencies table through the base table handler and adds a currencies/<segment>
 * route that supports update only.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;
import sql.SqlQuery;

public final class CurrencyHandler extends BaseTableHandler {
    public static final SqlQuery.FromClause currencies;

    static {
        SqlQuery.SelectBuilder builder = SqlQuery.builder();
        builder.column("rowid");
        builder.identity("_id");
        currencies = ((SqlQuery.SelectBuilder.SqlBuilderBase) builder.toBase()).fromTable("currencies").from("currencies");
    }

    /** Registers currencies/&lt;iso&gt;, whose update the currency settings' sync makes to flag the primary one. */
    public CurrencyHandler(SQLiteOpenHelper database, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(database, resolver, changeUriResolver);
        register(pathFor("currencies").appendWildcardSegment(), new HandlerRegistrations().update(new UpdateHandler() {
            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                // The caller's selection and arguments are ignored, and the match is fixed to iso
                // equal to the last path segment; for example, currencies/EUR updates the row
                // whose iso is EUR. The result is the number of rows changed.
                return dbHelper.getWritableDatabase().update("currencies", values, "iso=?", new String[]{uri.getLastPathSegment()});
            }
        }));
    }
}

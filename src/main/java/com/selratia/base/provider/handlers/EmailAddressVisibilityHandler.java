/*
 * Writes the visibility of one email address for a resource, keyed by resource_id, resource_type
 * and email_address. upsertVisibility looks for an existing row with that key. If there is none,
 * it inserts the given values plus the key columns; otherwise it updates that row and sets
 * modified_flag to 1. Either way it returns a visibilities URI ending in the row id.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import checks.Preconditions;
import app.telderen.fetchers.ValueMapper;
import provider.ChangeUriResolver;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;
import contentops.ContentValuesHelper;

public final class EmailAddressVisibilityHandler extends BaseTableHandler {
    public EmailAddressVisibilityHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(helper, contentResolver, changeUriResolver);
    }

    /**
     * helper is a handler instance whose SQLiteOpenHelper serves both the lookup read and the
     * write.
     */
    public static Uri upsertVisibility(EmailAddressVisibilityHandler helper, long resourceId, String resourceType, ContentValues values) {
        // values must carry all four keys. A missing key fails here, before any query runs.
        Preconditions.checkArgument(values.containsKey("email_address"));
        Preconditions.checkArgument(values.containsKey("visibility"));
        Preconditions.checkArgument(values.containsKey("visibility_normalized"));
        Preconditions.checkArgument(values.containsKey("should_propagate"));

        final SqlQuery.SelectBuilder select = SqlQuery.select();
        select.column("_id");
        final SqlQuery.From from = select.from("email_address_visibility");
        final WhereClauses.Clause resourceIdMatch = EngageValueFunction.condition("resource_id", "==");
        final Long[] resourceIdArgs = {resourceId};
        final SqlQuery.SelectBuilder query = ((SqlQuery.FromStep) from).builder;
        query.whereExpr(resourceIdMatch, resourceIdArgs);
        query.whereExpr(EngageValueFunction.condition("resource_type", "=="), new String[]{resourceType});
        final SqlQuery.SqlCompileable lookup = query.whereExpr(EngageValueFunction.condition("email_address", "=="),
                new String[]{values.getAsString("email_address")});
        final SQLiteOpenHelper openHelper = helper.helper;
        // The _id of the matching row, or null when the lookup finds none, which selects the
        // insert branch.
        Long id = (Long) ValueMapper.lookupValue("_id", lookup.execute(openHelper.getReadableDatabase()), null);
        if (id == null) {
            final SqlInsert.Builder insertBuilder = SqlInsert.builder();
            insertBuilder.table = "email_address_visibility";
            final SqlInsert insert = insertBuilder.build(values);
            final Long boxedResourceId = resourceId;
            final ContentValues insertValues = insert.values;
            // resource_id and resource_type are added to the inserted values so that a later call
            // with the same key finds this row.
            ContentValuesHelper.put(insertValues, boxedResourceId, "resource_id");
            ContentValuesHelper.put(insertValues, resourceType, "resource_type");
            id = insert.execute(openHelper.getWritableDatabase());
        } else {
            final ContentUpdate update = new ContentUpdate();
            update.table = "email_address_visibility";
            // The update writes the given values but not resource_id or resource_type, which
            // already match. modified_flag is set to 1 on each update but never on insert.
            update.setValues(values);
            update.setInt(1, "modified_flag");
            final WhereClauses.Clause idMatch = WhereClauses.column("_id");
            idMatch.operator("==");
            idMatch.placeholder();
            final Long[] idArgs = {id};
            update.where(idMatch.toSql(), idMatch.toArgs(idArgs));
            update.execute(openHelper.getWritableDatabase());
        }
        // id now holds either the found row id or the newly inserted one.
        final long rowId = id;
        return ContentUris.withAppendedId(ProviderContract.EmailAddressVisibilities.CONTENT_URI, rowId);
    }
}

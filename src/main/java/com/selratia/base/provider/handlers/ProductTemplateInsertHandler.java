/*
 * Upserts a product template keyed by id and version. It looks up the local _id of a row with both
 * values equal. If one exists, that row is updated with all given values; otherwise a new row is
 * inserted. Observers of the URI are then notified, and a product template URI carrying the local
 * _id is returned.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import app.telderen.fetchers.ValueMapper;

public final class ProductTemplateInsertHandler extends BaseContentProvider.InsertHandler {

    public final PassThroughTableHandlerTwo helper;

    public ProductTemplateInsertHandler(PassThroughTableHandlerTwo helper) {
        this.helper = helper;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Both keys are required; without them an IllegalArgumentException is thrown before any
        // database access.
        com.google.common.base.Preconditions.checkArgument(values.containsKey("id"));
        com.google.common.base.Preconditions.checkArgument(values.containsKey("version"));

        final sql.SqlQuery.SelectBuilder selectProductTemplateId = sql.SqlQuery.select();
        selectProductTemplateId.expression("_id");
        sql.SqlQuery.FromClause productTemplatesFrom = selectProductTemplateId.from("product_templates");
        sql.WhereClauses.Condition idCondition = EngageValueFunction.condition("id", "==");
        final sql.SqlQuery.SelectBuilder selectProductTemplateIdQuery = ((sql.SqlQuery.SelectQuery) productTemplatesFrom).builder;
        // id and version are bound as arguments. For example, id "A" with version 3 matches only
        // that exact version, so a version 4 for "A" becomes a new row.
        selectProductTemplateIdQuery.where(idCondition, new String[]{values.getAsString("id")});
        selectProductTemplateIdQuery.where(EngageValueFunction.condition("version", "=="), new Integer[]{values.getAsInteger("version")});

        SQLiteOpenHelper database = helper.databaseHelper;
        // The default null stands for no matching row and selects the insert path below.
        Long productTemplateId = (Long) ValueMapper.lookupValue("_id", selectProductTemplateIdQuery.query(database.getReadableDatabase()), null);
        if (productTemplateId != null) {
            sql.ContentUpdate update = new sql.ContentUpdate();
            update.table = "product_templates";
            update.values(values);
            sql.WhereClauses.Condition condition = sql.WhereClauses.column("_id");
            condition.operator("==");
            condition.placeholder();
            // The update targets only the found row through _id = ?, e.g. _id 12, overwriting
            // every column present in values.
            update.where(condition.toSql(),
                     condition.toArgs(new Long[]{productTemplateId}));

            update.execute(database.getWritableDatabase());
        } else {
            // insertOrThrow raises an SQLException on failure rather than returning -1, so a
            // returned id is always a real row id.
            productTemplateId = database.getWritableDatabase().insertOrThrow("product_templates", null, values);
        }

        // Observers of the URI are notified on both paths, with no request to sync to the network.
        helper.contentResolver.notifyChange(uri, null, /* syncToNetwork */ false);
        return ProviderContract.ProductTemplatesUri.withId(productTemplateId);
    }

}

/*
 * Returns one deal together with its stage name and pipeline name. It selects from deals, joins
 * pipeline_stages on the deal's pipeline_stage_id, then joins pipelines on the stage's
 * pipeline_id. The deal's local _id comes from the uri. The caller's selection, arguments and sort
 * order are added on top, and the query runs through the deals handler. The caller's column list
 * is not used; the selected columns are fixed here.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import app.content.sources.SwitchFunction;
import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealGeoEntityQueryHandler extends BaseContentProvider.QueryHandler {

    public final DealsContentHandler helper;

    public DealGeoEntityQueryHandler(DealsContentHandler helper) {
        this.helper = helper;
    }

    @Override
    public final Cursor query(Uri uri, String[] columns, String selection,
                        String[] selectionArgs, String sortOrder) {
        SqlQuery.SelectBuilder where = SqlQuery.select();
        where.columns("_id", "id", "name", "entity_name", "scope", "currency");
        where.columnSelection.table = "deals";
        SwitchFunction.addPair(where, "pipeline_stages", "name", "stage_name");
        where.joinOn("pipeline_stages", "pipeline_id");
        SwitchFunction.addPairs(where, "pipeline_id", "pipelines", "name", "pipeline_name");
        SqlQuery.SelectBuilder dealsQuery = ((SqlQuery.SourceBuilderImpl) where.from("deals")).builder;
        dealsQuery.left();
        SqlQuery.SelectBuilder.Join stagesJoin = dealsQuery.join("pipeline_stages");
        stagesJoin.on(ColumnConditions.buildQueryWithColumns("deals", "pipeline_stage_id", "==",
                "pipeline_stages", "id"), new Object[0]);
        SqlQuery.SelectBuilder stagesQuery = stagesJoin.builder;
        stagesQuery.left();
        SqlQuery.SelectBuilder.Join pipelinesJoin = stagesQuery.join("pipelines");
        pipelinesJoin.on(ColumnConditions.buildQueryWithColumns("pipeline_stages", "pipeline_id", "==",
                "pipelines", "id"), new Object[0]);
        WhereClauses.Criterion idCriterion = WhereClauses.column("deals", "_id");
        idCriterion.operator("==");
        Long dealId = ProviderContract.BookingInsertUri.getId(uri);
        // The id is appended as text right after the == operator, giving deals._id == <id>.
        // Because toString is called on the Long, a null id from the uri throws here.
        idCriterion.sql.append(dealId.toString());
        SqlQuery.SelectBuilder query = pipelinesJoin.builder;
        query.where(idCriterion, new Object[0]);
        query.selection(selection, selectionArgs);
        SqlQuery.ExecutableQuery ordered = query.orderBy(sortOrder);
        return helper.runQuery(ordered);
    }
}

/*
 * Builds a query for leads that are flagged deleted, have a positive id and have no conversion
 * log, capped at the limit taken from the URI. The inner select reads leads, joins conversion_logs
 * by lead id, adds the three conditions and the limit, and the outer select reads from it as a
 * subquery.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ConversionLogsHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        // The inner select reads from leads and is built as a subquery, so the limit below belongs
        // to it.
        SqlQuery.SelectBuilder leads = ((SqlQuery.SelectQueryImpl) ((SqlQuery.SelectBuilder.SqlBuilderBase) SqlQuery.select().asSubquery()).fromTable("leads").from("leads")).builder;
        leads.beginJoin();
        SqlQuery.JoinRef join = leads.join("conversion_logs");
        WhereClauses.Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("conversion_logs", "lead_id", "==", "leads", "id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) join;
        joinBuilder.on(buildQueryWithColumns, objArr);

        // deleted leads with a positive id that have no conversion log
        WhereClauses.Condition deletedLead = WhereClauses.qualified("leads", "deleted_flag");
        deletedLead.setOperator("==");
        Integer deletedValue = 1;
        // The flag value 1 is written into the SQL text, so no arguments are bound.
        deletedLead.text.append(deletedValue.toString());
        Object[] objArr2 = new Object[0];
        SqlQuery.SelectBuilder where = joinBuilder.builder;
        where.where(deletedLead, objArr2);

        // A lead with id 0 or -5 fails this condition and is left out.
        WhereClauses.Condition positiveId = WhereClauses.qualified("leads", "id");
        positiveId.setOperator(">");
        Integer minimumId = 0;
        positiveId.text.append(minimumId.toString());
        where.where(positiveId);

        // A lead whose conversion log row was found carries a non-null _id and is excluded by this
        // test.
        WhereClauses.Condition missingLog = WhereClauses.qualified("conversion_logs", "_id");
        missingLog.setOperator("IS");
        missingLog.setNull();
        // get() is called unconditionally, so the URI is expected to carry a limit parameter.
        return select.fromSubquery(where.where(missingLog).limit(UriQueryUtils.getLimitParameter(uri).get()));
    }

    /**
     * The provider becomes the enclosing instance of this EntityHandler.
     */
    public ConversionLogsHandler(BaseContentProvider provider) {
        provider.super();
    }
}

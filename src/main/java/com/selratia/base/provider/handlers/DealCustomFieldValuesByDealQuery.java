/*
 * Builds the read query for one deal's custom field values. Rows of deal_custom_fields_values are
 * joined to their definition in deal_custom_fields and to the owning deal, and only the deal whose
 * local id ProviderContract.BookingInsertUri.getId reads from the URI is kept. Columns come from
 * the SwitchFunction helpers over the field's type and settings, plus the stored value. The rows
 * are grouped by field and wrapped in an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import agenda.ViewQueryHelpers;
import conditions.ColumnConditions;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealCustomFieldValuesByDealQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder outerBuilder = SqlQuery.select();
        SqlQuery.SelectBuilder fieldsBuilder = SwitchFunction.buildQuery("deal_custom_fields", "_id", "custom_field_local_id",
                "deal_custom_fields", "type");
        SwitchFunction.addPairs(fieldsBuilder, "type", "deal_custom_fields", "settings", "settings");
        SqlQuery.JoinClause fieldsJoin = ((SqlQuery.SelectQuery) ViewQueryHelpers.columnAsThenFrom(fieldsBuilder,
                "deal_custom_fields_values", "value", "value", "deal_custom_fields_values")).builder.join("deal_custom_fields");
        WhereClauses.Condition fieldCondition = ColumnConditions.compareColumns("deal_custom_fields_values", "custom_field_id",
                "==", "deal_custom_fields", "id");
        Object[] fieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join fieldsJoinImpl = (SqlQuery.SelectBuilder.Join) fieldsJoin;
        fieldsJoinImpl.on(fieldCondition, fieldArgs);
        SqlQuery.JoinClause dealsJoin = fieldsJoinImpl.builder.join("deals");
        WhereClauses.Condition subjectCondition = ColumnConditions.compareColumns("deal_custom_fields_values", "subject_id",
                "==", "deals", "id");
        Object[] subjectArgs = new Object[0];
        SqlQuery.SelectBuilder.Join dealsJoinImpl = (SqlQuery.SelectBuilder.Join) dealsJoin;
        dealsJoinImpl.on(subjectCondition, subjectArgs);
        WhereClauses.Condition dealCondition = ColumnConditions.compare("deals", "_id", "==");
        // The deal's local _id is bound as an argument; deals.id, the server id, is what the
        // values' subject_id matched in the join above.
        Long[] dealArgs = {ProviderContract.BookingInsertUri.getId(uri)};
        SqlQuery.SelectBuilder builder = dealsJoinImpl.builder;
        builder.where(dealCondition, dealArgs);
        // As a WHERE term, the deleted_flag 0 test also removes fields that have no value row for
        // this deal, so only stored values come back.
        builder.where(ColumnConditions.compare("deal_custom_fields_values", "deleted_flag", "=="), new Integer[]{0});
        // One row per field _id; when a deal holds two live values for one field, SQLite takes the
        // value from either row.
        return outerBuilder.fromQuery(builder.groupBy(WhereClauses.tableColumn("deal_custom_fields", "_id")));
    }

    public DealCustomFieldValuesByDealQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}

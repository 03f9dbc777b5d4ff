/*
 * Builds the read query for one lead's custom field values. Rows of lead_custom_field_values are
 * joined to their lead_custom_fields definition and to the owning lead, then kept only for the
 * lead whose local id LeadUris2.getId reads from the URI, and only where deleted_flag is 0.
 * Columns come from the SwitchFunction helpers over the field's type and settings, plus the stored
 * value; the rows are grouped per field and wrapped in an outer select.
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

public final class LeadCustomFieldValuesByLeadQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder outerBuilder = SqlQuery.select();
        SqlQuery.SelectBuilder fieldsBuilder = SwitchFunction.buildQuery("lead_custom_fields", "_id", "custom_field_local_id",
                "lead_custom_fields", "type");
        SwitchFunction.addPairs(fieldsBuilder, "type", "lead_custom_fields", "settings", "settings");
        SqlQuery.JoinClause fieldsJoin = ((SqlQuery.SelectQuery) ViewQueryHelpers.columnAsThenFrom(fieldsBuilder,
                "lead_custom_field_values", "value", "value", "lead_custom_field_values")).builder.join("lead_custom_fields");
        WhereClauses.Condition fieldCondition = ColumnConditions.compareColumns("lead_custom_field_values", "custom_field_id",
                "==", "lead_custom_fields", "id");
        Object[] fieldArgs = new Object[0];
        SqlQuery.SelectBuilder.Join fieldsJoinImpl = (SqlQuery.SelectBuilder.Join) fieldsJoin;
        fieldsJoinImpl.on(fieldCondition, fieldArgs);
        SqlQuery.JoinClause leadsJoin = fieldsJoinImpl.builder.join("leads");
        WhereClauses.Condition subjectCondition = ColumnConditions.compareColumns("lead_custom_field_values", "subject_id",
                "==", "leads", "id");
        Object[] subjectArgs = new Object[0];
        SqlQuery.SelectBuilder.Join leadsJoinImpl = (SqlQuery.SelectBuilder.Join) leadsJoin;
        leadsJoinImpl.on(subjectCondition, subjectArgs);
        WhereClauses.Condition leadCondition = ColumnConditions.compare("leads", "_id", "==");
        // The lead's local _id is bound as an argument; leads.id, the server id, is what the
        // values' subject_id matched above.
        Long[] leadArgs = {ProviderContract.LeadUris2.getId(uri)};
        SqlQuery.SelectBuilder builder = leadsJoinImpl.builder;
        builder.where(leadCondition, leadArgs);
        builder.where(ColumnConditions.compare("lead_custom_field_values", "deleted_flag", "=="), new Integer[]{0});
        // Grouping by the field's _id gives one row per field even with duplicate live values, and
        // the deleted_flag WHERE term leaves out fields without a value.
        return outerBuilder.fromQuery(builder.groupBy(WhereClauses.tableColumn("lead_custom_fields", "_id")));
    }

    public LeadCustomFieldValuesByLeadQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}

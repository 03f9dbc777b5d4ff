/*
 * Attribute for a contact-data field of a lead, joining contact_data under an alias built from the
 * column name and exposing that alias as its table name.
 */
package app.filters;

import com.selratia.base.telderen.AttributeJson;

import agenda.CursorRowMapper;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class LeadContactDataFieldFetcher extends AttributeBase {
    public final String tableAlias;

    public LeadContactDataFieldFetcher(String tableName, String columnName, AttributeJson.DataType dataType) {
        super(tableName, columnName, dataType);
        // Hyphens become underscores because an unquoted SQL identifier cannot contain '-': column
        // 'phone-mobile' gives LeadContactDataFieldFetcher_phone_mobile.
        tableAlias = "LeadContactDataFieldFetcher_" + columnName.replaceAll("-", "_");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery currentQuery, Condition condition, boolean shouldPrepare) {
        // prepare happens only on request, and before the join is added.
        if (shouldPrepare) {
            currentQuery.prepare();
        }

        JoinBuilder joinBuilder = (JoinBuilder) currentQuery.join("contact_data");
        // Joins rows whose lead_id under the alias equals leads.id.
        Condition leadJoinCondition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, tableAlias, tableAlias, "lead_id", "==");
        leadJoinCondition.joinTo("leads", "id");
        joinBuilder.on(leadJoinCondition);

        // skip contact data flagged as deleted
        final Condition notDeletedCondition = WhereClauses.column(tableAlias, "deleted_flag");
        notDeletedCondition.operator("==");
        notDeletedCondition.sql.append(Integer.valueOf(0).toString());
        joinBuilder.on(notDeletedCondition);
        return false;
    }

    @Override
    public final String tableName() {
        return tableAlias;
    }
}

/*
 * Attribute for an address field of a lead: addCondition joins the addresses table under a
 * per-column alias, and tableName returns that alias so that conditions on the attribute target
 * the joined rows.
 */
package app.filters;

import com.selratia.base.telderen.AttributeJson;

import agenda.CursorRowMapper;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public class LeadAddressFieldFetcher extends AttributeBase {
    public final String tableAlias;

    public LeadAddressFieldFetcher(String tableName, String columnName, AttributeJson.DataType dataType) {
        super(tableName, columnName, dataType);
        // Column 'city' gives the alias LeadAddressFieldFetcher_city, so each address column gets
        // its own join of addresses.
        tableAlias = "LeadAddressFieldFetcher_".concat(columnName);
    }

    @Override
    public boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery currentQuery, Condition condition, boolean shouldPrepare) {
        // prepare runs only when the caller asks for it, and always before the join is added.
        if (shouldPrepare) {
            currentQuery.prepare();
        }

        JoinBuilder joinBuilder = (JoinBuilder) currentQuery.join("addresses");
        // Links the alias's lead_id to leads.id.
        Condition leadJoinCondition = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, tableAlias, tableAlias, "lead_id", "==");
        leadJoinCondition.joinTo("leads", "id");
        joinBuilder.on(leadJoinCondition);

        // skip addresses flagged as deleted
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
